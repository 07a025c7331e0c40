/*
 * A Hilt-injected ViewModel that holds only lazy handles to the banner and interstitial ad
 * managers and adds no logic of its own. Neither manager is built until get() is first called on
 * its handle.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager

@HiltViewModel
@StabilityInferred(parameters = 0)
class SelectSoundStyleAdViewModel @Inject constructor(
    val bannerAdManager: Lazy<BannerAdManager>,
    val interAdAllManager: Lazy<InterAdAllManager>
) : ViewModel() {
    companion object {}
}
