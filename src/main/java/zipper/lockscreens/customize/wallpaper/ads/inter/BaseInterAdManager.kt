/*
 * load() builds the id list, high-floor ids then the normal id, and loadAdInSequence tries each in
 * turn, moving to the next 16 ms after a failure and storing the first ad that loads with its id.
 * show() checks the conditions, shows a loading dialog, polls while a load is still running, then
 * takes the ad out of mInterstitialAd and shows it. The local doOnDone closes every path of one
 * show() call and posts a fresh load(). mIsLoading and mInterstitialAd gate load(), and
 * AdHelper.isDisableOpenAd stays set from the dialog until doOnDone.
 */
package zipper.lockscreens.customize.wallpaper.ads.inter

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import dagger.Lazy
import kotlinx.coroutines.delay
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.ads.loading.InterAdLoadingDialog
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.mainLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.ui.common.isLiving

/**
 * Holds at most one loaded interstitial, loaded by walking the high-floor ids first and the normal
 * id last. show() always ends by calling onDismiss, whether an ad was shown or not.
 */
abstract class BaseInterAdManager(val eventTrackingManager: Lazy<EventTrackingManager>) {

    /**
     * Read on the first load and cached in highFloorAdIds; an empty result is fetched again on the
     * next load.
     */
    abstract fun getHighPriorityAdId(): ArrayList<String>

    /**
     * Appended after the high-floor ids, so it is the last fallback.
     */
    abstract fun getNormalAdId(): String

    abstract fun getScreenName(): String

    /**
     * Checked in show() after canLoadAd and the activity check; false ends show() through doOnDone
     * without an ad.
     */
    abstract suspend fun showConditions(): Boolean

    /**
     * Non-null blocks load(); show() clears it before showing.
     */
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Id that loaded mInterstitialAd, sent with the show and click events.
     */
    var mAdId: String = ""
    /**
     * True from the start of a load until an ad loads, the list runs out or an exception is
     * caught; it blocks a second load and makes show() poll.
     */
    var mIsLoading: Boolean = false
    var highFloorAdIds: ArrayList<String>? = null

    fun load() {
        if (mIsLoading || mInterstitialAd != null) return
        // Returns before mIsLoading is set, so a later call can still start a load.
        if (!AdHelper.canLoadAd() || !NetworkUtils.isConnected()) return

        runCatchException({
            mIsLoading = true
            // A cached empty list counts as missing, so getHighPriorityAdId is called again; a
            // non-empty cache is reused.
            val highIds = highFloorAdIds?.takeIf { it.isNotEmpty() }
                ?: getHighPriorityAdId().also { highFloorAdIds = it }
            // For example, high ids [h1, h2] and normal id n give [h1, h2, n], tried at indices 0,
            // 1, 2.
            val adIds = mutableListOf<String>()
            adIds.addAll(highIds)
            adIds.add(getNormalAdId())

            loadAdInSequence(0, adIds, onExhausted = {
                mIsLoading = false
            }, onLoaded = { adId, ad ->
                mIsLoading = false
                mInterstitialAd = ad
                mAdId = adId
            })
        }, { e ->
            e.printStackTrace()
            // Resetting mIsLoading here keeps one thrown exception from blocking every later load.
            CrashlyticsHelper.recordException("AdsManager: " + e.message, e)
            mIsLoading = false
        })
    }

