/*
 * Builds and starts one AdView load for a single ad id. It checks isAvailableToLoad again because
 * it runs after a post or a delay. It sizes an anchored adaptive banner from the container width
 * and attaches a BannerAdListener that carries the retry count and the next-ad callback. It then
 * moves the manager's AdLifecycleObserver onto the caller's lifecycle and calls loadAd with
 * buildAdRequest. The AdView is not added to the layout here; BannerAdListener.onAdLoaded does
 * that.
 */
package zipper.lockscreens.customize.wallpaper.ads.banner

import android.app.Activity
import android.util.DisplayMetrics
import android.view.Display
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding

class CreateBannerAd(
    private val manager: BannerAdManager,
    private val caller: Any,
    private val binding: LayoutBannerAdsBinding,
    private val screenType: String,
    private val index: Int,
    private val ignoreOnAdFailedCallBack: Boolean,
    private val isAdsCollapsible: Boolean,
    private val adId: String,
    private val onAdCloseCallBack: () -> Unit,
    private val retryCount: Int,
    private val loadNextAdCallBack: LoadNextBannerInSequence,
) : () -> Unit {
    override fun invoke() {
        val wrap = binding.rootView
        if (!manager.isAvailableToLoad(caller, wrap)) return
        // For a Fragment without an activity, or any other caller type, the attempt ends with no
        // listener callback.
        val currentContext: Activity = when (caller) {
            is Fragment -> caller.activity ?: return
            is Activity -> caller
            else -> return
        }
        Logger.logAction("BannerAd of $screenType index[$index] isHigh:$ignoreOnAdFailedCallBack collapsible:$isAdsCollapsible")
        val startLoading = System.currentTimeMillis()
        val adView = AdView(currentContext)
        val display: Display = currentContext.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val wrapWidth = wrap.width
        // A width of 0 means the container has not been measured yet, so the full screen width in
        // pixels is used instead.
        val width = if (wrapWidth == 0) {
            outMetrics.widthPixels.toFloat()
        } else {
            wrapWidth.toFloat()
        }
        // Pixels are converted to dp here: a width of 1080 px at density 2.75 gives 392, and that
        // is the width passed to the adaptive size.
        val adWidth = (width / density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(currentContext, adWidth)
        adView.setAdSize(adSize)
        adView.adUnitId = adId
        adView.onPaidEventListener = OnPaidEventListener { adValue ->
            runCatching {
                handleAdPaid(adView, adValue)
            }
        }
        adView.adListener = BannerAdListener(
            onAdCloseCallBack,
            manager,
            adId,
            isAdsCollapsible,
            screenType,
            index,
            ignoreOnAdFailedCallBack,
            retryCount,
            binding,
            caller,
            loadNextAdCallBack,
            adView
        )
        runCatching {
            manager.apply {
                // The earlier observer is removed only from this caller's lifecycle. An
                // AppCompatActivity uses its own lifecycle, and a Fragment uses its view
                // lifecycle.
                if (currentObserver != null) {
                    if (caller is AppCompatActivity) {
                        caller.lifecycle.removeObserver(currentObserver!!)
                    }
                    if (caller is Fragment) {
                        caller.viewLifecycleOwner.lifecycle.removeObserver(currentObserver!!)
                    }
                }
            }
        }
        runCatching {
            manager.apply {
                currentObserver = AdLifecycleObserver(adView, binding.layoutAd)
                // A plain Activity that is not an AppCompatActivity gets no observer, but its
                // banner still loads.
                if (caller is AppCompatActivity) {
                    // A banner created before the screen reaches RESUMED starts invisible.
                    if (caller.lifecycle.currentState != Lifecycle.State.RESUMED) {
                        adView.invisible()
                    }
                    caller.lifecycle.addObserver(currentObserver!!)
                }

                if (caller is Fragment) {
                    if(caller.viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
                        adView.invisible()
                    }
                    // Reading viewLifecycleOwner throws when the Fragment has no view. This
                    // runCatching then catches the exception, and loadAd below is skipped.
                    caller.viewLifecycleOwner.lifecycle.addObserver(currentObserver!!)
                }
            }

            adView.loadAd(
                BannerAdManager.buildAdRequest(isAdsCollapsible)
            )
        }
    }
}
