/*
 * Supplies the home screen's native ad settings to BaseNativeAdManager and, as a lifecycle
 * observer, reloads the ad each time the observed owner resumes. The code that registers this
 * observer must also assign mLifeCycle, because onDestroy uses that reference to unregister.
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

class NativeAdHomeManager(adHelper: Lazy<EventTrackingManager>) :
    BaseNativeAdManager(adHelper),
    DefaultLifecycleObserver {
    override fun getAdId(): String {
        return AdHelper.getId(R.string.ADS_NATIVE_HOME_ID)
    }

    override fun getScreenType(): String {
        return "home"
    }

    /**
     * HIGH_1 comes before HIGH_2 in the list, and turning off both flags gives an empty list.
     */
    override fun getHighPriorityAdId(): ArrayList<String> {
        val ids = ArrayList<String>()
        if (ConfigManager.isOnAllNativeHigh1)
            ids.add(AdHelper.getId(R.string.ADS_ALL_NATIVE_HIGH_1_ID))
        if (ConfigManager.isOnAllNativeHigh2)
            ids.add(AdHelper.getId(R.string.ADS_ALL_NATIVE_HIGH_2_ID))
        return ids
    }

    var mLifeCycle: Lifecycle? = null
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // This runs on every resume, so each return to the observed screen calls load() again.
        load()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        // If mLifeCycle was never set, the removal is skipped; clearing it afterwards drops the
        // held reference.
        mLifeCycle?.removeObserver(this)
        mLifeCycle = null
    }
}
