/*
 * Supplies BaseInterAdManager with the interstitial settings for the "detail" screen:
 * ConfigManager-gated high-priority unit IDs, a normal fallback unit ID, and a gate on when
 * showing is allowed. The gate combines three cooldowns measured from the last interstitial, open
 * and rewarded ad shown, plus connectivity and the activeInterInDetail flag.
 */
package zipper.lockscreens.customize.wallpaper.ads.inter

import dagger.Lazy
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

class InterAdAllManager(
    interAdHelper: Lazy<EventTrackingManager>
) : BaseInterAdManager(interAdHelper) {
    /**
     * List order follows the checks, so HIGH_1 comes before HIGH_2 when both flags are on. If
     * neither flag is on, the list is empty.
     */
    override fun getHighPriorityAdId(): ArrayList<String> {
        val adId = arrayListOf<String>()
        if (ConfigManager.isOnAllInterHigh1) adId.add(AdHelper.getId(R.string.ADS_ALL_INTER_HIGH_1_ID))
        if (ConfigManager.isOnAllInterHigh2) adId.add(AdHelper.getId(R.string.ADS_ALL_INTER_HIGH_2_ID))
        return adId
    }

    override fun getNormalAdId(): String {
        return AdHelper.getId(R.string.ADS_INTER_ALL_ID)
    }

    override fun getScreenName(): String {
        return "detail"
    }

    override suspend fun showConditions(): Boolean {
        Logger.logAction("Inter interval = ${System.currentTimeMillis() - AdHelper.lastTimeShowInterAds}")
        // Config values are seconds, multiplied by 1000 to compare with millisecond gaps. For
        // example, timeShowInter = 30 needs at least 30000 ms since lastTimeShowInterAds. All five
        // conditions must hold, and activeInterInDetail must be false. The clock is read
        // separately for each comparison.
        return System.currentTimeMillis() - AdHelper.lastTimeShowInterAds >= ConfigManager.timeShowInter * 1000
                && System.currentTimeMillis() - AdHelper.lastTimeShowOpenAds >= ConfigManager.intervalInterOpen * 1000
                && System.currentTimeMillis() - AdHelper.lastTimeShowReward >= ConfigManager.intervalInterReward * 1000
                && NetworkUtils.isConnected()
                && !ConfigManager.activeInterInDetail
    }
}
