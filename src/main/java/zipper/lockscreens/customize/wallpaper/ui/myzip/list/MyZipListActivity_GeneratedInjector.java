/*
 * Hilt entry point in the activity component through which MyZipListActivity gets its injected
 * dependencies when it is created.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyZipListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyZipListActivity_GeneratedInjector {
  void injectMyZipListActivity(MyZipListActivity myZipListActivity);
}
