/*
 * Holds one of two callbacks, chosen by $dispatch. With 0, $binding is an
 * ActivityThemeDetailBinding and p1 is a native ad load status that can hide the bottom
 * nativeFormat view. With any other value, $binding is a no-argument function that runs whenever a
 * Boolean arrives.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.databinding.ActivityThemeDetailBinding

/**
 * Native ad load status observer (holding the binding) or a boolean callback that runs a wrapped action.
 */
class ThemeDetailBottomAdStatusObserver(
    val `$binding`: Any,
    val `$dispatch`: Int,
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (`$dispatch`) {
            0 -> {
                val viewModel = p1 as BaseNativeAdManager.LoadStatus? ?: return
                val binding = `$binding` as ActivityThemeDetailBinding
                // OFF removes the view from the layout with gone, FAIL hides it with invisible so
                // its space stays, and other statuses change nothing.
                if (viewModel == BaseNativeAdManager.LoadStatus.OFF) {
                    binding.nativeFormat.apply {
                        synchronized(this@apply) {
                            stopLoading()
                            gone()
                        }
                    }
                }
                if (viewModel == BaseNativeAdManager.LoadStatus.FAIL) {
                    binding.nativeFormat.apply {
                        synchronized(this@apply) {
                            stopLoading()
                            invisible()
                        }
                    }
                }
            }

            else -> {
                // The cast throws on a null or non-Boolean payload; the Boolean's value is not
                // checked, so true and false both run the action.
                p1 as Boolean
                @Suppress("UNCHECKED_CAST")
                (`$binding` as () -> Any?).invoke()
            }
        }
    }
}
