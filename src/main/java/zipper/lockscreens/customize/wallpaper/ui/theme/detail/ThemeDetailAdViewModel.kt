/*
 * Holds the ad managers for the theme detail screen, each wrapped in Dagger Lazy, and decides
 * whether the inter ad for the "apply_theme" placement is shown. No manager is resolved until the
 * property or method that needs it runs.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import zipper.lockscreens.customize.wallpaper.ads.inter.BaseInterAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdBottomThemeManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListDetailThemeManager
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

@HiltViewModel
class ThemeDetailAdViewModel @Inject constructor(
    val interAdAllManager: Lazy<InterAdAllManager>,
    val nativeAdBottomThemeManager: Lazy<NativeAdBottomThemeManager>,
    val nativeAdListDetailThemeManager: Lazy<NativeAdListDetailThemeManager>
) : ViewModel() {

    /**
     * Calls get on each access, and Dagger Lazy returns the same instance after the first call.
     */
    val nativeAdDetail: NativeAdListDetailThemeManager get() = nativeAdListDetailThemeManager.get()

    fun showInterAll(activity: FragmentActivity, onDismiss: () -> Unit) {
        // When the config flag is off, onDismiss runs at once, so the caller's next step still
        // happens without any ad.
        if (!ConfigManager.isOnInterAdAll) return onDismiss()

        // The local variable shadows the constructor property and holds the resolved manager,
        // typed as its base class.
        val interAdAllManager: BaseInterAdManager = interAdAllManager.get()
        // onDismiss runs whenever show reports its end.
        interAdAllManager.show(activity, "apply_theme",
            onDismiss = { onDismiss() }
        )
    }

    companion object
}
