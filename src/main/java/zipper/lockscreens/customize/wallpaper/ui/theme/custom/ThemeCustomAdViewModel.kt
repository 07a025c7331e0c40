/*
 * Gives the theme customization screen lazily resolved banner, interstitial, app-open and rewarded
 * ad managers, and one call that shows an interstitial before the caller continues. Each manager
 * is built only on its first get() call, so creating the view model does not build any of them.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.ads.rewarded.RewardedAdManager
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

@HiltViewModel
class ThemeCustomAdViewModel @Inject constructor(
    val bannerAdManager: Lazy<BannerAdManager>,
    val interAdAllManager: Lazy<InterAdAllManager>,
    val openAdManager: Lazy<OpenAdManager>,
    val rewardedAdManager: Lazy<RewardedAdManager>,
) : ViewModel() {

    fun showInterAll(activity: FragmentActivity, onDismiss: () -> Unit) {
        // When the config flag is off, the callback runs at once, so the caller still moves on
        // without an ad.
        if (!ConfigManager.isOnInterAdAll) return onDismiss()

        interAdAllManager.get().let {
            // onDismiss is passed as the close callback of the shared interstitial manager, so
            // navigation waits for that manager to report the ad closed.
            it.show(activity, "back_home", {
                onDismiss()
            })
        }
    }

    companion object
}
