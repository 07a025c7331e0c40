/*
 * Handles an exception thrown while starting a list-manager native ad load. It prints the trace,
 * then either ends with onDone(null) when i, the retries left, is zero or below, or posts a
 * delayed RetryLoadNativeAd that spends one more.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import com.google.android.gms.ads.nativead.NativeAd
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException

internal class NativeAdLoadErrorHandler(
    private val manager: BaseListNativeAdManager,
    private val adId: String,
    private val i: Int,
    private val screenType: String,
    private val onDone: (NativeAd?) -> Unit,
): Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        e.printStackTrace()
        if (i <= 0) {
            onDone.invoke(null)
        } else {
            postDelayedSkipException {
                RetryLoadNativeAd(manager, adId, i, screenType, onDone).invoke()
            }
        }
    }
}
