/*
 * Builds and hands out the app's dependencies for Hilt as a tree of components rooted in
 * SingletonCImpl, which Builder creates from an ApplicationContextModule plus two optional
 * modules. The child components are activity-retained, activity, fragment, view,
 * view-with-fragment, view-model and service, and each keeps a reference to the same
 * SingletonCImpl so it reaches app-wide objects through the root's provider fields. Those fields,
 * and the lateinit ones in ViewModelCImpl, wrap SwitchingProvider instances whose get() builds the
 * object chosen by an integer id. Nothing is constructed while the components are wired; an object
 * exists only once some get() runs, either directly or through the DoubleCheck.lazy wrappers that
 * the inject methods hand to MyApp, the screens and LiveWallpaperService. Adding a view model
 * means adding a provider field, a new id case, an assignment in ViewModelCBuilder.build and an
 * entry under the same class name in both getViewModelKeys and getHiltViewModelMap.
 */
package zipper.lockscreens.customize.wallpaper

import android.app.Activity
import android.app.Service
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import androidx.room.RoomDatabase

import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DaggerGenerated
import zipper.lockscreens.customize.wallpaper.di.DoubleCheck
import dagger.internal.IdentifierNameString
import dagger.internal.LazyClassKeyMap
import zipper.lockscreens.customize.wallpaper.di.Preconditions
import dagger.internal.Provider
import zipper.lockscreens.customize.wallpaper.di.SingleCheck

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import packageapp.notification.NotificationManager
import packageapp.notification.data.repository.CloudRepositoryImpl
import packageapp.notification.di.NotificationModule
import packageapp.notification.presentation.view.fragment.NotificationFrg
import packageapp.notification.presentation.viewModel.NotificationVM

import retrofit2.Retrofit

import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.cmp.GoogleMobileAdsConsentManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdSplashManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdBottomThemeManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdBottomWallpaperManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdFullIntro1Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdFullIntro2Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdHomeManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdIntro1Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdIntro2Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdLFO1Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdLFO2Manager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListDetailThemeManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListDetailWallpaperManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListThemeManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListWallpaperManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdSuccessManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.ads.rewarded.RewardedAdManager
import zipper.lockscreens.customize.wallpaper.data.database.AppDatabase
import zipper.lockscreens.customize.wallpaper.data.database.StorageRoom
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.data.network.Api
import zipper.lockscreens.customize.wallpaper.data.network.CDPApi
import zipper.lockscreens.customize.wallpaper.data.repository.AppRepository
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.data.repository.WallpaperRepository
import zipper.lockscreens.customize.wallpaper.di.NetworkModule
import zipper.lockscreens.customize.wallpaper.di.`NetworkModule_ProvideCDPApi$app_releaseFactory`
import zipper.lockscreens.customize.wallpaper.di.`NetworkModule_ProvideRetrofitInterface$app_releaseFactory`
import zipper.lockscreens.customize.wallpaper.live_wallpaper.LiveWallpaperService
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.MainAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.MainViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.ui.main.home.menu.PolicyActivity
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.SplashFragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.SplashViewModel
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.IntroFragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro1Fragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro2Fragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro3NativeFull1Fragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro4Fragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro5NativeFull2Fragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro6Fragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro7AskAgeFragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageFragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageViewModel
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListActivity
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListViewModel
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipActivity
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipViewModel
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success.MyZipApplySuccessfullyActivity
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success.MyZipApplySuccessfullyViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local.SelectImageLocalFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local.SelectImageLocalViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessfullyActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessfullyViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview.PreviewCustomAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview.PreviewCustomFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview.PreviewCustomViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview.CustomFullPreviewFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview.CustomFullPreviewViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.preview.ThemePreviewFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.preview.ThemePreviewViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessViewModel
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallDetailViewModel
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallpaperDetailActivity
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallpaperDetailAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview.WallpaperPreviewActivity
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview.WallpaperPreviewViewModel
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessActivity
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessViewModel
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListActivity
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListViewModel

/**
 * Holds no state of its own: it only groups the component and builder classes below, and the
 * companion's builder() is how a caller reaches the root.
 */
@DaggerGenerated
public class DaggerMyApp_HiltComponents_SingletonC {

  /**
   * Collects the modules for SingletonCImpl. Each setter passes its argument through
   * Preconditions.checkNotNull and returns this, so calls chain; calling the same setter twice
   * keeps the last module given.
   */
  public class Builder {
    /**
     * Stays null until applicationContextModule(...) is called. build() hands it to
     * checkBuilderRequirement and later unwraps it with !!, so a build without it throws at that
     * !! even if the check itself returns.
     */
    public var applicationContextModule: ApplicationContextModule? = null

    /**
     * Optional: build() puts in a new NotificationModule while this is still null, so a module set
     * here wins over the default.
     */
    public var notificationModule: NotificationModule? = null

    /**
     * Optional in the same way; SingletonCImpl later reads its migration1To2 when the database
     * case of its SwitchingProvider first runs.
     */
    public var storageRoom: StorageRoom? = null

