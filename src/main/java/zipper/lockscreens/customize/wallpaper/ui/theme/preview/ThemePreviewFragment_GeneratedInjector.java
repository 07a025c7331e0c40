/*
 * Hilt entry point installed in the fragment component; the generated component implements it, and
 * calling the method injects the members of ThemePreviewFragment.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThemePreviewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ThemePreviewFragment_GeneratedInjector {
  void injectThemePreviewFragment(ThemePreviewFragment themePreviewFragment);
}
