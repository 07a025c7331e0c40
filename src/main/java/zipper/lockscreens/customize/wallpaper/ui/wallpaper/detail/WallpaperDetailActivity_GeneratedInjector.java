/*
 * Hilt entry point installed in the activity component; its one method lets that component inject
 * dependencies into a WallpaperDetailActivity.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WallpaperDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WallpaperDetailActivity_GeneratedInjector {
  void injectWallpaperDetailActivity(WallpaperDetailActivity wallpaperDetailActivity);
}
