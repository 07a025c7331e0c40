/*
 * Hilt entry point in the activity component, which implements it; calling
 * injectSelectSoundStyleActivity fills the @Inject members of a SelectSoundStyleActivity.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectSoundStyleActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SelectSoundStyleActivity_GeneratedInjector {
  void injectSelectSoundStyleActivity(SelectSoundStyleActivity selectSoundStyleActivity);
}
