/*
 * Hilt view model that holds lazy providers for the success screen's native ad manager and
 * interstitial ad manager, so neither is created until get() is called.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success

import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdSuccessManager

@HiltViewModel
class WallpaperSaveSuccessAdViewModel @Inject constructor(
    val nativeAdSuccessManager: Lazy<NativeAdSuccessManager>,
    val interAdAllManager: Lazy<InterAdAllManager>
) : ViewModel() {
    companion object
}
