/*
 * Hilt entry point installed in the activity component; its one method lets that component inject
 * dependencies into a WallpaperListActivity.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WallpaperListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WallpaperListActivity_GeneratedInjector {
  void injectWallpaperListActivity(WallpaperListActivity wallpaperListActivity);
}
