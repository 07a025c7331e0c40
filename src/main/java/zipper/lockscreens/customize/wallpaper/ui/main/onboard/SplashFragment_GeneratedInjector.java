/*
 * Hilt entry point installed in the fragment component; its one method injects SplashFragment's
 * fields, and OriginatingElement ties the interface to SplashFragment.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SplashFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
