/*
 * A no-argument callable that hides part of a banner ad layout: with classId 0 it hides the whole
 * ad container with gone(), and with any other value it makes only the loading layout invisible,
 * so that layout keeps its space.
 */
package zipper.lockscreens.customize.wallpaper.ui.main

import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding

private class ViewVisibilityAction(
    private val binding: LayoutBannerAdsBinding,
    private val classId: Int
) :
    () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                binding.layoutAd.gone()
            }

            else -> {
                binding.loadingLayout.invisible()
            }
        }
    }
}
