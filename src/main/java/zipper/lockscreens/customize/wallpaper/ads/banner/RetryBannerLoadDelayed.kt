/*
 * Tries the same ad id again after a failed load; BannerAdListener posts it. If the caller and
 * container still pass isAvailableToLoad, it builds a new CreateBannerAd with every setting
 * unchanged except retryCount, which drops by one. It keeps the same LoadNextBannerInSequence, so
 * the sequence resumes once the retries run out.
 */
package zipper.lockscreens.customize.wallpaper.ads.banner

import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding

class RetryBannerLoadDelayed(
    private val manager: BannerAdManager,
    private val caller: Any,
    private val binding: LayoutBannerAdsBinding,
    private val index: Int,
    private val adId: String,
    private val ignoreOnAdFailedCallBack: Boolean,
    private val isAdsCollapsible: Boolean,
    private val screenType: String,
    private val retryCount: Int,
    private val loadNextBannerInSequence: LoadNextBannerInSequence,
    private val onAdCloseCallBack: () -> Unit,
) : () -> Unit{
    override fun invoke() {
        val currentContext = binding.rootView
        if (!manager.isAvailableToLoad(caller, currentContext)) return
        runCatchException(
            CreateBannerAd(
                manager,
                caller,
                binding,
                screenType,
                index,
                ignoreOnAdFailedCallBack,
                isAdsCollapsible,
                adId,
                onAdCloseCallBack,
                retryCount - 1,
                loadNextBannerInSequence
            ),
            doOnFinally = {}
        )
    }
}
