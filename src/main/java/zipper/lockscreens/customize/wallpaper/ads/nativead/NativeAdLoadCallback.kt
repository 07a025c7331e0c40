/*
 * Handles a load result for a manager. With classId 0, the argument must be an Exception: it is
 * printed, recorded to Crashlytics and followed by loadOnFailed. Any other classId expects a
 * NativeAd, which becomes the current ad and is reported as SUCCESS.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import com.google.android.gms.ads.nativead.NativeAd
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper

class NativeAdLoadCallback(
    private val manager: BaseNativeAdManager,
    private val classId: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (classId) {
            0 -> {
                val error = it as Exception
                error.printStackTrace()
                CrashlyticsHelper.recordException("AdsManager: ${error.message}", error)
                manager.loadOnFailed()
            }
            else -> {
                val ad = it as NativeAd
                manager.isDownloadingAd = false
                // At most two ads are kept. The ad from two loads back is destroyed after its paid
                // listener is cleared, and the current ad moves to previous.
                manager.mPreviousAd?.setOnPaidEventListener(null)
                manager.mPreviousAd?.destroy()
                manager.mPreviousAd = manager.mNativeAd
                manager.mNativeAd = ad
                // A NativeAdLFO2Manager publishes the ad only after show was requested. Other
                // managers publish it at once.
                if (manager !is NativeAdLFO2Manager || manager.isShowCalled) {
                    manager.isShowCalled = false
                    manager.postNewAd()
                }
                manager.loading.postValue(BaseNativeAdManager.LoadStatus.SUCCESS)
            }
        }
    }
}
