/*
 * Hilt view model exposing a lazily provided event tracking manager, which is constructed only
 * when a caller first calls get() on it.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success

import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

@HiltViewModel
class WallpaperSaveSuccessViewModel @Inject constructor(
    val eventTrackingManager: Lazy<EventTrackingManager>
) : ViewModel() {
    companion object
}
