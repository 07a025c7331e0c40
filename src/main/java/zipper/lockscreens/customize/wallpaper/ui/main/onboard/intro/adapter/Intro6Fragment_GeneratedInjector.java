/*
 * Hilt entry point in the fragment component through which Intro6Fragment gets its injected
 * dependencies when it is attached.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Intro6Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Intro6Fragment_GeneratedInjector {
  void injectIntro6Fragment(Intro6Fragment intro6Fragment);
}
