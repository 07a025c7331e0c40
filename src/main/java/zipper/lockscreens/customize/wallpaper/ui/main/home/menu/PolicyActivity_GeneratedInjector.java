/*
 * Hilt entry point installed in the activity component; its one method injects PolicyActivity's
 * fields, and OriginatingElement ties the interface to PolicyActivity.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home.menu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PolicyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PolicyActivity_GeneratedInjector {
  void injectPolicyActivity(PolicyActivity policyActivity);
}
