/*
 * Declares the Dagger component tree Hilt uses to inject this app: a singleton root, an
 * activity-retained child, then activity, fragment, view, view-with-fragment, ViewModel and
 * service components. Each builder module binds a child's Subcomponent.Builder to a Hilt builder
 * interface, and listing that module in a parent makes the child a subcomponent of that parent.
 * The resulting tree is SingletonC over ActivityRetainedC and ServiceC, ActivityRetainedC over
 * ActivityC and ViewModelC, ActivityC over FragmentC and ViewC, and FragmentC over
 * ViewWithFragmentC. A child builder is reachable only through its parent's instance, so
 * components are created top-down, and each scope annotation caches its bindings for that
 * component's lifetime.
 */
package zipper.lockscreens.customize.wallpaper;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

import packageapp.notification.di.AppModule;
import packageapp.notification.di.NetworkModule;
import packageapp.notification.di.NotificationModule;
import packageapp.notification.di.RepositoryModule;
import packageapp.notification.presentation.view.fragment.NotificationFrg_GeneratedInjector;
import packageapp.notification.presentation.viewModel.NotificationVM_HiltModules;

import zipper.lockscreens.customize.wallpaper.data.database.StorageRoom;
import zipper.lockscreens.customize.wallpaper.di.AdModule;
import zipper.lockscreens.customize.wallpaper.live_wallpaper.LiveWallpaperService_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.MainAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.main.MainViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.home.menu.PolicyActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.SplashFragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.SplashViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.IntroFragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro1Fragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro2Fragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro3NativeFull1Fragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro4Fragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro5NativeFull2Fragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro6Fragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro7AskAgeFragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageFragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success.MyZipApplySuccessfullyActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success.MyZipApplySuccessfullyViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local.SelectImageLocalFragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local.SelectImageLocalViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessfullyActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessfullyViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview.PreviewCustomAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview.PreviewCustomFragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview.PreviewCustomViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview.CustomFullPreviewFragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview.CustomFullPreviewViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindFragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.preview.ThemePreviewFragment_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.preview.ThemePreviewViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallDetailViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallpaperDetailActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallpaperDetailAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview.WallpaperPreviewActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview.WallpaperPreviewViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListActivity_GeneratedInjector;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListAdViewModel_HiltModules;
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListViewModel_HiltModules;

/**
 * Acts only as a namespace for the nested modules and components. It is final and has no members
 * of its own, so every rule about the graph lives in the nested annotations; Dagger reads those
 * annotations when it builds the app.
 */
public final class MyApp_HiltComponents {

