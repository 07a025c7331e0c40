/*
 * Hilt-injected ViewModel with no logic that exposes two dagger Lazy ad managers, so each manager
 * is created only when a caller first calls get() on it.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip

import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager

@HiltViewModel
class SelectZipStyleAdViewModel @Inject constructor(
    val bannerAdManager: dagger.Lazy<BannerAdManager>,
    val interAdAllManager: dagger.Lazy<InterAdAllManager>,
) : ViewModel() {
}
