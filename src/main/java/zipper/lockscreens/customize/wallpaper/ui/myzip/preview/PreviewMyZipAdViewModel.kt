/*
 * Decides whether the interstitial ad runs when a theme is clicked. If
 * ConfigManager.isOnInterAdAll is off, onDismiss runs at once; otherwise the manager shows the ad
 * under the click_theme placement and calls onDismiss when it is dismissed. Either way, the
 * caller's next step goes through onDismiss. The banner manager is only exposed to callers.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

@HiltViewModel
class PreviewMyZipAdViewModel @Inject constructor(
    val bannerAdManager: Lazy<BannerAdManager>,
    val interAdAllManager: Lazy<InterAdAllManager>
) : ViewModel() {

    fun showInterAll(activity: FragmentActivity, onDismiss: () -> Unit) {
        if (!ConfigManager.isOnInterAdAll) {
            onDismiss()
            return
        }
        interAdAllManager.get().show(
            activity = activity,
            placementInter = "click_theme",
            onDismiss = { onDismiss() }
        )
    }

    companion object

}
