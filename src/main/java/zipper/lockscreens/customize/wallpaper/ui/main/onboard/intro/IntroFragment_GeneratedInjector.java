/*
 * Hilt entry point installed in the fragment component; its one method injects IntroFragment's
 * fields, and OriginatingElement ties the interface to IntroFragment.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IntroFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface IntroFragment_GeneratedInjector {
  void injectIntroFragment(IntroFragment introFragment);
}
