/*
 * Gives BaseNativeAdManager the bottom_wallpaper screen type and ad ids, and reloads on each
 * resume of the lifecycle it observes. On destroy it removes itself from mLifeCycle. The
 * high-priority ids are recomputed from ConfigManager flags at each call.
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

class NativeAdBottomWallpaperManager(
    eventTrackingManagerLazy: Lazy<EventTrackingManager>
) : BaseNativeAdManager(eventTrackingManagerLazy), DefaultLifecycleObserver {

    override fun getScreenType(): String {
        return "bottom_wallpaper"
    }

    override fun getAdId(): String {
        return AdHelper.getId(R.string.ADS_NATIVE_THEME_ID)
    }


    /**
     * The order is HIGH_1 then HIGH_2, with each added only if its flag is on. With both flags
     * off, the list is empty.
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
     * Set this field when registering the observer. Otherwise onDestroy has no lifecycle to remove
     * itself from.
     */
    var mLifeCycle: Lifecycle? = null
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        mLifeCycle?.removeObserver(this)
        mLifeCycle = null
    }
}
