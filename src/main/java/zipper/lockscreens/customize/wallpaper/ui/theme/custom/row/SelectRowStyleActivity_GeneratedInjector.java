/*
 * Hilt entry point in the activity component, which implements it; calling
 * injectSelectRowStyleActivity fills the @Inject members of a SelectRowStyleActivity.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.row;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectRowStyleActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SelectRowStyleActivity_GeneratedInjector {
  void injectSelectRowStyleActivity(SelectRowStyleActivity selectRowStyleActivity);
}
