/*
 * Receives the result of one RewardedAd.load request and passes it to a RewardedAdLoadListener. A
 * loaded ad goes straight through. A failure is logged, then either retried through the manager
 * with one fewer retry or reported as null.
 */
package zipper.lockscreens.customize.wallpaper.ads.rewarded

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException

class DoLoadRewardCallback(
    private val manager: RewardedAdManager,
    private val onLoaded:RewardedAdLoadListener,
    private val retryCount: Int,
    private val index: Int,
    private val adId: String,
    private val isHighFloor: Boolean
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdHelper.logFailed(onLoaded.screenName, "reward", adError)

        // Every entry that RewardedAdManager.load builds carries a retry count of 0, so a failure
        // reports null at once and the listener moves on to the next ad id.
        if (retryCount <= 0) {
            onLoaded(null)
        } else {
            postDelayedSkipException {
                manager.doLoadReward(index, adId, isHighFloor, retryCount - 1, onLoaded)
            }
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        onLoaded(ad)
    }
}
