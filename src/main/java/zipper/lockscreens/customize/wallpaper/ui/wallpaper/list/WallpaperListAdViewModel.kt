/*
 * Hilt view model that gives the wallpaper list screen lazy access to the banner, interstitial and
 * list native ad managers, and puts interstitial display behind a config flag.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.list

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListWallpaperManager
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

@HiltViewModel
class WallpaperListAdViewModel @Inject constructor(
    val bannerAdManager: Lazy<BannerAdManager>,
    val interAdAllManager: Lazy<InterAdAllManager>,
    val nativeAdListWallpaperManager: Lazy<NativeAdListWallpaperManager>,
) : ViewModel() {
    /**
     * If ConfigManager.isOnInterAdAll is off, onDismiss runs at once so the caller carries on
     * without an ad. Otherwise it runs from the interstitial manager's show callback.
     */
    fun showInterAll(activity: FragmentActivity, screenName: String, onDismiss: () -> Unit) {
        if (!ConfigManager.isOnInterAdAll) {
            onDismiss()
            return
        }
        interAdAllManager.get().show(
            activity,
            screenName
        ) {
            onDismiss()
        }
    }

    companion object
}
