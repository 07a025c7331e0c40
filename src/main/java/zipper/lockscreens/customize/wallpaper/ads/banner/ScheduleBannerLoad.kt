/*
 * Starts one load of the ad list entry at a given index, as a Runnable. It checks
 * isAvailableToLoad and AdHelper.canLoadAd, and hides layoutAd when ads may not load. Otherwise it
 * builds the LoadNextBannerInSequence for that index and the CreateBannerAd that uses it. Unlike
 * StartBannerLoad, it neither reads nor sets manager.isLoading and does not build the list itself;
 * it takes the list, adId and retryCount as given.
 */
package zipper.lockscreens.customize.wallpaper.ads.banner

import androidx.constraintlayout.widget.ConstraintLayout
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding

class ScheduleBannerLoad(
    private val manager: BannerAdManager,
    private val caller: Any,
    private val binding: LayoutBannerAdsBinding,
    private val index: Int,
    private val adId: String,
    private val ignoreOnAdFailedCallBack: Boolean,
    private val isAdsCollapsible: Boolean,
    private val screenType: String,
    private val retryCount: Int,
    private val onAdCloseCallBack: () -> Unit,
    private val list: List<Triple<String, Boolean, Int>>,
    private val onAdFailedCallBack: () -> Unit,
): Runnable {
    override fun run() {
        val wrap: ConstraintLayout = binding.rootView
        if (!manager.isAvailableToLoad(caller, wrap)) return

        if (!AdHelper.canLoadAd()) {
            runCatching {
                // layoutAd is hidden with gone(), and no failure callback is called on this path.
                binding.layoutAd.gone()
            }
            return
        }

        if (AdHelper.canLoadAd()) {
            val loadNextAdCallBack = LoadNextBannerInSequence(
                index,
                list,
                manager,
                binding,
                this.isAdsCollapsible,
                screenType,
                caller,
                onAdFailedCallBack,
                onAdCloseCallBack,
            )

            val createBannerAd = CreateBannerAd(
                manager,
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
            )
            runCatchException(
                createBannerAd, doOnFinally = {

                }
            )
        }
    }
}
