/*
 * Callable that advances an ad-loading sequence by asking OpenAdManager.loadAdInSequence to try
 * the entry after index, keeping the same list and callbacks.
 */
package zipper.lockscreens.customize.wallpaper.ads.open

import com.google.android.gms.ads.appopen.AppOpenAd

class LoadNextOpenAd(
    private val manager: OpenAdManager,
    private val index: Int,
    private val list: List<Triple<String, Boolean, Int>>,
    private val onExhausted: () -> Unit,
    private val onLoaded: (AppOpenAd?) -> Unit
) : () -> Unit {

    override fun invoke() {
        manager.loadAdInSequence(index + 1, list, onExhausted, onLoaded)
    }
}
