package zipper.lockscreens.customize.wallpaper.ads.nativead

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException

/**
 * Feeds load results back into the retry chain, where retryCount is the number of attempts left
 * for adId.
 */
class NativeAdListener(
    private val manager: BaseNativeAdManager,
    private val adId: String,
    private val retryCount: Int,
    private val onDone: (NativeAd?) -> Unit,
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Set before tracking, so the flag is raised even if recording the click throws.
        AdHelper.isDisableOpenAd = true
        Logger.logAction("NativeManager (${this.hashCode()}) of ${manager.getScreenType()} onAdClicked!")
        manager.eventTrackingManager.get()
            .recordClickAdsEvent(
                adId,
                if (manager.getScreenType() == "after_intro2" ||
                    manager.getScreenType() == "after_intro3"
                ) "native_full" else "native",
                manager.getScreenType()
            )
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Logger.logAction("Ads native ${manager.getScreenType()} load failed!")
        AdHelper.logFailed(
            manager.getScreenType(),
            "native",
            error
        )
        // Only impressions are recorded, so a failed load launches an empty tracking job
        backgroundLaunch { }
        // With zero retries left the chain ends with null. Otherwise the next attempt is posted
        // with a delay, and classId 0 spends one retry.
        if (retryCount == 0) onDone(null)
        else postDelayedSkipException {
            NativeAdRetryAction(manager, adId, retryCount, onDone, 0).invoke()
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // Set before the tracking job is launched, so readers see the impression without waiting
        // for the background write.
        manager.isImpressed = true
        Logger.logAction("NativeManager (${this.hashCode()}) of ${manager.getScreenType()} onAdImpression!")
        backgroundLaunch {
            manager.eventTrackingManager.get()
                .recordShowAdsEvent(
                    1,
                    adId,
                    if (manager.getScreenType() == "after_intro2" ||
                        manager.getScreenType() == "after_intro3"
                    ) "native_full" else "native",
                    manager.getScreenType()
                )
        }
    }
}
