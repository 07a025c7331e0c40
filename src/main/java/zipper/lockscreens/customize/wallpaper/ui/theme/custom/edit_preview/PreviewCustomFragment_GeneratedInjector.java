/*
 * Hilt entry point in the fragment component, which implements it; calling
 * injectPreviewCustomFragment fills the @Inject members of a PreviewCustomFragment.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PreviewCustomFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PreviewCustomFragment_GeneratedInjector {
  void injectPreviewCustomFragment(PreviewCustomFragment previewCustomFragment);
}
