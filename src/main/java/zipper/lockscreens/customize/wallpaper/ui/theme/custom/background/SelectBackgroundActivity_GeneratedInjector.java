/*
 * Hilt entry point installed in the activity component: the component implements this interface,
 * and calling injectSelectBackgroundActivity fills the @Inject members of a
 * SelectBackgroundActivity.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.background;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectBackgroundActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SelectBackgroundActivity_GeneratedInjector {
  void injectSelectBackgroundActivity(SelectBackgroundActivity selectBackgroundActivity);
}
