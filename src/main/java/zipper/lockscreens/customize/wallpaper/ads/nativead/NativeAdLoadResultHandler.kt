/*
 * Receives the outcome of one ad id within a sequential list load. A non-null ad goes to onLoaded
 * and ends the sequence. A null result either reports exhaustion at the last entry or schedules
 * LoadNextNativeAd for the following index after a 16 delay.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import com.google.android.gms.ads.nativead.NativeAd
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException

internal class NativeAdLoadResultHandler(
    private val adId: String,
    private val index: Int,
    private val isHigh: Boolean,
    private val onLoaded: (NativeAd?) -> Unit,
    private val list: List<String>,
    private val onExhausted: () -> Unit,
    private val manager: BaseListNativeAdManager,
    private val isHighRetry: Boolean
) : Function1<NativeAd?, Unit> {
    override fun invoke(nativeAd: NativeAd?) {
        nativeAd?.let {
            Logger.logAction("NativeAd In List $adId index[$index] isHigh:$isHigh load success!")
            onLoaded.invoke(it)
        } ?: run {
            Logger.logAction("NativeAd In List $adId index[$index] isHigh:$isHigh load failed!")
            // Example: with a three-entry list, a failure at index 2 calls onExhausted, while a
            // failure at index 1 schedules index 2. An empty list gives -1 here, so it is
            // exhausted at once. The next step passes isHighRetry, not isHigh.
            if (index >= list.size - 1) {
                onExhausted.invoke()
            } else {
                postDelayedSkipException(
                    16, LoadNextNativeAd(
                        manager, index, list, adId, isHighRetry, onExhausted, onLoaded
                    )
                )
            }
        }
    }
}
