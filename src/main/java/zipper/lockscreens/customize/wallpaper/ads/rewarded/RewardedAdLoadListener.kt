/*
 * Acts as the per-step callback of a sequential waterfall over ad unit ids, receiving the load
 * result for the entry at index. A loaded ad ends the chain through onLoaded. A null result
 * schedules a load of the next entry through the manager, and onFailed runs only after the last
 * entry fails.
 */
package zipper.lockscreens.customize.wallpaper.ads.rewarded

import com.google.android.gms.ads.rewarded.RewardedAd
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException

class RewardedAdLoadListener(
    val screenName: String,
    private val index: Int,
    private val isHighFloor: Boolean,
    private val onLoaded: (RewardedAd) -> Unit,
    private val adIds: List<Triple<String, Boolean, Int>>,
    private val onFailed: () -> Unit,
    private val manager: RewardedAdManager
) : (RewardedAd?) -> Unit {

    override fun invoke(ad: RewardedAd?) {
        if (ad != null) {
            Logger.logAction("RewardAd $screenName index[$index] isHigh:$isHighFloor load success!")
            onLoaded(ad)
        } else {
            Logger.logAction("RewardAd $screenName index[$index] isHigh:$isHighFloor load failed!")
            // Example: with three ids, a failure at index 2 calls onFailed, while a failure at
            // index 0 or 1 goes on to index 1 or 2.
            if (index >= adIds.size - 1) {
                onFailed()
            } else {
                postDelayedSkipException(16L) {
                    manager.loadAdInSequence(index + 1, adIds, screenName, onFailed, onLoaded)
                }
            }
        }
    }
}
