/*
 * Hilt entry point in the fragment component through which Intro4Fragment gets its injected
 * dependencies when it is attached.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Intro4Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Intro4Fragment_GeneratedInjector {
  void injectIntro4Fragment(Intro4Fragment intro4Fragment);
}
