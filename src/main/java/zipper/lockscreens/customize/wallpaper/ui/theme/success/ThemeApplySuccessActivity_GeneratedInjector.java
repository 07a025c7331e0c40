/*
 * Hilt entry point installed in the activity component; the generated component implements it, and
 * calling the method injects the members of ThemeApplySuccessActivity.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.success;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThemeApplySuccessActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ThemeApplySuccessActivity_GeneratedInjector {
  void injectThemeApplySuccessActivity(ThemeApplySuccessActivity themeApplySuccessActivity);
}
