/*
 * A callable that makes the binding's layoutAd invisible, so it can be passed wherever a () ->
 * Unit callback is expected.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding

// Hides the banner ad container
internal class HideBannerAdLayout(private val binding: LayoutBannerAdsBinding) : () -> Unit {
  override operator fun invoke() {
    binding.layoutAd.invisible()
  }
}
