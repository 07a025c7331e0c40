/*
 * Hilt entry point installed in the activity component; the generated component implements it, and
 * calling the method injects the members of ThemeDetailActivity.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThemeDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ThemeDetailActivity_GeneratedInjector {
  void injectThemeDetailActivity(ThemeDetailActivity themeDetailActivity);
}
