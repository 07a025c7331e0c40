/*
 * A Hilt-injected ViewModel that holds only a lazy handle to the banner ad manager, which is not
 * built until get() is first called on it.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager

@HiltViewModel
@StabilityInferred(parameters = 0)
class SelectBackgroundBehindAdViewModel @Inject constructor(
    val bannerAdManager: Lazy<BannerAdManager>
) : ViewModel() {
    companion object {}
}
