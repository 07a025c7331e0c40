/*
 * Hilt entry point installed in the fragment component; its one method injects Intro1Fragment's
 * fields, and OriginatingElement ties the interface to Intro1Fragment.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Intro1Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Intro1Fragment_GeneratedInjector {
  void injectIntro1Fragment(Intro1Fragment intro1Fragment);
}