  /**
   * The subcomponents attribute makes ViewWithFragmentC a child of whichever component lists this
   * module, which here is only FragmentC. DisableInstallInCheck lets a module without InstallIn be
   * named directly in a component's modules array instead of being picked up by Hilt's install
   * scan.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    /**
     * A Binds method is an alias with no body: any request for ViewWithFragmentComponentBuilder,
     * such as the one ViewComponentManager makes through FragmentC's entry point, is served by
     * ViewWithFragmentC.Builder. If the two types did not match, the build would fail.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed in ActivityC, so ViewC hangs under the activity, and views built through it can see
   * activity-scoped bindings but not fragment ones.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    /**
     * Lets ViewComponentManager ask ActivityC for the generic ViewComponentBuilder and get the
     * ViewC builder without knowing this concrete type.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC rather than ActivityC, so each ViewModel component sees retained
   * and singleton bindings but nothing tied to a single activity instance, which may be destroyed
   * while the ViewModel lives on.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory asks for ViewModelComponentBuilder, and this alias routes that request
     * to ViewModelC.Builder, so one ViewModelC is built per ViewModel the factory creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed only in SingletonC, which makes ActivityRetainedC a direct child of the
   * application-wide component.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    /**
     * The activity-retained component manager obtains this builder through SingletonC's builder
     * entry point, and this alias supplies ActivityRetainedC.Builder for it.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed in SingletonC, so services sit directly under the root and share singletons, with no
   * access to activity or ViewModel bindings.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager requests ServiceComponentBuilder from SingletonC, and this alias
     * answers with ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Listed in ActivityC, so every FragmentC is built from the component of the activity hosting
   * the fragment and can use that activity's scoped bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager reaches this through ActivityC's
     * FragmentComponentBuilderEntryPoint, and this alias returns FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC, so each new activity instance gets its own ActivityC beneath the
   * retained component shared across its recreations.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager requests ActivityComponentBuilder through ActivityRetainedC's entry
     * point, and this alias supplies ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Holds state that outlives a single activity instance, such as across a configuration change,
   * and is the parent of both ActivityC and ViewModelC. Each KeyModule contributes one ViewModel's
   * key, which HiltViewModelFactory uses to decide whether a requested class is built through
   * Hilt. The matching BindsModule, which provides the instance, sits in ViewModelC. Both lists
   * name the same ViewModels, and a new Hilt ViewModel needs an entry in each. The two HiltWrapper
   * modules supply the retained lifecycle and saved-state support.
   */
  @Subcomponent(
      modules = {
          CustomFullPreviewViewModel_HiltModules.KeyModule.class,
          CustomSuccessAdViewModel_HiltModules.KeyModule.class,
          CustomSuccessfullyViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeAdViewModel_HiltModules.KeyModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          MainAdViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MyZipApplySuccessfullyViewModel_HiltModules.KeyModule.class,
          MyZipListAdViewModel_HiltModules.KeyModule.class,
          MyZipListViewModel_HiltModules.KeyModule.class,
          NotificationVM_HiltModules.KeyModule.class,
          PreviewCustomAdViewModel_HiltModules.KeyModule.class,
          PreviewCustomViewModel_HiltModules.KeyModule.class,
          PreviewMyZipAdViewModel_HiltModules.KeyModule.class,
          PreviewMyZipViewModel_HiltModules.KeyModule.class,
          SelectBackgroundAdViewModel_HiltModules.KeyModule.class,
          SelectBackgroundBehindAdViewModel_HiltModules.KeyModule.class,
          SelectBackgroundBehindViewModel_HiltModules.KeyModule.class,
          SelectBackgroundViewModel_HiltModules.KeyModule.class,
          SelectImageLocalViewModel_HiltModules.KeyModule.class,
          SelectRowStyleAdViewModel_HiltModules.KeyModule.class,
          SelectRowStyleViewModel_HiltModules.KeyModule.class,
          SelectSoundStyleAdViewModel_HiltModules.KeyModule.class,
          SelectSoundStyleViewModel_HiltModules.KeyModule.class,
          SelectZipStyleAdViewModel_HiltModules.KeyModule.class,
          SelectZipStyleViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          ThemeApplySuccessAdViewModel_HiltModules.KeyModule.class,
          ThemeApplySuccessViewModel_HiltModules.KeyModule.class,
          ThemeCustomAdViewModel_HiltModules.KeyModule.class,
          ThemeCustomViewModel_HiltModules.KeyModule.class,
          ThemeDetailAdViewModel_HiltModules.KeyModule.class,
          ThemeDetailViewModel_HiltModules.KeyModule.class,
          ThemeListAdViewModel_HiltModules.KeyModule.class,
          ThemeListViewModel_HiltModules.KeyModule.class,
          ThemePreviewViewModel_HiltModules.KeyModule.class,
          WallDetailViewModel_HiltModules.KeyModule.class,
          WallpaperDetailAdViewModel_HiltModules.KeyModule.class,
          WallpaperListAdViewModel_HiltModules.KeyModule.class,
          WallpaperListViewModel_HiltModules.KeyModule.class,
          WallpaperPreviewViewModel_HiltModules.KeyModule.class,
          WallpaperSaveSuccessAdViewModel_HiltModules.KeyModule.class,
          WallpaperSaveSuccessViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Empty because its setters and build method come from ActivityRetainedComponentBuilder.
    // Dagger implements it, and the only caller path is SingletonC's builder entry point.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance exists per activity object, and it is the parent of FragmentC and ViewC. Each
   * GeneratedInjector interface adds a members-injection method for one activity class, so an
   * injected activity missing from this list cannot be injected. The ActivityEntryPoint and
   * ActivityCreatorEntryPoint supply the activity's default ViewModel factory. The two builder
   * entry points let fragments and views reach their child builders. AdModule is also listed in
   * FragmentC, so its bindings resolve in either component.
   */
  @Subcomponent(
      modules = {
          AdModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      MainActivity_GeneratedInjector,
      PolicyActivity_GeneratedInjector,
      MyZipListActivity_GeneratedInjector,
      PreviewMyZipActivity_GeneratedInjector,
      MyZipApplySuccessfullyActivity_GeneratedInjector,
      ThemeCustomActivity_GeneratedInjector,
      SelectBackgroundActivity_GeneratedInjector,
      CustomSuccessfullyActivity_GeneratedInjector,
      SelectRowStyleActivity_GeneratedInjector,
      SelectSoundStyleActivity_GeneratedInjector,
      SelectZipStyleActivity_GeneratedInjector,
      ThemeDetailActivity_GeneratedInjector,
      ThemeListActivity_GeneratedInjector,
      ThemeApplySuccessActivity_GeneratedInjector,
      WallpaperDetailActivity_GeneratedInjector,
      WallpaperPreviewActivity_GeneratedInjector,
      WallpaperSaveSuccessActivity_GeneratedInjector,
      WallpaperListActivity_GeneratedInjector {
    // Inherits from ActivityComponentBuilder the setter that seeds the Activity instance and the
    // build method. As a result, the activity itself is bindable to everything resolved in
    // ActivityC and its children.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One instance is built for each ViewModel the Hilt factory creates, so ViewModelScoped bindings
   * are shared only within that one ViewModel's dependencies. Each BindsModule adds a provider for
   * one ViewModel class, and ViewModelFactoriesEntryPoint exposes those providers to
   * HiltViewModelFactory. The factory picks a provider by class only when ActivityRetainedC's keys
   * mark that class as Hilt-built, which is why this list mirrors the KeyModule list there.
   */
  @Subcomponent(
      modules = {
          CustomFullPreviewViewModel_HiltModules.BindsModule.class,
          CustomSuccessAdViewModel_HiltModules.BindsModule.class,
          CustomSuccessfullyViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeAdViewModel_HiltModules.BindsModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          MainAdViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MyZipApplySuccessfullyViewModel_HiltModules.BindsModule.class,
          MyZipListAdViewModel_HiltModules.BindsModule.class,
          MyZipListViewModel_HiltModules.BindsModule.class,
          NotificationVM_HiltModules.BindsModule.class,
          PreviewCustomAdViewModel_HiltModules.BindsModule.class,
          PreviewCustomViewModel_HiltModules.BindsModule.class,
          PreviewMyZipAdViewModel_HiltModules.BindsModule.class,
          PreviewMyZipViewModel_HiltModules.BindsModule.class,
          SelectBackgroundAdViewModel_HiltModules.BindsModule.class,
          SelectBackgroundBehindAdViewModel_HiltModules.BindsModule.class,
          SelectBackgroundBehindViewModel_HiltModules.BindsModule.class,
          SelectBackgroundViewModel_HiltModules.BindsModule.class,
          SelectImageLocalViewModel_HiltModules.BindsModule.class,
          SelectRowStyleAdViewModel_HiltModules.BindsModule.class,
          SelectRowStyleViewModel_HiltModules.BindsModule.class,
          SelectSoundStyleAdViewModel_HiltModules.BindsModule.class,
          SelectSoundStyleViewModel_HiltModules.BindsModule.class,
          SelectZipStyleAdViewModel_HiltModules.BindsModule.class,
          SelectZipStyleViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          ThemeApplySuccessAdViewModel_HiltModules.BindsModule.class,
          ThemeApplySuccessViewModel_HiltModules.BindsModule.class,
          ThemeCustomAdViewModel_HiltModules.BindsModule.class,
          ThemeCustomViewModel_HiltModules.BindsModule.class,
          ThemeDetailAdViewModel_HiltModules.BindsModule.class,
          ThemeDetailViewModel_HiltModules.BindsModule.class,
          ThemeListAdViewModel_HiltModules.BindsModule.class,
          ThemeListViewModel_HiltModules.BindsModule.class,
          ThemePreviewViewModel_HiltModules.BindsModule.class,
          WallDetailViewModel_HiltModules.BindsModule.class,
          WallpaperDetailAdViewModel_HiltModules.BindsModule.class,
          WallpaperListAdViewModel_HiltModules.BindsModule.class,
          WallpaperListViewModel_HiltModules.BindsModule.class,
          WallpaperPreviewViewModel_HiltModules.BindsModule.class,
          WallpaperSaveSuccessAdViewModel_HiltModules.BindsModule.class,
          WallpaperSaveSuccessViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Inherits from ViewModelComponentBuilder the setters that seed the ViewModel's
    // SavedStateHandle and lifecycle. As a result, a SavedStateHandle can be injected into the
    // ViewModels named in this component.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules, so it adds only the ViewScoped cache and the seeded View on top of what
   * ActivityC already provides. It serves views hosted directly by an activity.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Its inherited setter takes the View being injected. That View becomes bindable for any
     * ViewScoped dependency resolved here.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Carries the same ViewScoped annotation as ViewC, which Dagger accepts because the two sit on
   * separate branches under ActivityC and FragmentC. It serves views created inside a fragment, so
   * those views can also see fragment-scoped bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * FragmentC provides this through ViewComponentManager's
     * ViewWithFragmentComponentBuilderEntryPoint. The inherited setter seeds the View.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One instance exists per fragment object, built beneath the host activity's ActivityC, so
   * fragment injections can use activity-scoped bindings as well as their own. Each
   * GeneratedInjector adds an inject method for one fragment class; this includes NotificationFrg
   * from the packageapp.notification package. FragmentEntryPoint gives fragments the Hilt-aware
   * default ViewModel factory. AdModule is listed here as well as in ActivityC.
   */
  @Subcomponent(
      modules = {
          AdModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      NotificationFrg_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      IntroFragment_GeneratedInjector,
      Intro1Fragment_GeneratedInjector,
      Intro2Fragment_GeneratedInjector,
      Intro3NativeFull1Fragment_GeneratedInjector,
      Intro4Fragment_GeneratedInjector,
      Intro5NativeFull2Fragment_GeneratedInjector,
      Intro6Fragment_GeneratedInjector,
      Intro7AskAgeFragment_GeneratedInjector,
      LanguageFragment_GeneratedInjector,
      SelectImageLocalFragment_GeneratedInjector,
      PreviewCustomFragment_GeneratedInjector,
      CustomFullPreviewFragment_GeneratedInjector,
      SelectBackgroundBehindFragment_GeneratedInjector,
      ThemePreviewFragment_GeneratedInjector {
    // Inherits from FragmentComponentBuilder the setter that seeds the Fragment instance. After
    // it, build returns the FragmentC used for that fragment's injection and for its child views.
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules, so LiveWallpaperService, the only class with an injector here, can receive
   * only singleton bindings and the seeded service. It receives nothing from activity or ViewModel
   * components.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      LiveWallpaperService_GeneratedInjector {
    /**
     * Inherits from ServiceComponentBuilder the setter that takes the Service instance, and
     * ServiceComponentManager calls it when the service is injected.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The root of the tree, where Singleton bindings are cached for as long as this component lives.
   * The packageapp.notification and zipper.lockscreens.customize.wallpaper packages each supply an
   * AppModule and a NetworkModule. The latter pair are written with full names because the short
   * names are already imported. If any two listed modules bind the same unqualified type, Dagger
   * reports a duplicate binding at build time. The builder entry points hand out ActivityRetainedC
   * and ServiceC builders. MyApp_GeneratedInjector injects the application object itself.
   */
  @Component(
      modules = {
          AppModule.class,
          zipper.lockscreens.customize.wallpaper.di.AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          zipper.lockscreens.customize.wallpaper.di.NetworkModule.class,
          NotificationModule.class,
          RepositoryModule.class,
          StorageRoom.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      MyApp_GeneratedInjector {
  }
}
