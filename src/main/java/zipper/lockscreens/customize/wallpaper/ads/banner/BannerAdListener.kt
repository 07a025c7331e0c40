/*
 * Receives the callbacks of one AdView load attempt and decides what follows it. Each event is
 * recorded through the manager's eventTrackingManager with the type "collapsible_banner" or
 * "banner". A failure clears manager.isLoading and hides the loading layout. It then either
 * schedules a RetryBannerLoadDelayed with the same settings or, once retryCount is 0, invokes the
 * LoadNextBannerInSequence it was given. A successful load puts the AdView into layoutAd and
 * stores it as manager.currentAdView.
 */
package zipper.lockscreens.customize.wallpaper.ads.banner

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding

class BannerAdListener(
    private val onAdCloseCallBack: () -> Unit,
    private val manager: BannerAdManager,
    private val adId: String,
    private val isAdsCollapsible: Boolean,
    private val screenType: String,
    private val index: Int,
    private val ignoreOnAdFailedCallBack: Boolean,
    private val retryCount: Int,
    private val parentViewAds: LayoutBannerAdsBinding,
    private val caller: Any,
    private val onAdLoadFailedCallBack: LoadNextBannerInSequence,
    private val adView: AdView,
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Every click sets AdHelper.isDisableOpenAd to true; nothing in this listener sets it
        // back.
        AdHelper.isDisableOpenAd = true
        manager.eventTrackingManager
            .get()
            .recordClickAdsEvent(adId, if (isAdsCollapsible) "collapsible_banner" else "banner", screenType)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        onAdCloseCallBack()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        manager.apply {
            // isLoading is cleared on every failure, including failures that go on to a retry or
            // to the next id in the list.
            isLoading = false
        }

        Logger.logAction("BannerAd of $screenType index[$index] isHigh:$ignoreOnAdFailedCallBack collapsible:$isAdsCollapsible failed!")
        // The loading layout is hidden after a 700L delay, even when a retry or the next id will
        // follow.
        postDelayedSkipException(700L) {
            parentViewAds.loadingLayout.gone()
        }

        AdHelper.logFailed(screenType, "banner", loadAdError)

        manager.eventTrackingManager
            .get()
            .recordShowAdsEvent(
                0,
                adId,
                if (isAdsCollapsible) "collapsible_banner" else "banner",
                screenType
            )
        // retryCount is the number of retries left. An id that starts with 2 fails into retries
        // carrying 1 and then 0, so it gets three loads before the sequence moves on. High-floor
        // ids start at 0 and move on after their first failure.
        if (retryCount > 0) {
            postDelayedSkipException(
                24L,
                RetryBannerLoadDelayed(
                    manager,
                    caller,
                    parentViewAds,
                    index,
                    adId,
                    ignoreOnAdFailedCallBack,
                    isAdsCollapsible,
                    screenType,
                    retryCount,
                    onAdLoadFailedCallBack,
                    onAdCloseCallBack,
                )
            )
        } else {
            // runCatching keeps an exception thrown by the next-ad callback from leaving this
            // listener.
            onAdLoadFailedCallBack.runCatching {
                this()
            }
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        manager.isLoading = false
        Logger.logAction("BannerAd of $screenType index[$index] isHigh:$ignoreOnAdFailedCallBack collapsible:$isAdsCollapsible loaded!")
        // The loaded AdView replaces whatever the slot held; LoadNextBannerInSequence looks for
        // it there.
        runCatching {
            parentViewAds.layoutAd.removeAllViews()
            parentViewAds.layoutAd.addView(adView)
            parentViewAds.loadingLayout.gone()
            manager.currentAdView = adView
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        manager.eventTrackingManager
            .get()
            .recordShowAdsEvent(
                1,
                adId,
                if (isAdsCollapsible) "collapsible_banner" else "banner",
                screenType
            )
    }
}
