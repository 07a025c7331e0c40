/*
 * Hilt entry point installed in the fragment component, which implements it; calling
 * injectSelectImageLocalFragment fills the @Inject members of a SelectImageLocalFragment.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectImageLocalFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SelectImageLocalFragment_GeneratedInjector {
  void injectSelectImageLocalFragment(SelectImageLocalFragment selectImageLocalFragment);
}
