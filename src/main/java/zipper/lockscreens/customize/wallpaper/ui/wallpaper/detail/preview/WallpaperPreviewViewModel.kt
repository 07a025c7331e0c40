/*
 * Hilt provides this preview view model with an EventTrackingManager wrapped in dagger.Lazy, which
 * creates the tracker only on the first get().
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview

import androidx.lifecycle.ViewModel

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

@HiltViewModel
class WallpaperPreviewViewModel @Inject constructor(
    val eventTrackingManager: Lazy<EventTrackingManager>

) : ViewModel() {
    companion object
}
