/*
 * Hilt entry point in the activity component through which MyZipApplySuccessfullyActivity gets its
 * injected dependencies when the activity is created.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyZipApplySuccessfullyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyZipApplySuccessfullyActivity_GeneratedInjector {
  void injectMyZipApplySuccessfullyActivity(MyZipApplySuccessfullyActivity myZipApplySuccessfullyActivity);
}
