/*
 * Hilt-injected view model holding a dagger.Lazy BannerAdManager, which is created only when a
 * caller first invokes get().
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.edit_preview

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.banner.BannerAdManager

@HiltViewModel
class PreviewCustomAdViewModel @Inject constructor(
    val bannerAdManager: dagger.Lazy<BannerAdManager>
): ViewModel() {
    companion object
}
