/*
 * Holds the shared banner state for one injected instance and works through a list of ad ids one
 * at a time. Each list entry is a Triple of ad id, high-floor flag and retries left.
 * loadAdInSequence wraps the entry at an index in a CreateBannerAd and gives it a
 * LoadNextBannerInSequence, which calls back here with the next index. StartBannerLoad,
 * CreateBannerAd, RetryBannerLoadDelayed and ScheduleBannerLoad all check isAvailableToLoad before
 * they touch the views. buildAdRequest builds the request that CreateBannerAd sends.
 */
package zipper.lockscreens.customize.wallpaper.ads.banner

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import dagger.Lazy
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

class BannerAdManager @Inject constructor(
    val eventTrackingManager: Lazy<EventTrackingManager>
) {
    /**
     * CreateBannerAd removes this observer from the caller's lifecycle and then registers a new
     * one for the newest AdView.
     */
    var currentObserver: AdLifecycleObserver? = null
    /**
     * BannerAdListener.onAdLoaded sets this to the AdView it has placed in the slot.
     */
    var currentAdView: AdView? = null
    /**
     * StartBannerLoad fills this from ConfigManager and reuses it for as long as it is non-empty.
     */
    var highFloorAdIds: ArrayList<String>? = null
    /**
     * StartBannerLoad sets this, and BannerAdListener clears it on load or failure; while it is
     * true, a further StartBannerLoad returns without loading.
     */
    var isLoading: Boolean = false

    /**
     * Returns false when the container is off the window. It also returns false for a Fragment
     * caller that is detached, being removed or without an activity, and for an Activity caller
     * that is finishing or destroyed. Any other caller type only has to pass the window check.
     */
    @Synchronized
    fun isAvailableToLoad(caller: Any, wrap: ConstraintLayout): Boolean {
        if (!wrap.isAttachedToWindow) {
            return false
        }
        when (caller) {
            is Fragment -> {
                if (caller.isDetached) {
                    return false
                }
                if (caller.isRemoving) {
                    return false
                }
                if (caller.activity == null) {
                    return false
                }
            }
            is Activity -> {
                if (caller.isFinishing) {
                    return false
                }
                if (caller.isDestroyed) {
                    return false
                }
            }
            else -> {}
        }
        return true
    }

    /**
     * Starts the banner of one screen once its container is attached: high-floor ids first, then
     * the screen's own id, which is retried twice.
     */
    fun loadAdsBanner(
        binding: LayoutBannerAdsBinding,
        isAdsCollapsible: Boolean,
        screenType: String,
        caller: Any,
        onAdLoadFailed: () -> Unit,
        onAdClose: () -> Unit,
    ) {
        // View.post queues the start on the view's message queue, so its checks run later rather
        // than inside this call.
        binding.rootView.post(
            StartBannerLoad(this, caller, binding, screenType, isAdsCollapsible, onAdLoadFailed, onAdClose, 2)
        )
    }

    @SuppressLint("MissingPermission", "VisibleForTests")
    fun loadAdInSequence(
        index: Int,
        list: List<Triple<String, Boolean, Int>>,
        binding: LayoutBannerAdsBinding,
        isAdsCollapsible: Boolean,
        screenType: String,
        caller: Any,
        onAdLoadFailedCallBack: () -> Unit,
        onAdCloseCallBack: () -> Unit,
    ) {
        // An index past the end of the list ends the sequence and calls no callback.
        val next = list.getOrNull(index) ?: return
        val adId = next.first
        val ignoreOnAdFailedCallBack = next.second
        val retryCount = next.third
        runCatchException({
            val currentContext = when (caller) {
                is Fragment -> caller.activity
                is Activity -> caller
                else -> null
            }
            // A caller that is neither a Fragment with an activity nor an Activity loads nothing,
            // and the failure callback is not called.
            currentContext ?: return@runCatchException
            binding.layoutAd.requestLayout()
            binding.layoutAd.forceLayout()
            val loadNextAdCallBack = LoadNextBannerInSequence(
                index,
                list,
                this@BannerAdManager,
                binding,
                isAdsCollapsible,
                screenType,
                caller,
                onAdLoadFailedCallBack,
                onAdCloseCallBack,
            )
            runCatchException(
                CreateBannerAd(
                    this@BannerAdManager,
                    caller,
                    binding,
                    screenType,
                    index,
                    ignoreOnAdFailedCallBack,
                    isAdsCollapsible,
                    adId,
                    onAdCloseCallBack,
                    retryCount,
                    loadNextAdCallBack
                ),
                doOnFinally = {}
            )
        }, doOnFinally = {})
    }

    companion object {
        @SuppressLint("VisibleForTests")
        fun buildAdRequest(isAdsCollapsible: Boolean): AdRequest {
            val extras = Bundle()
            if (isAdsCollapsible) {
                // A collapsible request asks for bottom placement and carries a new random UUID,
                // so each request gets its own id.
                extras.putString("collapsible", "bottom")
                extras.putString("collapsible_request_id", UUID.randomUUID().toString())
            }

            return AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
        }
    }
}

/**
 * Revenue of one banner impression.
 */
fun handleAdPaid(adView: AdView, adValue: AdValue) {
    AdHelper.logPaidEvent(adView, adValue)
}
