/*
 * Hilt entry point installed in the fragment component; its one method injects Intro2Fragment's
 * fields, and OriginatingElement ties the interface to Intro2Fragment.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Intro2Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Intro2Fragment_GeneratedInjector {
  void injectIntro2Fragment(Intro2Fragment intro2Fragment);
}
