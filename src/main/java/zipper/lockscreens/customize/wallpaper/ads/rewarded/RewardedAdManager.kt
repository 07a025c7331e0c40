/*
 * Keeps at most one preloaded rewarded ad and shows it on request. load builds an ordered list of
 * ad unit ids, with high-floor ids first and the standard reward id last. It walks that list
 * through loadAdInSequence, doLoadReward, DoLoadRewardCallback and RewardedAdLoadListener until
 * one id loads or all fail. show waits for a pending load, takes the ad, attaches full-screen
 * callbacks, reports the outcome and starts the next preload. Both paths share the isLoading flag
 * and mRewardedAd, which prevent parallel loads.
 */
package zipper.lockscreens.customize.wallpaper.ads.rewarded

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import dagger.Lazy
import kotlinx.coroutines.delay
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.ads.loading.RewardAdLoadingDialog
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.mainLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.ui.common.isLiving
import zipper.lockscreens.customize.wallpaper.ui.common.launchOnceWhenResumed

class RewardedAdManager(val eventTrackingManager: Lazy<EventTrackingManager>) {

    /**
     * Holds the preloaded ad. show sets it to null as soon as it takes the ad, so load can fetch a
     * replacement while that ad is on screen.
     */
    var mRewardedAd: RewardedAd? = null
    /**
     * True from the start of load until the waterfall succeeds, fails or throws; show polls it to
     * wait for a pending load.
     */
    var isLoading = false


    /////////////////////////////////////////////////////////////////////////

    fun clearAd() {
        // Detaches the listeners before dropping the reference, so a discarded ad no longer
        // reports paid events or content callbacks.
        mRewardedAd?.onPaidEventListener = null
        mRewardedAd?.fullScreenContentCallback = null
        mRewardedAd = null
    }

    /**
     * Cache of high-floor ids. An empty cached list is ignored and rebuilt from the ConfigManager
     * flags on the next load.
     */
    var highFloorAdIds: ArrayList<String>? = null

    fun load(screenName: String) {
        // Each guard returns silently: only one load runs at a time, only online, only when no ad
        // is already held, and only when AdHelper allows ads.
        if (isLoading) return
        if (!NetworkUtils.isConnected()) return
        if (mRewardedAd != null) return
        if (!AdHelper.canLoadAd()) return

        runCatchException({
            isLoading = true

            // Each Triple is (ad unit id, high-floor flag, retry count), and every entry gets
            // retry 0.
            val adIds = mutableListOf<Triple<String, Boolean, Int>>()

            val highAdIds = highFloorAdIds
                ?.takeIf { it.isNotEmpty() }
                ?: ArrayList<String>().apply {
                    if (ConfigManager.isOnAllRewardHigh1) add(AdHelper.getId(R.string.ADS_ALL_REWARD_HIGH_1_ID))
                    if (ConfigManager.isOnAllRewardHigh2) add(AdHelper.getId(R.string.ADS_ALL_REWARD_HIGH_2_ID))
                }.also { highFloorAdIds = it }

            // Example: with both high-floor flags on, the list is [HIGH_1, HIGH_2, REWARD]; with
            // both off, it is just [REWARD].
            if (highAdIds.isNotEmpty()) {
                adIds.addAll(highAdIds.map { Triple(it, true, 0) })
            }
            adIds.add(Triple(AdHelper.getId(R.string.ADS_REWARD_ID), false, 0))

            // Both outcomes reset isLoading. On success, any older ad is detached via clearAd
            // before the new one is stored.
            loadAdInSequence(
                index = 0, adIds, screenName,
                onFailed = {
                    isLoading = false
                },
                onLoaded = { ad ->
                    isLoading = false
                    clearAd()
                    mRewardedAd = ad
                }
            )

        }, { e ->
            isLoading = false
            // An exception while building the list or starting the load also resets isLoading, so
            // later calls are not blocked.
            e.printStackTrace()
            CrashlyticsHelper.recordException("RewardedAdsManager:${e.message}", e)
        })
    }

