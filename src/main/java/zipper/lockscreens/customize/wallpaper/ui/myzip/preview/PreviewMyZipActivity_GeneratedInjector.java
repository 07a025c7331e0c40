/*
 * Hilt entry point in the activity component through which PreviewMyZipActivity gets its injected
 * dependencies when it is created.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PreviewMyZipActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PreviewMyZipActivity_GeneratedInjector {
  void injectPreviewMyZipActivity(PreviewMyZipActivity previewMyZipActivity);
}
