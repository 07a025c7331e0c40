/*
 * Hilt entry point in the fragment component through which Intro7AskAgeFragment gets its injected
 * dependencies when it is attached.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Intro7AskAgeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Intro7AskAgeFragment_GeneratedInjector {
  void injectIntro7AskAgeFragment(Intro7AskAgeFragment intro7AskAgeFragment);
}
