/*
 * Hilt entry point in the activity component through which ThemeCustomActivity gets its injected
 * dependencies when it is created.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThemeCustomActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ThemeCustomActivity_GeneratedInjector {
  void injectThemeCustomActivity(ThemeCustomActivity themeCustomActivity);
}
