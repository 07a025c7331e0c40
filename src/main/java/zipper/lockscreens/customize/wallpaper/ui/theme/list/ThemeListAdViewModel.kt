/*
 * Gives the theme list access to its ad managers and gates the full-screen ad on remote config.
 * Each manager is wrapped in dagger Lazy, so it is created on its first get().
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListThemeManager
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

@HiltViewModel
class ThemeListAdViewModel @Inject constructor(
    val bannerAdManager: Lazy<BannerAdManager>,
    val interAdAllManager: Lazy<InterAdAllManager>,
    val nativeAdListThemeManager: Lazy<NativeAdListThemeManager>,
) :
    ViewModel() {

    /**
     * When the config flag is off, onDismiss runs at once so the caller always continues.
     * Otherwise the manager shows the ad for screenName and calls onDismiss when it finishes.
     */
    fun showInterAll(activity: FragmentActivity, screenName: String, onDismiss: () -> Unit) {
        if (!ConfigManager.isOnInterAdAll) {
            onDismiss.invoke()
        } else {
            interAdAllManager.get().show(activity, screenName) { onDismiss.invoke() }
        }
    }

    companion object
}
