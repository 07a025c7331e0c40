/*
 * Hilt entry point installed in the activity component, which implements it; calling
 * injectCustomSuccessfullyActivity fills the @Inject members of a CustomSuccessfullyActivity.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CustomSuccessfullyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CustomSuccessfullyActivity_GeneratedInjector {
  void injectCustomSuccessfullyActivity(CustomSuccessfullyActivity customSuccessfullyActivity);
}
