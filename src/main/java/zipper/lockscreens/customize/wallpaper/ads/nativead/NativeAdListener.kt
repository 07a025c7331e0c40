package zipper.lockscreens.customize.wallpaper.ads.nativead

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException

internal class NativeAdListener(
    private val manager: BaseListNativeAdManager,
    private val screenType: String,
    private val retryCount: Int,
    private val adId: String,
    private val onDone: (NativeAd?) -> Unit,
): AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        AdHelper.isDisableOpenAd = true
        Logger.logAction("NativeListManager (${hashCode()}) of ${manager.currentScreenType} onAdClicked!")
        val eventTrackingManager = manager.eventTrackingManager.get()
        eventTrackingManager.recordClickAdsEvent(adId, "native", manager.currentScreenType)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdHelper.logFailed(screenType, "native_list", error)
        // With isImpression false, sendTrackingEvent records nothing for this failure.
        backgroundLaunch {
            sendTrackingEvent(false, manager, adId, screenType)
        }
        // 0 means no retries are left, so null is reported. Otherwise a delayed RetryLoadNativeAd
        // loads again with retryCount - 1.
        if (retryCount == 0) {
            onDone.invoke(null)
        } else {
            postDelayedSkipException {
                RetryLoadNativeAd(manager, adId, retryCount, screenType, onDone).invoke()
            }
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        manager.isImpressed = true
        Logger.logAction("NativeListManager (${hashCode()}) of ${manager.currentScreenType} onAdImpression!")
        backgroundLaunch {
            // Impressions are tagged with manager.currentScreenType, while failures use the
            // screenType given when the load started.
            sendTrackingEvent(true, manager, adId, manager.currentScreenType)
        }
    }
}
