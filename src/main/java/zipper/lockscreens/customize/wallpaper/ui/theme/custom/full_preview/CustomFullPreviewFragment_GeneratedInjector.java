/*
 * Hilt entry point installed in the fragment component, which implements it; calling
 * injectCustomFullPreviewFragment fills the @Inject members of a CustomFullPreviewFragment.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CustomFullPreviewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CustomFullPreviewFragment_GeneratedInjector {
  void injectCustomFullPreviewFragment(CustomFullPreviewFragment customFullPreviewFragment);
}
