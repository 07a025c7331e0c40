/*
 * Gives the wallpaper detail screen its rewarded, native and interstitial ad managers, each behind
 * dagger.Lazy. A manager is built only when get() is first called, and later calls return that
 * same instance. The view model has no logic of its own, only a getter that shortens access to the
 * detail-list native ad manager.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdBottomWallpaperManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListDetailWallpaperManager
import zipper.lockscreens.customize.wallpaper.ads.rewarded.RewardedAdManager

@HiltViewModel
class WallpaperDetailAdViewModel @Inject constructor(
    val rewardedAdManager: dagger.Lazy<RewardedAdManager>,
    val nativeAdBottomWallpaperManager: dagger.Lazy<NativeAdBottomWallpaperManager>,
    val nativeAdListDetailWallpaperManager: dagger.Lazy<NativeAdListDetailWallpaperManager>,
    val interAdAllManager: dagger.Lazy<InterAdAllManager>,
) : ViewModel() {

    val nativeAdDetail: NativeAdListDetailWallpaperManager
        get() = nativeAdListDetailWallpaperManager.get()

    companion object
}
