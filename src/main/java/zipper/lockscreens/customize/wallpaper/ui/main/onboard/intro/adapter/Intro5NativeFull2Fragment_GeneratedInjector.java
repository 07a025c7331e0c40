/*
 * Hilt entry point in the fragment component through which Intro5NativeFull2Fragment gets its
 * injected dependencies when the fragment is attached.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Intro5NativeFull2Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Intro5NativeFull2Fragment_GeneratedInjector {
  void injectIntro5NativeFull2Fragment(Intro5NativeFull2Fragment intro5NativeFull2Fragment);
}
