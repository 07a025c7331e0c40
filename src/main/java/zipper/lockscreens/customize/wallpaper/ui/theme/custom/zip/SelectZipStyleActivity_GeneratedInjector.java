/*
 * Hilt entry point installed in the activity component, through which SelectZipStyleActivity
 * receives its injected members.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectZipStyleActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SelectZipStyleActivity_GeneratedInjector {
  /**
   * The activity instance passed in is the one whose injected members are filled.
   */
  void injectSelectZipStyleActivity(SelectZipStyleActivity selectZipStyleActivity);
}