    fun loadAdInSequence(
        index: Int,
        adIds: List<String>,
        onExhausted: () -> Unit,
        onLoaded: (String, InterstitialAd) -> Unit
    ) {
        // adIds always holds at least the normal id, so index 0 is valid.
        val adId = adIds[index]
        InterstitialAd.load(AdHelper.context, adId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                Logger.logAction("InterAd ${getScreenName()} index[$index] load success!")
                onLoaded(adId, ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger.logAction("InterAd ${getScreenName()} index[$index] load failed!")
                AdHelper.logFailed(getScreenName(), "inter", error)
                // With three ids, a failure at index 2 calls onExhausted; a failure at 0 or 1
                // posts the next index.
                if (index >= adIds.lastIndex) {
                    onExhausted()
                } else {
                    // Posted rather than called inside the failure callback.
                    postDelayedSkipException(16L) {
                        loadAdInSequence(index + 1, adIds, onExhausted, onLoaded)
                    }
                }
            }
        })
    }

    /**
     * onDismiss runs exactly once on every path: conditions not met, no ad, load timeout, show
     * failure or dismissal.
     */
    fun show(activity: FragmentActivity, placementInter: String, onDismiss: () -> Unit) {
        // Local to this show() call, so each call has its own once-only guard.
        var isDone = false
        fun doOnDone() {
            if (isDone) return
            isDone = true
            AdHelper.isDisableOpenAd = false
            InterAdLoadingDialog.hide(activity.supportFragmentManager)
            // onDismiss is posted before the refill load, so the caller runs first.
            postDelayedSkipException { onDismiss() }
            postDelayedSkipException { load() }
        }

        mainLaunch {
            try {
                if (!AdHelper.canLoadAd() || !activity.isLiving() || !showConditions()) {
                    doOnDone()
                    return@mainLaunch
                }
                // No ad and no load in flight means there is nothing to wait for.
                if (mInterstitialAd == null && !mIsLoading) {
                    doOnDone()
                    return@mainLaunch
                }
                val fragmentManager = activity.supportFragmentManager
                // A failure to show the dialog is only printed; the ad is still shown.
                try {
                    if (fragmentManager.isLiving()) {
                        InterAdLoadingDialog().show(fragmentManager, "InterAdLoadingDialog")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Set before the ad appears so the return from it shows no open ad; doOnDone
                // clears it.
                AdHelper.isDisableOpenAd = true
                // Waits for a load in flight, polling every 150 ms for at most 3 s.
                val startShowTime = System.currentTimeMillis()
                runInBackground {
                    // The loop ends when mIsLoading turns false or 3000 ms have passed since
                    // startShowTime, about 20 polls at most.
                    while (mIsLoading && System.currentTimeMillis() - startShowTime <= 3000) {
                        delay(150L)
                    }
                }
                val ad = mInterstitialAd
                val adId = mAdId
                // The ad can still be null after the timeout, and the activity may have died while
                // polling.
                if (ad == null || !activity.isLiving()) {
                    doOnDone()
                    return@mainLaunch
                }
                // Taken out of the field so it is shown once and the next load can start.
                mInterstitialAd = null
                ad.setOnPaidEventListener { adValue -> AdHelper.logPaidEvent(ad, adValue) }
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        Logger.logAction("InterAd $placementInter show success!")
                        AdHelper.lastTimeShowInterAds = System.currentTimeMillis()
                        // The dialog stays under the ad for 250 ms after it appears.
                        postDelayedSkipException(250L) {
                            InterAdLoadingDialog.hide(activity.supportFragmentManager)
                        }
                        // 1 marks a shown ad; the failure path records 0.
                        eventTrackingManager.get().recordShowAdsEvent(1, adId, "inter", placementInter)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        AdHelper.lastTimeShowInterAds = System.currentTimeMillis()
                        // Cleared before doOnDone so this ad sends no further callbacks.
                        ad.fullScreenContentCallback = null
                        doOnDone()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        AdHelper.logShowFailed(placementInter, "inter", adError)
                        ad.fullScreenContentCallback = null
                        eventTrackingManager.get().recordShowAdsEvent(0, adId, "inter", placementInter)
                        doOnDone()
                    }

                    override fun onAdClicked() {
                        // A click sends the user out of the app; dismissal clears the switch again
                        // through doOnDone.
                        AdHelper.isDisableOpenAd = true
                        eventTrackingManager.get().recordClickAdsEvent(adId, "inter", placementInter)
                    }
                }
                ad.show(activity)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception still ends in doOnDone, so onDismiss runs.
                doOnDone()
            }
        }
    }

    fun release() {
        // A load still in flight is not cancelled; its onLoaded can set mInterstitialAd again
        // after release.
        mInterstitialAd?.fullScreenContentCallback = null
        mInterstitialAd?.setOnPaidEventListener(null)
        mInterstitialAd = null
        mIsLoading = false
    }
}
