/*
 * Hilt entry point installed in the activity component; the generated component implements it, and
 * calling it injects the members of ThemeListActivity.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThemeListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ThemeListActivity_GeneratedInjector {
  void injectThemeListActivity(ThemeListActivity themeListActivity);
}
