/*
 * Runs when one entry of the ad list has used up its retries, and moves the sequence on by one.
 * Before the last entry, it asks the manager to load index + 1. At or past the last entry, it
 * calls the failure callback only if layoutAd holds no AdView.
 */
package zipper.lockscreens.customize.wallpaper.ads.banner

import com.google.android.gms.ads.AdView
import androidx.core.view.children
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding

class LoadNextBannerInSequence(
    private val index: Int,
    private val list: List<Triple<String, Boolean, Int>>,
    private val manager: BannerAdManager,
    private val binding: LayoutBannerAdsBinding,
    private val isAdsCollapsible: Boolean,
    private val screenType: String,
    private val caller: Any,
    private val onAdFailedCallBack: () -> Unit,
    private val onAdCloseCallBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val nextIndex = index + 1
        val lastIndex = list.size - 1
        // With two high-floor ids plus the screen id, lastIndex is 2: a failure at index 0 or 1
        // moves on, and a failure at index 2 ends the sequence.
        if (index >= lastIndex) {
            runCatching {
                val adView = binding.layoutAd.children.firstOrNull { it is AdView }
                if (adView == null) {
                    onAdFailedCallBack()
                }
            }
        } else {
            manager.loadAdInSequence(
                nextIndex,
                list,
                binding,
                isAdsCollapsible,
                screenType,
                caller,
                onAdFailedCallBack,
                onAdCloseCallBack
            )
        }
    }
}
