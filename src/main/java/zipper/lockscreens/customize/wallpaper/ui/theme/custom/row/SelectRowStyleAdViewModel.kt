/*
 * Hilt-injected view model that only exposes the banner and interstitial ad managers as dagger
 * Lazy handles, so neither manager is built until its get() is first called.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.row

import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager

@HiltViewModel
class SelectRowStyleAdViewModel @Inject constructor(
    val bannerAdManager: Lazy<BannerAdManager>,
    val interAdAllManager: Lazy<InterAdAllManager>
) : ViewModel()
