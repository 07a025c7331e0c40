/*
 * Shows the bottom ad once, coloured to match the visible wallpaper. It captures the current
 * page's root view as a bitmap, takes its dominant colour and hands that colour to the activity
 * callbacks. The outer runCatching swallows any exception along the way.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.common.utils.capture
import zipper.lockscreens.customize.wallpaper.ui.common.ColorImage

internal class WallpaperDetailFirstShowBottomAd(
    private val activity: WallpaperDetailActivity
) {

    fun run() {
        runCatching {
            // Nothing happens on small-RAM devices, after the ad was already shown, or once the
            // binding is gone.
            if (!AppConfig.isSmallRamDevice(activity) && !activity.isFirstShowBottomAd && activity.binding != null) {
                activity.getCurrentViewHolder()?.let { viewHolder ->
                    viewHolder.binding.rootView?.capture()?.let { bitmap ->
                        if (bitmap.isRecycled) return@let
                        ColorImage.getDominantColorFromImage(bitmap) { color ->
                            runCatching {
                                // The inner runCatching lets the flag below be set even when the
                                // callback throws.
                                WallpaperDetailActivityCallbacks(activity, 0).invoke(color)
                            }
                            activity.isFirstShowBottomAd = true
                        }
                    }
                }
            }
            activity.isFirstShowBottomAd = false
        }
    }
}
