/*
 * Captures the current page's view as a bitmap and stores its dominant color on the activity. The
 * capture is skipped on small-RAM devices, on the first bottom-ad call and when the binding is
 * null.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.common.utils.capture
import zipper.lockscreens.customize.wallpaper.ui.common.ColorImage

internal class ThemeDetailBottomAdCapture(private val activity: ThemeDetailActivity) {

    operator fun invoke() {
        runCatching {
            // runCatching swallows any failure from the capture or the color extraction.
            if (!AppConfig.isSmallRamDevice(activity) && !activity.isFirstShowBottomAd && activity.binding != null) {
                activity.currentItem
                activity.getCurrentViewHolder()?.binding?.root?.capture()?.let {
                    if (it.isRecycled.not()) {
                        ColorImage.getDominantColorFromImage(it) { value ->
                            activity.dominantColorWithAlpha = value
                        }
                    }
                }
            }
            // Reached only if nothing above throws, so later calls are allowed to capture.
            activity.isFirstShowBottomAd = false
        }
    }
}
