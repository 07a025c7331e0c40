/*
 * Gives the background selection screen lazily resolved banner, interstitial and app-open ad
 * managers through Hilt injection. It has no logic of its own, so callers call get() on the
 * manager they need.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.background

import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager

@HiltViewModel
class SelectBackgroundAdViewModel @Inject constructor(
    val bannerAdManager: Lazy<BannerAdManager>,
    val interAdAllManager: Lazy<InterAdAllManager>,
    val openAdManager: Lazy<OpenAdManager>,
) : ViewModel() {

    companion object
}
