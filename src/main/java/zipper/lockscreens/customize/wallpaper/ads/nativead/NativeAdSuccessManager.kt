/*
 * Configures the shared native-ad base for the setup-success screen with a fixed ad unit ID and
 * screen tag. It adds the same flag-gated high-priority IDs that the list managers use.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Lazy

import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

@StabilityInferred(parameters = 1)
class NativeAdSuccessManager(context: Lazy<EventTrackingManager>) : BaseNativeAdManager(context) {
    override fun getAdId(): String {
        return AdHelper.getId(R.string.ADS_NATIVE_SET_SUCCESS_ID)
    }

    override fun getScreenType(): String {
        return "setup_success"
    }

    /**
     * HIGH_1 always comes before HIGH_2, and with both flags off the returned list is empty.
     */
    override fun getHighPriorityAdId(): ArrayList<String> {
        val ids = arrayListOf<String>()
        if (ConfigManager.isOnAllNativeHigh1) {
            ids.add(AdHelper.getId(R.string.ADS_ALL_NATIVE_HIGH_1_ID))
        }
        if (ConfigManager.isOnAllNativeHigh2) {
            ids.add(AdHelper.getId(R.string.ADS_ALL_NATIVE_HIGH_2_ID))
        }
        return ids
    }
}