    public fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule)
      return this
    }

    public fun notificationModule(notificationModule: NotificationModule): Builder {
      this.notificationModule = Preconditions.checkNotNull(notificationModule)
      return this
    }

    /**
     * A StorageRoom given here replaces the one build() would create, and with it the migration
     * that case 5 of SingletonCImpl.SwitchingProvider passes to Room.
     */
    public fun storageRoom(storageRoom: StorageRoom): Builder {
      this.storageRoom = Preconditions.checkNotNull(storageRoom)
      return this
    }

    /**
     * The application context module must be given; the other two modules have no state of
     * their own and are created here when not given.
     */
    public fun build(): MyApp_HiltComponents.SingletonC {
      // The possibly null field and its class go to checkBuilderRequirement before any default is
      // filled in or any component is made, so a missing context fails before SingletonCImpl
      // exists.
      Preconditions.checkBuilderRequirement(applicationContextModule,
          ApplicationContextModule::class.java)
      if (notificationModule == null) {
        this.notificationModule = NotificationModule()
      }
      if (storageRoom == null) {
        this.storageRoom = StorageRoom()
      }
      // The modules reach the constructor in the order context, notification, storage, not the
      // order the fields are declared. Every build() call returns a new SingletonCImpl with its
      // own provider fields, so two calls give two graphs whose providers are separate even though
      // they share the same module objects.
      return SingletonCImpl(applicationContextModule!!, notificationModule!!, storageRoom!!)
    }
  }

  /**
   * Root component. Its constructor only stores modules and wraps SwitchingProviders; objects
   * appear when get() runs. Child builders receive this instance, so every subcomponent resolves
   * app-wide objects through these same provider fields.
   */
  public class SingletonCImpl : MyApp_HiltComponents.SingletonC {
    /**
     * Points back at this instance; it is the reference handed to every SwitchingProvider and
     * child builder made by the root.
     */
    public val singletonCImpl: SingletonCImpl

    public val applicationContextModule: ApplicationContextModule

    public val storageRoom: StorageRoom

    public val notificationModule: NotificationModule

    /**
     * Read only by case 1 to create Api. The Retrofit it yields comes from a NetworkModule factory
     * called with no arguments, so neither getOkHttpClientProvider nor the context module is
     * passed into it.
     */
    public val provideRetrofitInterfaceProvider: Provider<Retrofit>

    /**
     * Used by AppRepository (case 0), MyZipRepository (case 7) and, in ViewModelCImpl, by
     * ThemeRepository and WallpaperRepository; all four call get() on it while they are being
     * constructed instead of taking a lazy.
     */
    public val providePostApiProvider: Provider<Api>

    /**
     * In the cases shown, only AppRepository reads this field.
     */
    public val provideCDPApiProvider: Provider<CDPApi>

    /**
     * MyApp, LiveWallpaperService, AppRepository and several view models each reach
     * PreferencesManager through a DoubleCheck.lazy built over this one field.
     */
    public val providerPreferencesManagerProvider: Provider<PreferencesManager>

    /**
     * Supplies the file name Room opens in case 5; case 6 holds the value.
     */
    public val databaseNameProvider: Provider<String>

    /**
     * Read with get() by MyZipRepository and WallpaperRepository and through a lazy by
     * AppRepository. Each time case 5 runs, it creates a new single-thread executor for the
     * database it builds.
     */
    public val appDatabaseProvider: Provider<AppDatabase>

    /**
     * Not wrapped like the providers around it: every get() on this field runs case 7 again and
     * constructs a new MyZipRepository, and each DoubleCheck.lazy the view-model cases build over
     * it is a separate wrapper over this field.
     */
    public val myZipRepositoryProvider: Provider<MyZipRepository>

    /**
     * Also unwrapped, so each get() constructs a new AppRepository together with eager requests
     * for both APIs; in the shown code only injectMyApp reads this field.
     */
    public val appRepositoryProvider: Provider<AppRepository>

    /**
     * Only injectMyApp reads this client; the Retrofit and CDPApi providers above are not given
     * it.
     */
    public val getOkHttpClientProvider: Provider<OkHttpClient>

    /**
     * Read by MyApp and by MainAdViewModel (case 6 of ViewModelCImpl), both through a lazy.
     */
    public val providerCMPProvider: Provider<GoogleMobileAdsConsentManager>

    /**
     * Almost every ad manager and many view models take a DoubleCheck.lazy over this field; only
     * case 11 constructs the EventTrackingManager itself, from the application context.
     */
    public val provideEventTrackingManagerProvider: Provider<EventTrackingManager>

    /**
     * Each ad-manager field from here down to providerOpenAdManagerProvider routes to a case whose
     * only argument is a lazy EventTrackingManager, OpenAdManager adding the application context;
     * the fields differ only in type and id.
     */
    public val providerNativeAdBottomThemeManagerProvider: Provider<NativeAdBottomThemeManager>

    public val providerNativeAdBottomWallpaperManagerProvider: Provider<NativeAdBottomWallpaperManager>

    public val providerRewardAdManagerProvider: Provider<RewardedAdManager>

    public val providerNativeAdSuccessManagerProvider: Provider<NativeAdSuccessManager>

    public val providerInterAdAllManagerProvider: Provider<InterAdAllManager>

    public val providerNativeAdListDetailThemeManagerProvider: Provider<NativeAdListDetailThemeManager>

    public val providerNativeAdListThemeManagerProvider: Provider<NativeAdListThemeManager>

    public val providerNativeAdListDetailWallpaperManagerProvider:
        Provider<NativeAdListDetailWallpaperManager>

    public val providerNativeAdListWallpaperManagerProvider: Provider<NativeAdListWallpaperManager>

    public val nativeAdHomeManagerProvider: Provider<NativeAdHomeManager>

    public val providerOpenAdManagerProvider: Provider<OpenAdManager>

    /**
     * Read with get() by NotificationManager (case 23), by NotificationVM in ViewModelCImpl and by
     * injectNotificationFrg.
     */
    public val provideNotificationsRepositoryProvider: Provider<CloudRepositoryImpl>

    /**
     * Read with get() by injectNotificationFrg and through a lazy by MainViewModel.
     */
    public val notificationManagerProvider: Provider<NotificationManager>

    /**
     * Each SwitchingProvider reads its sibling fields from singletonCImpl only when get() runs,
     * not when it is created, so the order of the assignments below does not matter; for example
     * appDatabaseProvider (id 5) is set after databaseNameProvider (id 6), which it reads. A get()
     * issued from inside this constructor would instead meet fields that are still unassigned.
     */
    public constructor(
      applicationContextModule: ApplicationContextModule,
      notificationModule: NotificationModule,
      storageRoom: StorageRoom
    ) {
      // Set before the providers are created, so every SwitchingProvider below receives this same
      // instance.
      this.singletonCImpl = this
      this.applicationContextModule = applicationContextModule
      this.storageRoom = storageRoom
      this.notificationModule = notificationModule
      // Retrofit, Api and CDPApi go through SingleCheck.provider while the other wrapped fields
      // use DoubleCheck.provider. Ids need not follow declaration order: Retrofit is id 2 and Api
      // id 1, and only the id inside each SwitchingProvider decides which case runs.
      this.provideRetrofitInterfaceProvider =
          SingleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 2))
      this.providePostApiProvider = SingleCheck.provider(SwitchingProvider<Api>(singletonCImpl, 1))
      this.provideCDPApiProvider = SingleCheck.provider(SwitchingProvider<CDPApi>(singletonCImpl,
          3))
      this.providerPreferencesManagerProvider =
          DoubleCheck.provider(SwitchingProvider<PreferencesManager>(singletonCImpl, 4))
      // The name is id 6 and the database id 5; case 5 calls get() on this field, so both fields
      // are in place before the first database request can arrive.
      this.databaseNameProvider = DoubleCheck.provider(SwitchingProvider<String>(singletonCImpl, 6))
      this.appDatabaseProvider = DoubleCheck.provider(SwitchingProvider<AppDatabase>(singletonCImpl,
          5))
      // Assigned without a DoubleCheck or SingleCheck wrapper, as is appRepositoryProvider on the
      // next line.
      this.myZipRepositoryProvider =
          SwitchingProvider<MyZipRepository>(singletonCImpl, 7)
      this.appRepositoryProvider = SwitchingProvider<AppRepository>(singletonCImpl, 0)
      this.getOkHttpClientProvider =
          DoubleCheck.provider(SwitchingProvider<OkHttpClient>(singletonCImpl, 8))
      this.providerCMPProvider =
          DoubleCheck.provider(SwitchingProvider<GoogleMobileAdsConsentManager>(singletonCImpl, 9))
      this.provideEventTrackingManagerProvider =
          DoubleCheck.provider(SwitchingProvider<EventTrackingManager>(singletonCImpl, 11))
      this.providerNativeAdBottomThemeManagerProvider =
          DoubleCheck.provider(SwitchingProvider<NativeAdBottomThemeManager>(singletonCImpl, 10))
      this.providerNativeAdBottomWallpaperManagerProvider =
          DoubleCheck.provider(SwitchingProvider<NativeAdBottomWallpaperManager>(singletonCImpl, 12))
      this.providerRewardAdManagerProvider =
          DoubleCheck.provider(SwitchingProvider<RewardedAdManager>(singletonCImpl, 13))
      this.providerNativeAdSuccessManagerProvider =
          DoubleCheck.provider(SwitchingProvider<NativeAdSuccessManager>(singletonCImpl, 14))
      this.providerInterAdAllManagerProvider =
          DoubleCheck.provider(SwitchingProvider<InterAdAllManager>(singletonCImpl, 15))
      this.providerNativeAdListDetailThemeManagerProvider =
          DoubleCheck.provider(SwitchingProvider<NativeAdListDetailThemeManager>(singletonCImpl, 16))
      this.providerNativeAdListThemeManagerProvider =
          DoubleCheck.provider(SwitchingProvider<NativeAdListThemeManager>(singletonCImpl, 17))
      this.providerNativeAdListDetailWallpaperManagerProvider =
          DoubleCheck.provider(SwitchingProvider<NativeAdListDetailWallpaperManager>(singletonCImpl,
          18))
      this.providerNativeAdListWallpaperManagerProvider =
          DoubleCheck.provider(SwitchingProvider<NativeAdListWallpaperManager>(singletonCImpl, 19))
      // Scoped like the other ad managers, so MyApp releases the one HomeAdViewModel shows.
      this.nativeAdHomeManagerProvider =
          DoubleCheck.provider(SwitchingProvider<NativeAdHomeManager>(singletonCImpl, 20))
      this.providerOpenAdManagerProvider =
          DoubleCheck.provider(SwitchingProvider<OpenAdManager>(singletonCImpl, 21))
      this.provideNotificationsRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<CloudRepositoryImpl>(singletonCImpl, 22))
      // Case 23 calls get() on provideNotificationsRepositoryProvider, so the first
      // NotificationManager request also reaches the repository provider assigned just above.
      this.notificationManagerProvider =
          DoubleCheck.provider(SwitchingProvider<NotificationManager>(singletonCImpl, 23))
    }

    /**
     * Sets sixteen MyApp fields, each to a DoubleCheck.lazy over a root provider rather than to a
     * built object, so MyApp reads the same provider fields that the view-model cases use. No
     * field for the database, the APIs or the notification objects is set here.
     */
    override fun injectMyApp(myApp: MyApp): Unit {
      // appRepositoryProvider is the one unwrapped provider given to MyApp; every get() that
      // reaches it builds a new AppRepository.
      myApp.appRepository = DoubleCheck.lazy(appRepositoryProvider)
      myApp.okHttpClient = DoubleCheck.lazy(getOkHttpClientProvider)
      myApp.mGoogleMobileAdsConsentManager = DoubleCheck.lazy(providerCMPProvider)
      myApp.nativeAdBottomTheme = DoubleCheck.lazy(providerNativeAdBottomThemeManagerProvider)
      myApp.nativeAdBottomWallpaper = DoubleCheck.lazy(providerNativeAdBottomWallpaperManagerProvider)
      myApp.rewardedAd = DoubleCheck.lazy(providerRewardAdManagerProvider)
      myApp.nativeAdSuccess = DoubleCheck.lazy(providerNativeAdSuccessManagerProvider)
      myApp.interAdAll = DoubleCheck.lazy(providerInterAdAllManagerProvider)
      myApp.nativeAdListDetailTheme = DoubleCheck.lazy(providerNativeAdListDetailThemeManagerProvider)
      myApp.nativeAdListTheme = DoubleCheck.lazy(providerNativeAdListThemeManagerProvider)
      myApp.nativeAdListDetailWallpaper =
          DoubleCheck.lazy(providerNativeAdListDetailWallpaperManagerProvider)
      myApp.nativeAdListWallpaper = DoubleCheck.lazy(providerNativeAdListWallpaperManagerProvider)
      myApp.nativeAdHome = DoubleCheck.lazy(nativeAdHomeManagerProvider)
      myApp.openAd = DoubleCheck.lazy(providerOpenAdManagerProvider)
      myApp.eventTrackingManager = DoubleCheck.lazy(provideEventTrackingManagerProvider)
      myApp.preferencesManager = DoubleCheck.lazy(providerPreferencesManagerProvider)
    }

    /**
     * Returns an empty set, so this component contributes no Boolean for this option.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

    /**
     * Each call returns a new builder bound to this root; the retained component it builds holds
     * only the root and its own lifecycle provider.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    /**
     * Also a fresh builder per call; ServiceCImpl needs nothing but the root.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        ServiceCBuilder(singletonCImpl)

    // Creates the singleton-scoped binding selected by id.
    public class SwitchingProvider<T> : Provider<T> {
      // The root whose provider fields the cases read, at get() time rather than at construction.
      public val singletonCImpl: SingletonCImpl

      // Selects the case in get(). Valid ids run from 0 to 23; any other value reaches the else
      // branch and throws AssertionError carrying the id. The id must agree with the type argument
      // given at construction, because every case casts its result with an unchecked as T, so a
      // mismatch only fails where the caller uses the value.
      public val id: Int

      public constructor(singletonCImpl: SingletonCImpl, id: Int) {
        this.singletonCImpl = singletonCImpl
        this.id = id
      }

      // Every call builds a new object for its id; whatever reuse exists comes from the
      // DoubleCheck or SingleCheck wrapper the constructor put around this provider, and ids 0 and
      // 7 have none. Dependencies arrive in two ways: get() requests them now, while
      // DoubleCheck.lazy passes a wrapper and leaves the request to the object being built.
      public override fun `get`(): T {
        when (id) {
          0 -> {
            // Both APIs are requested eagerly, so creating AppRepository also goes through the
            // providers for ids 1, 2 and 3. Preferences, database and MyZipRepository stay behind
            // lazies, so no database request is made here.
            return AppRepository(singletonCImpl.providePostApiProvider.get(),
                singletonCImpl.provideCDPApiProvider.get(),
                DoubleCheck.lazy(singletonCImpl.providerPreferencesManagerProvider),
                DoubleCheck.lazy(singletonCImpl.appDatabaseProvider),
                DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider)) as T
          }

          1 -> {
            // Api is created by Retrofit from the interface; the result is handed to
            // Preconditions.checkNotNullFromProvides before being cast and returned.
            val retrofit = singletonCImpl.provideRetrofitInterfaceProvider.get()
            val api = retrofit.create(Api::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api as T
          }

          2 -> {
            // The factory takes no arguments, so no module or client from this component is passed
            // to the Retrofit instance.
            return `NetworkModule_ProvideRetrofitInterface$app_releaseFactory`.`provideRetrofitInterface$app_release`() as T
          }

          3 -> {
            // CDPApi likewise comes from a no-argument factory and does not go through
            // provideRetrofitInterfaceProvider.
            return `NetworkModule_ProvideCDPApi$app_releaseFactory`.`provideCDPApi$app_release`() as T
          }

          4 -> {
            // Built from the context that ApplicationContextModule provides, which in Hilt is the
            // application context, so the object does not hold on to any single activity.
            return PreferencesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
                as T
          }

          5 -> {
            // Opens the Room database: the name comes from case 6 and the one migration from the
            // StorageRoom module.
            val storageRoom = singletonCImpl.storageRoom
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val dataName = singletonCImpl.databaseNameProvider.get()
            // Room applies migration1To2 when upgrading from version 1 to 2.
            // fallbackToDestructiveMigration(true) makes Room drop all tables and recreate them
            // when no migration covers an upgrade; for example, raising the schema version to 3
            // without adding a 2-to-3 migration would wipe local data. TRUNCATE uses the rollback
            // journal, truncated after each commit, instead of write-ahead logging.
            val builder = Room.databaseBuilder(context, AppDatabase::class.java, dataName)
                .addMigrations(storageRoom.migration1To2).fallbackToDestructiveMigration(true)
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            // Room runs its queries on this executor, one at a time on a single thread, so a slow
            // query delays every later one; each run of this case makes a new executor.
            val service: ExecutorService = Executors.newSingleThreadExecutor()
            val database = builder.setQueryExecutor(service).build()
            Preconditions.checkNotNullFromProvides(database)
            return database as T
          }

          6 -> {
            // The file name Room opens; changing it points the app at a new, empty database file
            // and leaves existing data in the old one.
            return "zipper_unlock.db" as T
          }

          7 -> {
            // Both dependencies are requested with get(), so every MyZipRepository creation also
            // requests the database (id 5) and Api (id 1) through their wrappers; with
            // myZipRepositoryProvider unwrapped, that happens on each get() of it.
            return MyZipRepository(singletonCImpl.appDatabaseProvider.get(),
                singletonCImpl.providePostApiProvider.get()) as T
          }

          8 -> {
            // callTimeout reads NetworkModule.TIME_OUT as seconds and bounds the whole call, from
            // connecting to reading the body, retries and redirects included; a TIME_OUT of 20
            // would cancel any call still running after 20 seconds. The other OkHttp timeouts keep
            // their defaults.
            val client = OkHttpClient.Builder()
                .callTimeout(NetworkModule.TIME_OUT, TimeUnit.SECONDS).build()
            Preconditions.checkNotNullFromProvides(client)
            return client as T
          }

          9 -> {
            // Built from the application context alone; MyApp and MainAdViewModel reach it only
            // through lazies.
            return GoogleMobileAdsConsentManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)) as T
          }

          10 -> {
            // Ids 10 and 12 to 20 all follow this pattern: an ad manager whose only argument is a
            // lazy over provideEventTrackingManagerProvider, so creating the manager does not
            // request EventTrackingManager.
            return NativeAdBottomThemeManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider))
                as T
          }

          11 -> {
            // Needs only the application context; every ad manager in this switch and in
            // ViewModelCImpl reaches it through provideEventTrackingManagerProvider.
            return EventTrackingManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
                as T
          }

          12 -> {
            return NativeAdBottomWallpaperManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider))
                as T
          }

          13 -> {
            // RewardedAdManager is read by MyApp and, in ViewModelCImpl, by HomeAdViewModel,
            // ThemeCustomAdViewModel and WallpaperDetailAdViewModel.
            return RewardedAdManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider))
                as T
          }

          14 -> {
            return NativeAdSuccessManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider))
                as T
          }

          15 -> {
            // InterAdAllManager is taken by MyApp and by sixteen view-model cases in
            // ViewModelCImpl, each through a lazy over provideInterAdAllManagerProvider.
            return InterAdAllManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider))
                as T
          }

          16 -> {
            return NativeAdListDetailThemeManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider))
                as T
          }

          17 -> {
            return NativeAdListThemeManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider))
                as T
          }

          18 -> {
            return NativeAdListDetailWallpaperManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider))
                as T
          }

          19 -> {
            return NativeAdListWallpaperManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider))
                as T
          }

          20 -> {
            // Outside MyApp, only HomeAdViewModel (case 3 of ViewModelCImpl) takes this manager.
            return NativeAdHomeManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider))
                as T
          }

          21 -> {
            // The one ad manager in this switch that also takes the application context besides
            // its lazy EventTrackingManager.
            return OpenAdManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          22 -> {
            // The notification repository is built from the application context alone.
            return CloudRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
                as T
          }

          23 -> {
            // Requests the repository with get(), so NotificationManager, NotificationVM and
            // injectNotificationFrg all receive repositories from the same root provider field.
            return NotificationManager(singletonCImpl.provideNotificationsRepositoryProvider.get()) as T
          }

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Made by retainedComponentBuilder on each call. savedStateHandleHolder(...) is called before
   * build(), which hands the holder to checkBuilderRequirement and then constructs
   * ActivityRetainedCImpl from the root.
   */
  public class ActivityRetainedCBuilder : MyApp_HiltComponents.ActivityRetainedC.Builder {
    public val singletonCImpl: SingletonCImpl

    public var savedStateHandleHolder: SavedStateHandleHolder? = null

    public constructor(singletonCImpl: SingletonCImpl) {
      this.singletonCImpl = singletonCImpl
    }

    public override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder):
        ActivityRetainedComponentBuilder {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
      return this
    }

    public override fun build(): ActivityRetainedComponent {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder,
          SavedStateHandleHolder::class.java)
      return ActivityRetainedCImpl(singletonCImpl)
    }
  }

  /**
   * Middle layer between the root and the per-activity components; it adds only the retained
   * lifecycle and passes the root plus itself to every ActivityCBuilder.
   */
  public class ActivityRetainedCImpl : MyApp_HiltComponents.ActivityRetainedC {
    public val singletonCImpl: SingletonCImpl

    public val activityRetainedCImpl: ActivityRetainedCImpl

    public val provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle>

    public constructor(singletonCImpl: SingletonCImpl) {
      this.activityRetainedCImpl = this
      this.singletonCImpl = singletonCImpl
      // The lifecycle comes from a no-argument factory behind DoubleCheck.provider, and
      // getActivityRetainedLifecycle reads it from this one field.
      this.provideActivityRetainedLifecycleProvider =
          DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())
    }

    public override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        provideActivityRetainedLifecycleProvider.get()

    /**
     * Each activity component is built against this retained component, which in Hilt survives
     * configuration changes, so recreated activities reach the same lifecycle provider.
     */
    public override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

    // Supplies the lifecycle of the retained activity component.
    public class SwitchingProvider<T> : Provider<T> {
      // Needs no id or state, since this component has a single binding of its own.
      public override fun `get`(): T {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
            as T
      }
    }
  }

  /**
   * build() checks the activity through checkBuilderRequirement, then constructs ActivityCImpl
   * from the root and retained components.
   */
  public class ActivityCBuilder : MyApp_HiltComponents.ActivityC.Builder {
    public val singletonCImpl: SingletonCImpl

    public val activityRetainedCImpl: ActivityRetainedCImpl

    public var activity: Activity? = null

    public constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
    }

    public override fun activity(activity: Activity): ActivityComponentBuilder {
      this.activity = Preconditions.checkNotNull(activity)
      return this
    }

    public override fun build(): ActivityComponent {
      Preconditions.checkBuilderRequirement(activity, Activity::class.java)
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
    }
  }

  /**
   * Per-activity component with no providers of its own; it supplies the view-model key set, the
   * view-model and fragment builders, and the activity inject methods.
   */
  public class ActivityCImpl : MyApp_HiltComponents.ActivityC {
    public val singletonCImpl: SingletonCImpl

    public val activityCImpl: ActivityCImpl

    public val activityRetainedCImpl: ActivityRetainedCImpl

    public constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl) {
      this.activityCImpl = this
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
    }

    /**
     * Pairs the key set from getViewModelKeys with a new ViewModelCBuilder on the same root and
     * retained component. Hilt's view-model factory uses the keys to decide which view models it
     * builds and the builder to create a ViewModelCImpl for each one.
     */
    public override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
        ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))

    /**
     * Lists every view model that ViewModelCImpl can build, keyed by fully qualified class name
     * and valued true; LazyClassKeyMap exposes the strings as Class keys. These 43 names must
     * match the 43 keys of getHiltViewModelMap, and a class renamed or moved without its string
     * changing here is no longer found. builderWithExpectedSize(43) only presizes the Guava
     * builder, while a duplicate name would make build() throw IllegalArgumentException.
     */
    public override fun getViewModelKeys(): Map<Class<*>, Boolean> {
      val builder: ImmutableMap.Builder<String, Boolean> = ImmutableMap.builderWithExpectedSize(43)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview.CustomFullPreviewViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessfullyViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.main.home.HomeAdViewModel", true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.main.MainAdViewModel", true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.main.MainViewModel", true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success.MyZipApplySuccessfullyViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListAdViewModel", true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListViewModel", true)
      // Listed like the rest, under its own package name, even though NotificationVM lives outside
      // this app's package.
      builder.put("packageapp.notification.presentation.viewModel.NotificationVM", true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview.PreviewCustomAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview.PreviewCustomViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local.SelectImageLocalViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.main.onboard.SplashViewModel", true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailViewModel", true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListAdViewModel", true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListViewModel", true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.preview.ThemePreviewViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallDetailViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallpaperDetailAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview.WallpaperPreviewViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessAdViewModel",
          true)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessViewModel",
          true)
      return LazyClassKeyMap.of(builder.build())
    }

    /**
     * Unlike getHiltInternalFactoryFactory, returns only the builder, again a new one on every
     * call.
     */
    public override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

    /**
     * Passes itself as the activity component, so each fragment component reaches both this
     * activity's view-model factory and the root providers.
     */
    public override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)

    /**
     * ViewCBuilder takes no parent component, so the ViewCImpl it builds reaches no binding of
     * this graph.
     */
    public override fun viewComponentBuilder(): ViewComponentBuilder =
        ViewCBuilder()

    /**
     * An empty body: the activity receives no field from this component, and every empty inject
     * method below has the same effect on its class.
     */
    public override fun injectMainActivity(mainActivity: MainActivity): Unit {
    }

    /**
     * The only activity given a field here: a lazy over the root's EventTrackingManager provider,
     * the same field MyApp's lazy wraps.
     */
    public override fun injectPolicyActivity(policyActivity: PolicyActivity): Unit {
      policyActivity.eventTrackingManager =
          DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)
    }

    public override fun injectMyZipApplySuccessfullyActivity(myZipApplySuccessfullyActivity:
        MyZipApplySuccessfullyActivity): Unit {
    }

    public override fun injectMyZipListActivity(myZipListActivity: MyZipListActivity): Unit {
    }

    public override fun injectPreviewMyZipActivity(previewMyZipActivity: PreviewMyZipActivity):
        Unit {
    }

    public override fun injectCustomSuccessfullyActivity(customSuccessfullyActivity:
        CustomSuccessfullyActivity): Unit {
    }

    public override fun injectSelectBackgroundActivity(selectBackgroundActivity:
        SelectBackgroundActivity): Unit {
    }

    public override fun injectSelectZipStyleActivity(selectZipStyleActivity: SelectZipStyleActivity):
        Unit {
    }

    public override fun injectSelectSoundStyleActivity(selectSoundStyleActivity:
        SelectSoundStyleActivity): Unit {
    }

    public override fun injectSelectRowStyleActivity(selectRowStyleActivity: SelectRowStyleActivity):
        Unit {
    }

    public override fun injectThemeApplySuccessActivity(themeApplySuccessActivity:
        ThemeApplySuccessActivity): Unit {
    }

    public override fun injectThemeCustomActivity(themeCustomActivity: ThemeCustomActivity):
        Unit {
    }

    public override fun injectThemeListActivity(themeListActivity: ThemeListActivity): Unit {
    }

    public override fun injectThemeDetailActivity(themeDetailActivity: ThemeDetailActivity): Unit {
    }

    public override fun injectWallpaperSaveSuccessActivity(wallpaperSaveSuccessActivity:
        WallpaperSaveSuccessActivity): Unit {
    }

    public override fun injectWallpaperPreviewActivity(wallpaperPreviewActivity:
        WallpaperPreviewActivity): Unit {
    }

    public override fun injectWallpaperListActivity(wallpaperListActivity: WallpaperListActivity):
        Unit {
    }

    public override fun injectWallpaperDetailActivity(wallpaperDetailActivity:
        WallpaperDetailActivity): Unit {
    }

    @IdentifierNameString
    public class LazyClassKeyProvider {
      public companion object {
        const val r8Clinit: Int = 0
      }
    }
  }

  /**
   * Holds the three ancestors and the fragment; build() checks the fragment, then constructs
   * FragmentCImpl from the ancestors.
   */
  public class FragmentCBuilder : MyApp_HiltComponents.FragmentC.Builder {
    public val singletonCImpl: SingletonCImpl

    public val activityRetainedCImpl: ActivityRetainedCImpl

    public val activityCImpl: ActivityCImpl

    public var fragment: Fragment? = null

    public constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl,
        activityCImpl: ActivityCImpl) {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
      this.activityCImpl = activityCImpl
    }

    public override fun fragment(fragment: Fragment): FragmentComponentBuilder {
      this.fragment = Preconditions.checkNotNull(fragment)
      return this
    }

    public override fun build(): FragmentComponent {
      Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
      return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }
  }

  /**
   * Keeps the root for bindings and the activity component for the view-model factory.
   */
  public class FragmentCImpl : MyApp_HiltComponents.FragmentC {
    public val singletonCImpl: SingletonCImpl

    public val activityCImpl: ActivityCImpl

    public constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl,
        activityCImpl: ActivityCImpl) {
      this.singletonCImpl = singletonCImpl
      this.activityCImpl = activityCImpl
    }

    /**
     * Delegates to the activity, so a fragment's view models use the same key set and parent
     * components as its activity's; a new ViewModelCBuilder is still made per call.
     */
    public override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityCImpl.getHiltInternalFactoryFactory()

    public override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        ViewWithFragmentCBuilder()

    /**
     * Empty like the activity inject methods: the fragment receives no field from this component.
     */
    public override fun injectHomeFragment(homeFragment: HomeFragment): Unit {
    }

    public override fun injectSplashFragment(splashFragment: SplashFragment): Unit {
    }

    public override fun injectIntroFragment(introFragment: IntroFragment): Unit {
    }

    public override fun injectIntro1Fragment(intro1Fragment: Intro1Fragment): Unit {
    }

    public override fun injectIntro2Fragment(intro2Fragment: Intro2Fragment): Unit {
    }

    public override fun injectIntro3NativeFull1Fragment(intro3NativeFull1Fragment:
        Intro3NativeFull1Fragment): Unit {
    }

    public override fun injectIntro4Fragment(intro4Fragment: Intro4Fragment): Unit {
    }

    public override fun injectIntro5NativeFull2Fragment(intro5NativeFull2Fragment:
        Intro5NativeFull2Fragment): Unit {
    }

    public override fun injectIntro6Fragment(intro6Fragment: Intro6Fragment): Unit {
    }

    public override fun injectIntro7AskAgeFragment(intro7AskAgeFragment: Intro7AskAgeFragment):
        Unit {
    }

    public override fun injectLanguageFragment(languageFragment: LanguageFragment): Unit {
    }

    public override fun injectCustomFullPreviewFragment(customFullPreviewFragment:
        CustomFullPreviewFragment): Unit {
    }

    public override fun injectPreviewCustomFragment(previewCustomFragment: PreviewCustomFragment):
        Unit {
    }

    public override fun injectSelectBackgroundBehindFragment(selectBackgroundBehindFragment:
        SelectBackgroundBehindFragment): Unit {
    }

    public override fun injectSelectImageLocalFragment(selectImageLocalFragment:
        SelectImageLocalFragment): Unit {
    }

    public override fun injectThemePreviewFragment(themePreviewFragment: ThemePreviewFragment):
        Unit {
    }

    /**
     * Unlike the lazy injections elsewhere, both fields are filled with get() while the fragment
     * is injected, so both root providers run during injection rather than on first use. Case 23
     * reads the same repository provider, so the fragment's repository and the one inside its
     * NotificationManager come from one provider field.
     */
    public override fun injectNotificationFrg(notificationFrg: NotificationFrg): Unit {
      notificationFrg.notifyCloudRepo = singletonCImpl.provideNotificationsRepositoryProvider.get()
      notificationFrg.notificationManager = singletonCImpl.notificationManagerProvider.get()
    }
  }

  /**
   * build() checks the view, then returns a ViewCImpl that keeps neither the view nor a parent.
   */
  public class ViewCBuilder : MyApp_HiltComponents.ViewC.Builder {
    public var view: View? = null

    public override fun view(view: View): ViewComponentBuilder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    public override fun build(): ViewComponent {
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return ViewCImpl()
    }
  }

  public class ViewCImpl : MyApp_HiltComponents.ViewC()

  /**
   * Same shape as ViewCBuilder, for views inside fragments.
   */
  public class ViewWithFragmentCBuilder : MyApp_HiltComponents.ViewWithFragmentC.Builder {
    public var view: View? = null

    public override fun view(view: View): ViewWithFragmentComponentBuilder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    public override fun build(): ViewWithFragmentComponent {
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return ViewWithFragmentCImpl()
    }
  }

  public class ViewWithFragmentCImpl : MyApp_HiltComponents.ViewWithFragmentC()

  /**
   * A new one is made each time getHiltInternalFactoryFactory or getViewModelComponentBuilder is
   * called. Both savedStateHandle(...) and viewModelLifecycle(...) are called before build(),
   * which passes each to checkBuilderRequirement.
   */
  public class ViewModelCBuilder : MyApp_HiltComponents.ViewModelC.Builder {
    public val singletonCImpl: SingletonCImpl

    public var savedStateHandle: SavedStateHandle? = null

    public var viewModelLifecycle: ViewModelLifecycle? = null

    public constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl
    }

    public override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
      this.savedStateHandle = Preconditions.checkNotNull(handle)
      return this
    }

    public override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle):
        ViewModelComponentBuilder {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
      return this
    }

    /**
     * Creates the component first, then fills every lateinit provider with impl, so cases can read
     * sibling providers such as bannerAdManagerProvider from the same component. SwitchingProvider
     * reads those fields only at get() time, so homeAdViewModelProvider (id 3) may be set before
     * or after bannerAdManagerProvider (id 4); what matters is that all 53 assignments finish
     * before getHiltViewModelMap or any get() runs, because reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    public override fun build(): ViewModelComponent {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
      val impl = ViewModelCImpl()
      impl.customFullPreviewViewModelProvider = ViewModelCImpl.SwitchingProvider<CustomFullPreviewViewModel>(singletonCImpl,
          impl, 0)
      impl.customSuccessAdViewModelProvider = ViewModelCImpl.SwitchingProvider<CustomSuccessAdViewModel>(singletonCImpl,
          impl, 1)
      impl.customSuccessfullyViewModelProvider = ViewModelCImpl.SwitchingProvider<CustomSuccessfullyViewModel>(singletonCImpl,
          impl, 2)
      impl.bannerAdManagerProvider = ViewModelCImpl.SwitchingProvider<BannerAdManager>(singletonCImpl, impl,
          4)
      impl.homeAdViewModelProvider = ViewModelCImpl.SwitchingProvider<HomeAdViewModel>(singletonCImpl, impl,
          3)
      impl.languageViewModelProvider = ViewModelCImpl.SwitchingProvider<LanguageViewModel>(singletonCImpl,
          impl, 5)
      impl.interAdSplashManagerProvider = ViewModelCImpl.SwitchingProvider<InterAdSplashManager>(singletonCImpl,
          impl, 7)
      impl.nativeAdLFO1ManagerProvider = ViewModelCImpl.SwitchingProvider<NativeAdLFO1Manager>(singletonCImpl,
          impl, 8)
      impl.nativeAdLFO2ManagerProvider = ViewModelCImpl.SwitchingProvider<NativeAdLFO2Manager>(singletonCImpl,
          impl, 9)
      impl.nativeAdIntro1ManagerProvider = ViewModelCImpl.SwitchingProvider<NativeAdIntro1Manager>(singletonCImpl,
          impl, 10)
      impl.nativeAdIntro2ManagerProvider = ViewModelCImpl.SwitchingProvider<NativeAdIntro2Manager>(singletonCImpl,
          impl, 11)
      impl.nativeAdFullIntro1ManagerProvider = ViewModelCImpl.SwitchingProvider<NativeAdFullIntro1Manager>(singletonCImpl,
          impl, 12)
      impl.nativeAdFullIntro2ManagerProvider = ViewModelCImpl.SwitchingProvider<NativeAdFullIntro2Manager>(singletonCImpl,
          impl, 13)
      impl.mainAdViewModelProvider = ViewModelCImpl.SwitchingProvider<MainAdViewModel>(singletonCImpl, impl,
          6)
      impl.mainViewModelProvider = ViewModelCImpl.SwitchingProvider<MainViewModel>(singletonCImpl, impl,
          14)
      impl.myZipApplySuccessfullyViewModelProvider = ViewModelCImpl.SwitchingProvider<MyZipApplySuccessfullyViewModel>(singletonCImpl,
          impl, 15)
      impl.myZipListAdViewModelProvider = ViewModelCImpl.SwitchingProvider<MyZipListAdViewModel>(singletonCImpl,
          impl, 16)
      impl.myZipListViewModelProvider = ViewModelCImpl.SwitchingProvider<MyZipListViewModel>(singletonCImpl,
          impl, 17)
      impl.notificationVMProvider = ViewModelCImpl.SwitchingProvider<NotificationVM>(singletonCImpl, impl,
          18)
      impl.previewCustomAdViewModelProvider = ViewModelCImpl.SwitchingProvider<PreviewCustomAdViewModel>(singletonCImpl,
          impl, 19)
      impl.previewCustomViewModelProvider = ViewModelCImpl.SwitchingProvider<PreviewCustomViewModel>(singletonCImpl,
          impl, 20)
      impl.previewMyZipAdViewModelProvider = ViewModelCImpl.SwitchingProvider<PreviewMyZipAdViewModel>(singletonCImpl,
          impl, 21)
      impl.previewMyZipViewModelProvider = ViewModelCImpl.SwitchingProvider<PreviewMyZipViewModel>(singletonCImpl,
          impl, 22)
      impl.selectBackgroundAdViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectBackgroundAdViewModel>(singletonCImpl,
          impl, 23)
      impl.selectBackgroundBehindAdViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectBackgroundBehindAdViewModel>(singletonCImpl,
          impl, 24)
      impl.themeRepositoryProvider = ViewModelCImpl.SwitchingProvider<ThemeRepository>(singletonCImpl, impl,
          26)
      impl.selectBackgroundBehindViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectBackgroundBehindViewModel>(singletonCImpl,
          impl, 25)
      impl.selectBackgroundViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectBackgroundViewModel>(singletonCImpl,
          impl, 27)
      impl.selectImageLocalViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectImageLocalViewModel>(singletonCImpl,
          impl, 28)
      impl.selectRowStyleAdViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectRowStyleAdViewModel>(singletonCImpl,
          impl, 29)
      impl.selectRowStyleViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectRowStyleViewModel>(singletonCImpl,
          impl, 30)
      impl.selectSoundStyleAdViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectSoundStyleAdViewModel>(singletonCImpl,
          impl, 31)
      impl.selectSoundStyleViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectSoundStyleViewModel>(singletonCImpl,
          impl, 32)
      impl.selectZipStyleAdViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectZipStyleAdViewModel>(singletonCImpl,
          impl, 33)
      impl.selectZipStyleViewModelProvider = ViewModelCImpl.SwitchingProvider<SelectZipStyleViewModel>(singletonCImpl,
          impl, 34)
      impl.splashViewModelProvider = ViewModelCImpl.SwitchingProvider<SplashViewModel>(singletonCImpl, impl,
          35)
      impl.themeApplySuccessAdViewModelProvider = ViewModelCImpl.SwitchingProvider<ThemeApplySuccessAdViewModel>(singletonCImpl,
          impl, 36)
      impl.themeApplySuccessViewModelProvider = ViewModelCImpl.SwitchingProvider<ThemeApplySuccessViewModel>(singletonCImpl,
          impl, 37)
      impl.themeCustomAdViewModelProvider = ViewModelCImpl.SwitchingProvider<ThemeCustomAdViewModel>(singletonCImpl,
          impl, 38)
      impl.themeCustomViewModelProvider = ViewModelCImpl.SwitchingProvider<ThemeCustomViewModel>(singletonCImpl,
          impl, 39)
      impl.themeDetailAdViewModelProvider = ViewModelCImpl.SwitchingProvider<ThemeDetailAdViewModel>(singletonCImpl,
          impl, 40)
      impl.themeDetailViewModelProvider = ViewModelCImpl.SwitchingProvider<ThemeDetailViewModel>(singletonCImpl,
          impl, 41)
      impl.themeListAdViewModelProvider = ViewModelCImpl.SwitchingProvider<ThemeListAdViewModel>(singletonCImpl,
          impl, 42)
      impl.themeListViewModelProvider = ViewModelCImpl.SwitchingProvider<ThemeListViewModel>(singletonCImpl,
          impl, 43)
      impl.themePreviewViewModelProvider = ViewModelCImpl.SwitchingProvider<ThemePreviewViewModel>(singletonCImpl,
          impl, 44)
      impl.wallpaperRepositoryProvider = ViewModelCImpl.SwitchingProvider<WallpaperRepository>(singletonCImpl,
          impl, 46)
      impl.wallDetailViewModelProvider = ViewModelCImpl.SwitchingProvider<WallDetailViewModel>(singletonCImpl,
          impl, 45)
      impl.wallpaperDetailAdViewModelProvider = ViewModelCImpl.SwitchingProvider<WallpaperDetailAdViewModel>(singletonCImpl,
          impl, 47)
      impl.wallpaperListAdViewModelProvider = ViewModelCImpl.SwitchingProvider<WallpaperListAdViewModel>(singletonCImpl,
          impl, 48)
      impl.wallpaperListViewModelProvider = ViewModelCImpl.SwitchingProvider<WallpaperListViewModel>(singletonCImpl,
          impl, 49)
      impl.wallpaperPreviewViewModelProvider = ViewModelCImpl.SwitchingProvider<WallpaperPreviewViewModel>(singletonCImpl,
          impl, 50)
      impl.wallpaperSaveSuccessAdViewModelProvider = ViewModelCImpl.SwitchingProvider<WallpaperSaveSuccessAdViewModel>(singletonCImpl,
          impl, 51)
      impl.wallpaperSaveSuccessViewModelProvider = ViewModelCImpl.SwitchingProvider<WallpaperSaveSuccessViewModel>(singletonCImpl,
          impl, 52)
      return impl
    }
  }

  /**
   * Each view model Hilt creates gets its own instance through ViewModelCBuilder. Besides 43
   * view-model providers it holds ten helper providers (splash, LFO, intro and full-intro ad
   * managers, BannerAdManager, ThemeRepository, WallpaperRepository) that only view-model cases of
   * this component read. None is wrapped, so each get() constructs a new object.
   */
  public class ViewModelCImpl : MyApp_HiltComponents.ViewModelC() {
    public lateinit var customFullPreviewViewModelProvider:
        Provider<CustomFullPreviewViewModel>

    public lateinit var customSuccessAdViewModelProvider: Provider<CustomSuccessAdViewModel>

    public lateinit var customSuccessfullyViewModelProvider:
        Provider<CustomSuccessfullyViewModel>

    /**
     * Read by twelve view-model cases; since it is unwrapped, each get() builds a new
     * BannerAdManager, unlike the app-wide ad managers reached through singletonCImpl.
     */
    public lateinit var bannerAdManagerProvider: Provider<BannerAdManager>

    public lateinit var homeAdViewModelProvider: Provider<HomeAdViewModel>

    public lateinit var languageViewModelProvider: Provider<LanguageViewModel>

    public lateinit var interAdSplashManagerProvider: Provider<InterAdSplashManager>

    public lateinit var nativeAdLFO1ManagerProvider: Provider<NativeAdLFO1Manager>

    public lateinit var nativeAdLFO2ManagerProvider: Provider<NativeAdLFO2Manager>

    public lateinit var nativeAdIntro1ManagerProvider: Provider<NativeAdIntro1Manager>

    public lateinit var nativeAdIntro2ManagerProvider: Provider<NativeAdIntro2Manager>

    public lateinit var nativeAdFullIntro1ManagerProvider: Provider<NativeAdFullIntro1Manager>

    public lateinit var nativeAdFullIntro2ManagerProvider: Provider<NativeAdFullIntro2Manager>

    public lateinit var mainAdViewModelProvider: Provider<MainAdViewModel>

    public lateinit var mainViewModelProvider: Provider<MainViewModel>

    public lateinit var myZipApplySuccessfullyViewModelProvider:
        Provider<MyZipApplySuccessfullyViewModel>

    public lateinit var myZipListAdViewModelProvider: Provider<MyZipListAdViewModel>

    public lateinit var myZipListViewModelProvider: Provider<MyZipListViewModel>

    public lateinit var notificationVMProvider: Provider<NotificationVM>

    public lateinit var previewCustomAdViewModelProvider: Provider<PreviewCustomAdViewModel>

    public lateinit var previewCustomViewModelProvider: Provider<PreviewCustomViewModel>

    public lateinit var previewMyZipAdViewModelProvider: Provider<PreviewMyZipAdViewModel>

    public lateinit var previewMyZipViewModelProvider: Provider<PreviewMyZipViewModel>

    public lateinit var selectBackgroundAdViewModelProvider:
        Provider<SelectBackgroundAdViewModel>

    public lateinit var selectBackgroundBehindAdViewModelProvider:
        Provider<SelectBackgroundBehindAdViewModel>

    /**
     * Unwrapped and read through lazies by cases 25, 27, 30, 32, 34, 41 and 43; every
     * ThemeRepository built requests Api from the root eagerly.
     */
    public lateinit var themeRepositoryProvider: Provider<ThemeRepository>

    public lateinit var selectBackgroundBehindViewModelProvider:
        Provider<SelectBackgroundBehindViewModel>

    public lateinit var selectBackgroundViewModelProvider: Provider<SelectBackgroundViewModel>

    public lateinit var selectImageLocalViewModelProvider:
        Provider<SelectImageLocalViewModel>

    public lateinit var selectRowStyleAdViewModelProvider: Provider<SelectRowStyleAdViewModel>

    public lateinit var selectRowStyleViewModelProvider: Provider<SelectRowStyleViewModel>

    public lateinit var selectSoundStyleAdViewModelProvider:
        Provider<SelectSoundStyleAdViewModel>

    public lateinit var selectSoundStyleViewModelProvider: Provider<SelectSoundStyleViewModel>

    public lateinit var selectZipStyleAdViewModelProvider: Provider<SelectZipStyleAdViewModel>

    public lateinit var selectZipStyleViewModelProvider: Provider<SelectZipStyleViewModel>

    public lateinit var splashViewModelProvider: Provider<SplashViewModel>

    public lateinit var themeApplySuccessAdViewModelProvider:
        Provider<ThemeApplySuccessAdViewModel>

    public lateinit var themeApplySuccessViewModelProvider: Provider<ThemeApplySuccessViewModel>

    public lateinit var themeCustomAdViewModelProvider: Provider<ThemeCustomAdViewModel>

    public lateinit var themeCustomViewModelProvider: Provider<ThemeCustomViewModel>

    public lateinit var themeDetailAdViewModelProvider: Provider<ThemeDetailAdViewModel>

    public lateinit var themeDetailViewModelProvider: Provider<ThemeDetailViewModel>

    public lateinit var themeListAdViewModelProvider: Provider<ThemeListAdViewModel>

    public lateinit var themeListViewModelProvider: Provider<ThemeListViewModel>

    public lateinit var themePreviewViewModelProvider: Provider<ThemePreviewViewModel>

    /**
     * Read through lazies by WallDetailViewModel (45) and WallpaperListViewModel (49); case 46
     * requests Api and the database eagerly, so building this repository also requests the Room
     * database.
     */
    public lateinit var wallpaperRepositoryProvider: Provider<WallpaperRepository>

    public lateinit var wallDetailViewModelProvider: Provider<WallDetailViewModel>

    public lateinit var wallpaperDetailAdViewModelProvider:
        Provider<WallpaperDetailAdViewModel>

    public lateinit var wallpaperListAdViewModelProvider: Provider<WallpaperListAdViewModel>

    public lateinit var wallpaperListViewModelProvider: Provider<WallpaperListViewModel>

    public lateinit var wallpaperPreviewViewModelProvider:
        Provider<WallpaperPreviewViewModel>

    public lateinit var wallpaperSaveSuccessAdViewModelProvider:
        Provider<WallpaperSaveSuccessAdViewModel>

    public lateinit var wallpaperSaveSuccessViewModelProvider:
        Provider<WallpaperSaveSuccessViewModel>

    /**
     * Maps the same 43 class names as getViewModelKeys, in the same order, to their providers. The
     * builder is typed String to Any, so the final cast to a map of Provider<ViewModel> is
     * unchecked, and a wrong provider under a key would only fail when used. Calling this before
     * ViewModelCBuilder.build has assigned the lateinit fields throws.
     */
    public override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
      val builder: ImmutableMap.Builder<String, Any> = ImmutableMap.builderWithExpectedSize(43)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview.CustomFullPreviewViewModel",
          customFullPreviewViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessAdViewModel",
          customSuccessAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessfullyViewModel",
          customSuccessfullyViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.main.home.HomeAdViewModel", homeAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageViewModel",
          languageViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.main.MainAdViewModel",
          mainAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.main.MainViewModel", mainViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success.MyZipApplySuccessfullyViewModel",
          myZipApplySuccessfullyViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListAdViewModel",
          myZipListAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListViewModel",
          myZipListViewModelProvider)
      builder.put("packageapp.notification.presentation.viewModel.NotificationVM",
          notificationVMProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview.PreviewCustomAdViewModel",
          previewCustomAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview.PreviewCustomViewModel",
          previewCustomViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipAdViewModel",
          previewMyZipAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.myzip.preview.PreviewMyZipViewModel",
          previewMyZipViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundAdViewModel",
          selectBackgroundAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindAdViewModel",
          selectBackgroundBehindAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindViewModel",
          selectBackgroundBehindViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundViewModel",
          selectBackgroundViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local.SelectImageLocalViewModel",
          selectImageLocalViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleAdViewModel",
          selectRowStyleAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleViewModel",
          selectRowStyleViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleAdViewModel",
          selectSoundStyleAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleViewModel",
          selectSoundStyleViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleAdViewModel",
          selectZipStyleAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleViewModel",
          selectZipStyleViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.main.onboard.SplashViewModel",
          splashViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessAdViewModel",
          themeApplySuccessAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessViewModel",
          themeApplySuccessViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomAdViewModel",
          themeCustomAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomViewModel",
          themeCustomViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailAdViewModel",
          themeDetailAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailViewModel",
          themeDetailViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListAdViewModel",
          themeListAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListViewModel",
          themeListViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.theme.preview.ThemePreviewViewModel",
          themePreviewViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallDetailViewModel",
          wallDetailViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallpaperDetailAdViewModel",
          wallpaperDetailAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListAdViewModel",
          wallpaperListAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListViewModel",
          wallpaperListViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview.WallpaperPreviewViewModel",
          wallpaperPreviewViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessAdViewModel",
          wallpaperSaveSuccessAdViewModelProvider)
      builder.put("zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessViewModel",
          wallpaperSaveSuccessViewModelProvider)
      return LazyClassKeyMap.of(builder.build()) as Map<Class<*>, javax.inject.Provider<ViewModel>>
    }

    /**
     * No view model here uses assisted injection, so this map is empty.
     */
    public override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

    @IdentifierNameString
    public class LazyClassKeyProvider {
      public companion object {
        const val r8Clinit: Int = 0
      }
    }

    // Creates the view-model-scoped binding selected by id.
    public class SwitchingProvider<T> : Provider<T> {
      public val singletonCImpl: SingletonCImpl

      public val viewModelCImpl: ViewModelCImpl

      /**
       * Valid ids run from 0 to 52; any other value throws AssertionError. Ids 4, 7 to 13, 26 and
       * 46 build helpers rather than view models and appear in neither map.
       */
      public val id: Int

      public constructor(singletonCImpl: SingletonCImpl, viewModelCImpl: ViewModelCImpl, id: Int) {
        this.singletonCImpl = singletonCImpl
        this.viewModelCImpl = viewModelCImpl
        this.id = id
      }

      /**
       * Root dependencies are read from singletonCImpl and view-model-scoped ones from
       * viewModelCImpl, the component this provider was made for. Nearly every dependency is
       * passed as DoubleCheck.lazy; the exceptions are NotificationVM's repository (case 18) and
       * the Api and database requested by the two repository cases.
       */
      public override fun `get`(): T {
        when (id) {
          0 -> {
            // Needs only MyZipRepository, and since the root's myZipRepositoryProvider is
            // unwrapped, each get() through this lazy builds a new repository.
            return CustomFullPreviewViewModel(DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider)) as T
          }

          1 -> {
            // Takes only the root InterAdAllManager, through a lazy.
            return CustomSuccessAdViewModel(DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider)) as T
          }

          2 -> {
            return CustomSuccessfullyViewModel(DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          3 -> {
            // Mixes scopes: InterAdAllManager, RewardedAdManager, NativeAdHomeManager and
            // OpenAdManager come from the root's DoubleCheck-wrapped fields that MyApp also reads,
            // while BannerAdManager comes from this component and is built for this view model.
            return HomeAdViewModel(DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerRewardAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.nativeAdHomeManagerProvider),
                DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerOpenAdManagerProvider)) as T
          }

          4 -> {
            // Never put in a map; only view-model cases in this component reach BannerAdManager.
            return BannerAdManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          5 -> {
            // Shares the root PreferencesManager and EventTrackingManager providers with
            // SplashViewModel (case 35).
            return LanguageViewModel(DoubleCheck.lazy(singletonCImpl.providerPreferencesManagerProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          6 -> {
            // Takes eleven lazies: the splash, LFO, intro and full-intro managers plus
            // BannerAdManager from this component, each new per get(), and the consent manager,
            // InterAdAllManager and OpenAdManager from the root.
            return MainAdViewModel(DoubleCheck.lazy(singletonCImpl.providerCMPProvider),
                DoubleCheck.lazy(viewModelCImpl.interAdSplashManagerProvider),
                DoubleCheck.lazy(viewModelCImpl.nativeAdLFO1ManagerProvider),
                DoubleCheck.lazy(viewModelCImpl.nativeAdLFO2ManagerProvider),
                DoubleCheck.lazy(viewModelCImpl.nativeAdIntro1ManagerProvider),
                DoubleCheck.lazy(viewModelCImpl.nativeAdIntro2ManagerProvider),
                DoubleCheck.lazy(viewModelCImpl.nativeAdFullIntro1ManagerProvider),
                DoubleCheck.lazy(viewModelCImpl.nativeAdFullIntro2ManagerProvider),
                DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerOpenAdManagerProvider)) as T
          }

          7 -> {
            // Cases 7 to 13 each build an ad manager from a lazy EventTrackingManager alone; only
            // MainAdViewModel reads their providers.
            return InterAdSplashManager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          8 -> {
            return NativeAdLFO1Manager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          9 -> {
            return NativeAdLFO2Manager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          10 -> {
            return NativeAdIntro1Manager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          11 -> {
            return NativeAdIntro2Manager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          12 -> {
            return NativeAdFullIntro1Manager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          13 -> {
            return NativeAdFullIntro2Manager(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          14 -> {
            // Takes NotificationManager through a lazy, whereas injectNotificationFrg requests it
            // at once with get().
            return MainViewModel(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider),
                DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.notificationManagerProvider)) as T
          }

          15 -> {
            return MyZipApplySuccessfullyViewModel(DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          16 -> {
            return MyZipListAdViewModel(DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider)) as T
          }

          17 -> {
            return MyZipListViewModel(DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          18 -> {
            // The repository is requested with get() while NotificationVM is created, so creating
            // this view model runs the root's repository provider.
            return NotificationVM(singletonCImpl.provideNotificationsRepositoryProvider.get()) as T
          }

          19 -> {
            // The only ad view model here with nothing from the root: it takes just this
            // component's BannerAdManager, as does case 24.
            return PreviewCustomAdViewModel(DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider)) as T
          }

          20 -> {
            return PreviewCustomViewModel(DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider)) as T
          }

          21 -> {
            return PreviewMyZipAdViewModel(DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider)) as T
          }

          22 -> {
            return PreviewMyZipViewModel(DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          23 -> {
            // Combines this component's BannerAdManager with the root's InterAdAllManager and
            // OpenAdManager.
            return SelectBackgroundAdViewModel(DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerOpenAdManagerProvider)) as T
          }

          24 -> {
            return SelectBackgroundBehindAdViewModel(DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider)) as T
          }

          25 -> {
            // Cases 25, 27, 30, 32, 34 and 43 share this shape: this component's ThemeRepository
            // plus the root EventTrackingManager, both through lazies.
            return SelectBackgroundBehindViewModel(DoubleCheck.lazy(viewModelCImpl.themeRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          26 -> {
            // Requests Api eagerly; every get() on themeRepositoryProvider builds a new
            // ThemeRepository and so requests Api from the root again.
            return ThemeRepository(singletonCImpl.providePostApiProvider.get()) as T
          }

          27 -> {
            return SelectBackgroundViewModel(DoubleCheck.lazy(viewModelCImpl.themeRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          28 -> {
            // Takes no dependencies at all.
            return SelectImageLocalViewModel() as T
          }

          29 -> {
            return SelectRowStyleAdViewModel(DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider)) as T
          }

          30 -> {
            return SelectRowStyleViewModel(DoubleCheck.lazy(viewModelCImpl.themeRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          31 -> {
            return SelectSoundStyleAdViewModel(DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider)) as T
          }

          32 -> {
            return SelectSoundStyleViewModel(DoubleCheck.lazy(viewModelCImpl.themeRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          33 -> {
            return SelectZipStyleAdViewModel(DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider)) as T
          }

          34 -> {
            return SelectZipStyleViewModel(DoubleCheck.lazy(viewModelCImpl.themeRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          35 -> {
            return SplashViewModel(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerPreferencesManagerProvider)) as T
          }

          36 -> {
            // Shares the root NativeAdSuccessManager provider with WallpaperSaveSuccessAdViewModel
            // (case 51) and MyApp.
            return ThemeApplySuccessAdViewModel(DoubleCheck.lazy(singletonCImpl.providerNativeAdSuccessManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider)) as T
          }

          37 -> {
            return ThemeApplySuccessViewModel(DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          38 -> {
            // Takes four managers, one of them the per-component BannerAdManager and the other
            // three from the root.
            return ThemeCustomAdViewModel(DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerOpenAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerRewardAdManagerProvider)) as T
          }

          39 -> {
            return ThemeCustomViewModel(DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          40 -> {
            // No BannerAdManager here; all three managers, including the bottom and list-detail
            // theme native ones, come from the root.
            return ThemeDetailAdViewModel(DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerNativeAdBottomThemeManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerNativeAdListDetailThemeManagerProvider)) as T
          }

          41 -> {
            // Combines the root's MyZipRepository with this component's ThemeRepository.
            return ThemeDetailViewModel(DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider),
                DoubleCheck.lazy(viewModelCImpl.themeRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          42 -> {
            // Same shape as WallpaperListAdViewModel (case 48), with the list-theme native manager
            // in place of the list-wallpaper one.
            return ThemeListAdViewModel(DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerNativeAdListThemeManagerProvider)) as T
          }

          43 -> {
            return ThemeListViewModel(DoubleCheck.lazy(viewModelCImpl.themeRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          44 -> {
            return ThemePreviewViewModel(DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          45 -> {
            // Takes four lazies, two of them repositories from different scopes:
            // WallpaperRepository from this component and MyZipRepository from the root.
            return WallDetailViewModel(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider),
                DoubleCheck.lazy(viewModelCImpl.wallpaperRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.myZipRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.providerPreferencesManagerProvider)) as T
          }

          46 -> {
            // Requests Api before the database, yet passes them to WallpaperRepository database
            // first.
            val api = singletonCImpl.providePostApiProvider.get()
            val database = singletonCImpl.appDatabaseProvider.get()
            return WallpaperRepository(database, api) as T
          }

          47 -> {
            // Takes only root managers, among them the rewarded and the two wallpaper native
            // managers.
            return WallpaperDetailAdViewModel(DoubleCheck.lazy(singletonCImpl.providerRewardAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerNativeAdBottomWallpaperManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerNativeAdListDetailWallpaperManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider)) as T
          }

          48 -> {
            return WallpaperListAdViewModel(DoubleCheck.lazy(viewModelCImpl.bannerAdManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerNativeAdListWallpaperManagerProvider)) as T
          }

          49 -> {
            return WallpaperListViewModel(DoubleCheck.lazy(viewModelCImpl.wallpaperRepositoryProvider),
                DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          50 -> {
            return WallpaperPreviewViewModel(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          51 -> {
            return WallpaperSaveSuccessAdViewModel(DoubleCheck.lazy(singletonCImpl.providerNativeAdSuccessManagerProvider),
                DoubleCheck.lazy(singletonCImpl.providerInterAdAllManagerProvider)) as T
          }

          52 -> {
            // Takes only the root EventTrackingManager, like WallpaperPreviewViewModel (case 50).
            return WallpaperSaveSuccessViewModel(DoubleCheck.lazy(singletonCImpl.provideEventTrackingManagerProvider)) as T
          }

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * build() checks the service through checkBuilderRequirement, then constructs ServiceCImpl from
   * the root alone.
   */
  public class ServiceCBuilder : MyApp_HiltComponents.ServiceC.Builder {
    public val singletonCImpl: SingletonCImpl

    public var service: Service? = null

    public constructor(singletonCImpl: SingletonCImpl) {
      this.singletonCImpl = singletonCImpl
    }

    public override fun service(service: Service): ServiceComponentBuilder {
      this.service = Preconditions.checkNotNull(service)
      return this
    }

    public override fun build(): ServiceComponent {
      Preconditions.checkBuilderRequirement(service, Service::class.java)
      return ServiceCImpl(singletonCImpl)
    }
  }

  /**
   * Per-service component whose only work is the inject method below.
   */
  public class ServiceCImpl : MyApp_HiltComponents.ServiceC {
    public val singletonCImpl: SingletonCImpl

    public constructor(singletonCImpl: SingletonCImpl) {
      this.singletonCImpl = singletonCImpl
    }

    public override fun injectLiveWallpaperService(liveWallpaperService: LiveWallpaperService):
        Unit {
      // The service gets a lazy over the same root PreferencesManager provider that MyApp,
      // AppRepository and several view models use.
      liveWallpaperService.localStorage =
          DoubleCheck.lazy(singletonCImpl.providerPreferencesManagerProvider)
    }
  }

  public companion object {
    /**
     * Entry point for the root; each call starts a separate Builder, and each build() on it yields
     * a separate SingletonCImpl.
     */
    @JvmStatic
    public fun builder(): Builder = Builder()
  }
}