    /**
     * onCallBack gets (ad shown, reward granted). The reward is granted when the user earned it,
     * or when AdHelper.canLoadAd() refuses so that no ad can gate the content. Offline, or with an
     * activity that is not living, it gets (false, false).
     */
    fun show(
        activity: FragmentActivity,
        screenName: String,
        onShowLoading: () -> Unit = {},
        onCallBack: (Boolean, Boolean) -> Unit
    ) {
        // Shared failure path: it resets the loading state and open-ad suppression, hides the
        // dialog, reports (false, false) and requests a fresh load for next time.
        fun doOnShowFailed() {
            isLoading = false
            AdHelper.isDisableOpenAd = false
            RewardAdLoadingDialog.hide(activity.supportFragmentManager)
            postDelayedSkipException { onCallBack(false, false) }
            postDelayedSkipException { load(screenName) }
        }

        if (NetworkUtils.isConnected() && activity.isLiving()) {
            if (!AdHelper.canLoadAd()) {
                onCallBack(false, true)
            } else {
                mainLaunch {
                    try {
                        // With no ad held and no load in flight there is nothing to wait for, so
                        // the call fails at once.
                        if (!isLoading && mRewardedAd == null) {
                            doOnShowFailed()
                            return@mainLaunch
                        }
                        // Set by the reward callback passed to show and read on dismissal as the
                        // second callback value.
                        var isRewardEarned = false
                        onShowLoading()
                        val fragmentManager = activity.supportFragmentManager
                        try {
                            if (fragmentManager.isLiving()) {
                                RewardAdLoadingDialog().show(fragmentManager, "RewardAdLoadingDialog")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Stays set while the rewarded ad is up; dismissal, show failure,
                        // doOnShowFailed and a dead activity each set it back to false.
                        AdHelper.isDisableOpenAd = true
                        val startShowTime = System.currentTimeMillis()
                        // Wait for a pending load to finish, up to a timeout that depends on network speed
                        runInBackground {
                            val maxWaitTime = if (AdHelper.isSlowNetwork()) 8500L else 5500L
                            // Polls every 250 ms until isLoading clears or the limit passes. For
                            // example, a load still running 6000 ms after startShowTime is still
                            // awaited only on a slow network.
                            while (isLoading && System.currentTimeMillis() - startShowTime <= maxWaitTime) {
                                delay(250L)
                            }
                        }
                        // Covers both a wait that timed out and a load that ended in failure.
                        if (mRewardedAd == null) {
                            doOnShowFailed()
                            return@mainLaunch
                        }
                        val showAdInstance = mRewardedAd
                        // The field is emptied before showing, so the same ad is not shown twice
                        // and load's held-ad guard no longer blocks a preload.
                        mRewardedAd = null
                        showAdInstance?.let {
                            it.setOnPaidEventListener { adValue -> AdHelper.logPaidEvent(it, adValue) }
                            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    Logger.logAction("RewardAd: click!")
                                    AdHelper.isDisableOpenAd = true
                                    eventTrackingManager.get().recordClickAdsEvent(
                                        AdHelper.getId(R.string.ADS_REWARD_ID), "rewarded", screenName
                                    )
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    AdHelper.isDisableOpenAd = false
                                    Logger.logAction("RewardAd: dismissed!")
                                    postDelayedSkipException { onCallBack(true, isRewardEarned) }
                                    // Clears the field only if it still holds this ad, so a
                                    // replacement that loaded while this one was on screen is
                                    // kept.
                                    if (mRewardedAd == it) {
                                        clearAd()
                                    }
                                    it.onPaidEventListener = null
                                    it.fullScreenContentCallback = null
                                    postDelayedSkipException { load(screenName) }
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    AdHelper.isDisableOpenAd = false
                                    Logger.logAction("RewardAd: Show failed - ${adError.message}!")
                                    AdHelper.logShowFailed(screenName, "reward", adError)
                                    if (mRewardedAd == it) {
                                        clearAd()
                                    }
                                    it.onPaidEventListener = null
                                    it.fullScreenContentCallback = null
                                    // isLoading is reset here as well as in doOnShowFailed; the
                                    // show event is recorded with status 0, against status 1 on
                                    // success.
                                    isLoading = false
                                    doOnShowFailed()
                                    eventTrackingManager.get().recordShowAdsEvent(
                                        0, AdHelper.getId(R.string.ADS_REWARD_ID), "rewarded", screenName
                                    )
                                }

                                override fun onAdShowedFullScreenContent() {
                                    Logger.logAction("RewardAd: show success!")
                                    AdHelper.lastTimeShowReward = System.currentTimeMillis()
                                    // The loading dialog is hidden after a short delay, and the
                                    // next ad is preloaded while this one is visible.
                                    postDelayedSkipException(250L) {
                                        RewardAdLoadingDialog.hide(activity.supportFragmentManager)
                                    }
                                    postDelayedSkipException { load(screenName) }
                                    eventTrackingManager.get().recordShowAdsEvent(
                                        1, AdHelper.getId(R.string.ADS_REWARD_ID), "rewarded", screenName
                                    )
                                }
                            }
                        }
                        // The activity may have died during the wait; the taken ad is then dropped
                        // and only the open-ad suppression is undone.
                        if (!activity.isLiving()) {
                            AdHelper.isDisableOpenAd = false
                            return@mainLaunch
                        }
                        // Showing is deferred through launchOnceWhenResumed, and an exception
                        // thrown by show goes to the shared failure path.
                        activity.launchOnceWhenResumed {
                            try {
                                showAdInstance?.show(activity) { isRewardEarned = true }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                doOnShowFailed()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        doOnShowFailed()
                    }
                }
            }
        } else {
            onCallBack(false, false)
        }
    }

    fun loadAdInSequence(index: Int, adPairs: List<Triple<String, Boolean, Int>>, screenName: String, onFailed: () -> Unit, onLoaded: (RewardedAd) -> Unit) {
        // Reads the entry at index; index stays within adPairs because RewardedAdLoadListener
        // stops at the last entry.
        val (adId, isHigh, retry) = adPairs[index]

        // A new listener for each step carries the index and the full list, so a failure can
        // continue with index + 1.
        val callback = RewardedAdLoadListener(screenName, index, isHigh, onLoaded, adPairs, onFailed, this)

        doLoadReward(index, adId, isHigh, retry, callback)
    }



    fun doLoadReward(index: Int, adId: String, isHigh: Boolean, retryCount: Int, onLoaded: RewardedAdLoadListener) {
        // Each attempt builds a fresh default request, and the result comes back through
        // DoLoadRewardCallback, which may call this method again for a retry.
        val request = AdRequest.Builder().build()
        RewardedAd.load(AdHelper.context, adId, request, DoLoadRewardCallback(this, onLoaded, retryCount, index, adId, isHigh))
    }





}
