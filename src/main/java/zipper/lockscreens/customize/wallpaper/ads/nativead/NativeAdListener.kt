/*
 * Receives ad SDK callbacks for one native ad and routes them to one of two manager kinds, a
 * single-ad manager or a list manager; each public constructor sets exactly one of them. Clicks
 * and impressions are logged and recorded as tracking events. A failed load is logged, then either
 * ends with onDone(null) or posts a delayed retry. retryCount is the number of retries still
 * allowed, and on the list path each retry builds a fresh listener with one fewer.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException

internal class NativeAdListener private constructor(
    private val listManager: BaseListNativeAdManager?,
    private val nativeManager: BaseNativeAdManager?,
    private val screenType: String,
    private val retryCount: Int,
    private val adId: String,
    private val onDone: (NativeAd?) -> Unit,
): AdListener() {

    /**
     * List-manager form: screenType is fixed here and used only for failure logging, while clicks
     * and impressions read the manager's currentScreenType.
     */
    constructor(
        manager: BaseListNativeAdManager,
        screenType: String,
        retryCount: Int,
        adId: String,
        onDone: (NativeAd?) -> Unit,
    ) : this(manager, null, screenType, retryCount, adId, onDone)

    /**
     * Single-ad form: the screen type is read from the manager once, at construction.
     */
    constructor(
        manager: BaseNativeAdManager,
        adId: String,
        retryCount: Int,
        onDone: (NativeAd?) -> Unit,
    ) : this(null, manager, manager.getScreenType(), retryCount, adId, onDone)

    override fun onAdClicked() {
        super.onAdClicked()
        // Set on every click, before either branch and even when neither manager is present.
        AdHelper.isDisableOpenAd = true
        val nativeManager = nativeManager
        if (nativeManager != null) {
            Logger.logAction("NativeManager (${this.hashCode()}) of ${nativeManager.getScreenType()} onAdClicked!")
            // The after_intro2 and after_intro3 screens are recorded with the format native_full;
            // every other screen records native.
            nativeManager.eventTrackingManager.get()
                .recordClickAdsEvent(
                    adId,
                    if (nativeManager.getScreenType() == "after_intro2" ||
                        nativeManager.getScreenType() == "after_intro3"
                    ) "native_full" else "native",
                    nativeManager.getScreenType()
                )
            return
        }
        // Both managers cannot be null through the public constructors; this return just ends the
        // handling.
        val manager = listManager ?: return
        Logger.logAction("NativeListManager (${hashCode()}) of ${manager.currentScreenType} onAdClicked!")
        val eventTrackingManager = manager.eventTrackingManager.get()
        // Unlike the single-ad branch, the list branch records the click directly and always with
        // the format native.
        eventTrackingManager.recordClickAdsEvent(adId, "native", manager.currentScreenType)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val nativeManager = nativeManager
        if (nativeManager != null) {
            Logger.logAction("Ads native ${nativeManager.getScreenType()} load failed!")
            AdHelper.logFailed(
                nativeManager.getScreenType(),
                "native",
                error
            )
            // Only impressions are recorded, so a failed load launches an empty tracking job
            backgroundLaunch { }
            // With no retries left the chain ends with null. Otherwise the next attempt is posted
            // with a delay, and classId 0 spends one retry.
            if (retryCount <= 0) onDone(null)
            else postDelayedSkipException {
                NativeAdRetryAction(nativeManager, adId, retryCount, onDone, 0).invoke()
            }
            return
        }
        val manager = listManager ?: return
        // List failures are logged under native_list and the constructor's screenType, not under
        // currentScreenType.
        AdHelper.logFailed(screenType, "native_list", error)
        // sendTrackingEvent records nothing when isImpression is false, so this job has no effect.
        backgroundLaunch {
            sendTrackingEvent(false, manager, adId, screenType)
        }
        // Example: a load with retryCount 2 fails and posts a retry with 1. That load fails and
        // posts one with 0. That failure arrives here and calls onDone(null), which makes three
        // loads in all.
        if (retryCount <= 0) {
            onDone.invoke(null)
        } else {
            postDelayedSkipException {
                RetryLoadNativeAd(manager, adId, retryCount, screenType, onDone).invoke()
            }
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        val nativeManager = nativeManager
        if (nativeManager != null) {
            // The flag is set before the tracking job is launched, so it is already true when this
            // callback returns.
            nativeManager.isImpressed = true
            Logger.logAction("NativeManager (${this.hashCode()}) of ${nativeManager.getScreenType()} onAdImpression!")
            backgroundLaunch {
                nativeManager.eventTrackingManager.get()
                    .recordShowAdsEvent(
                        1,
                        adId,
                        if (nativeManager.getScreenType() == "after_intro2" ||
                            nativeManager.getScreenType() == "after_intro3"
                        ) "native_full" else "native",
                        nativeManager.getScreenType()
                    )
            }
            return
        }
        val manager = listManager ?: return
        manager.isImpressed = true
        Logger.logAction("NativeListManager (${hashCode()}) of ${manager.currentScreenType} onAdImpression!")
        backgroundLaunch {
            // currentScreenType is read inside the job when it runs, not at the moment of the
            // callback.
            sendTrackingEvent(true, manager, adId, manager.currentScreenType)
        }
    }
}
