/*
 * Runs one retry of a list-manager native ad load. It starts a new LoadNativeAd with one retry
 * fewer. If starting it throws, NativeAdLoadErrorHandler gets the same reduced count, so the
 * thrown-exception path and the failed-load path use one shared retry budget.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import com.google.android.gms.ads.nativead.NativeAd
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException

internal class RetryLoadNativeAd(
    private val manager: BaseListNativeAdManager,
    private val adId: String,
    private val retryCount: Int,
    private val screenType: String,
    private val onDone: (NativeAd?) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        runCatchException(
            LoadNativeAd(manager, adId, onDone, screenType, retryCount - 1),
            NativeAdLoadErrorHandler(manager, adId, retryCount - 1, screenType, onDone),
        )
    }
}
