/*
 * Hilt entry point installed in the activity component; its one method lets that component inject
 * dependencies into a WallpaperSaveSuccessActivity instance.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WallpaperSaveSuccessActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WallpaperSaveSuccessActivity_GeneratedInjector {
  void injectWallpaperSaveSuccessActivity(WallpaperSaveSuccessActivity wallpaperSaveSuccessActivity);
}
