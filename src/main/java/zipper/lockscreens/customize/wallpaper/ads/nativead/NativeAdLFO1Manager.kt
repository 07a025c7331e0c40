/*
 * Binds one native ad slot to its settings through BaseNativeAdManager hooks: a unit id read from
 * a string resource, the "language1" screen tag, and extra high-priority ids that are switched on
 * or off by ConfigManager flags.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

class NativeAdLFO1Manager(
    adHelper: dagger.Lazy<EventTrackingManager>,
) : BaseNativeAdManager(adHelper) {
    override fun getAdId(): String {
        return AdHelper.getId(R.string.ADS_NATIVE_LFO_1_ID)
    }

    override fun getScreenType(): String {
        return "language1"
    }

    /**
     * The list is rebuilt on each call with HIGH_1 before HIGH_2, and it is empty when both flags
     * are off.
     */
    override fun getHighPriorityAdId(): ArrayList<String> {
        val ids = ArrayList<String>()
        if (ConfigManager.isOnAllNativeHigh1)
            ids.add(AdHelper.getId(R.string.ADS_ALL_NATIVE_HIGH_1_ID))
        if (ConfigManager.isOnAllNativeHigh2)
            ids.add(AdHelper.getId(R.string.ADS_ALL_NATIVE_HIGH_2_ID))
        return ids

    }

}
