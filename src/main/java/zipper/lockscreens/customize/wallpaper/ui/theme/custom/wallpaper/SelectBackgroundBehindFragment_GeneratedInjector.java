/*
 * Hilt entry point installed in the fragment component, through which
 * SelectBackgroundBehindFragment receives its injected members.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectBackgroundBehindFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SelectBackgroundBehindFragment_GeneratedInjector {
  /**
   * The fragment instance passed in is the one whose injected members are filled.
   */
  void injectSelectBackgroundBehindFragment(SelectBackgroundBehindFragment selectBackgroundBehindFragment);
}
