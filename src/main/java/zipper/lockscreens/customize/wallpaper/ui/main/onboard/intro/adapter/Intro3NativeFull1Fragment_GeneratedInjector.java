/*
 * Hilt entry point installed in the fragment component. Hilt injects Intro3NativeFull1Fragment's
 * dependencies through its single inject method when the fragment is attached.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Intro3NativeFull1Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Intro3NativeFull1Fragment_GeneratedInjector {
  void injectIntro3NativeFull1Fragment(Intro3NativeFull1Fragment intro3NativeFull1Fragment);
}
