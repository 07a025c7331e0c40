/*
 * Hilt entry point installed in the activity component; its one method lets that component inject
 * dependencies into a WallpaperPreviewActivity instance.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WallpaperPreviewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WallpaperPreviewActivity_GeneratedInjector {
  void injectWallpaperPreviewActivity(WallpaperPreviewActivity wallpaperPreviewActivity);
}
