/*
 * Gives the home screen access to its ad managers and shows the all-screen interstitial only when
 * a config flag allows it. The caller's dismiss callback runs right away if the flag is off, or is
 * handed to the interstitial manager to call back later, so the caller's flow goes on either way.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.BaseInterAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdHomeManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.ads.rewarded.RewardedAdManager
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

/**
 * Each manager sits behind a Dagger Lazy, so none is built until its get() is called.
 */
@HiltViewModel
class HomeAdViewModel @Inject constructor(
    val interAdAllManager: Lazy<InterAdAllManager>,
    val rewardedAdManager: Lazy<RewardedAdManager>,
    val nativeAdHomeManager: Lazy<NativeAdHomeManager>,
    val bannerAdManager: Lazy<BannerAdManager>,
    val openAdManager: Lazy<OpenAdManager>,
) : ViewModel() {

    fun showInterAll(activity: FragmentActivity, onDismiss: () -> Unit) {
        // With the flag off, onDismiss runs synchronously and InterAdAllManager is never created.
        if (!ConfigManager.isOnInterAdAll) {
            onDismiss.invoke()
            return
        }

        val baseAdmanager: BaseInterAdManager = interAdAllManager.get()
        // The string is passed to show as a label for this call, and onDismiss runs whenever show
        // invokes its trailing lambda.
        baseAdmanager.show(activity, "click_home_function") { onDismiss() }
    }
}
