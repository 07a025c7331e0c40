/*
 * Gives BaseInterAdManager the splash-screen interstitial settings. It uses the same flag-gated
 * high-priority IDs as the detail manager, but the splash unit as its normal ID and "splash" as
 * its screen name.
 */
package zipper.lockscreens.customize.wallpaper.ads.inter

import dagger.Lazy
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

class InterAdSplashManager (
    interAdHelper: Lazy<EventTrackingManager>
) : BaseInterAdManager(interAdHelper) {
    override fun getHighPriorityAdId(): ArrayList<String> {
        val adId = arrayListOf<String>()
        if (ConfigManager.isOnAllInterHigh1) adId.add(AdHelper.getId(R.string.ADS_ALL_INTER_HIGH_1_ID))
        if (ConfigManager.isOnAllInterHigh2) adId.add(AdHelper.getId(R.string.ADS_ALL_INTER_HIGH_2_ID))
        return adId
    }

    override fun getNormalAdId(): String {
        return AdHelper.getId(R.string.ADS_INTER_SPLASH_ID)
    }

    override fun getScreenName(): String {
        return "splash"
    }

    /**
     * No cooldown against earlier interstitial, open or rewarded ads applies here. Only network
     * connectivity decides.
     */
    override suspend fun showConditions(): Boolean {
        return NetworkUtils.isConnected()
    }
}
