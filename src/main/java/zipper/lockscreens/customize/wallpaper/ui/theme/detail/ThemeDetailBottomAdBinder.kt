/*
 * Shows a loaded native ad in the bottom nativeFormat view: it stores the ad as currentNative,
 * sets the view's visibility from currentIsItem, then stops the loading state and binds the ad. A
 * null payload returns before anything changes.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import com.google.android.gms.ads.nativead.NativeAd
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.ActivityThemeDetailBinding

/**
 * Binds a loaded native ad into the bottom ad view of [ThemeDetailActivity].
 */
class ThemeDetailBottomAdBinder(
    val activity: ThemeDetailActivity,
    val binding: ActivityThemeDetailBinding,
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        val viewModel = p1 as NativeAd? ?: return
        activity.currentNative = viewModel
        val isItem = activity.viewModel.currentIsItem()
        // When currentIsItem gives null, visibility is left as it was.
        if (isItem != null) {
            if (isItem) {
                binding.nativeFormat.visible()
            } else {
                binding.nativeFormat.invisible()
            }
        }
        binding.nativeFormat.apply {
            // Locking on the nativeFormat view, as ThemeDetailBottomAdStatusObserver does, keeps
            // stopLoading and bindAd from interleaving with that observer's steps on the same
            // view.
            synchronized(this@apply) {
                stopLoading()
                bindAd(viewModel)
            }
        }
    }
}
