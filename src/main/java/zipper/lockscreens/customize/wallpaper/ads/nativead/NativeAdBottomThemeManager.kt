/*
 * Supplies the bottom_theme screen type and its ad unit ids to BaseNativeAdManager, and ties
 * loading to a lifecycle. Each resume of the observed owner calls load(), and destroy detaches the
 * observer. The high-priority list is rebuilt from the two ConfigManager flags on every call.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dagger.Lazy
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

class NativeAdBottomThemeManager(
    eventTrackingManagerLazy: Lazy<EventTrackingManager>
) : BaseNativeAdManager(eventTrackingManagerLazy), DefaultLifecycleObserver {

    override fun getScreenType(): String {
        return "bottom_theme"
    }

    override fun getAdId(): String {
        return AdHelper.getId(R.string.ADS_NATIVE_THEME_ID)
    }


    /**
     * HIGH_1 always comes before HIGH_2 in the list. When both flags are off, the list is empty.
     */
    override fun getHighPriorityAdId(): ArrayList<String> {
        val ids = ArrayList<String>()
        if (ConfigManager.isOnAllNativeHigh1) ids.add(AdHelper.getId(R.string.ADS_ALL_NATIVE_HIGH_1_ID))
        if (ConfigManager.isOnAllNativeHigh2) ids.add(AdHelper.getId(R.string.ADS_ALL_NATIVE_HIGH_2_ID))
        return ids
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        load()
    }

    /**
     * The code that adds this observer must set this field. If it stays null, onDestroy cannot
     * detach the observer.
     */
    var mLifeCycle: Lifecycle? = null
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        mLifeCycle?.removeObserver(this)
        mLifeCycle = null
    }
}
