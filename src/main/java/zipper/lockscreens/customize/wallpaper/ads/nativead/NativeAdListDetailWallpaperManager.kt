/*
 * Drives the list-style native ad on the wallpaper detail screen through BaseListNativeAdManager
 * hooks. When the observed lifecycle resumes and ConfigManager.isOnWallpaperDetailAdNativeList is
 * on, it calls load with the "wallpaper_detail" tag. loadConditions then records that tag and
 * decides whether loading may go ahead, and needRefresh asks the current ad whether it needs a
 * refresh. onDestroy unregisters through mLifeCycle, so the code that registers this observer must
 * assign that field.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dagger.Lazy
import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

class NativeAdListDetailWallpaperManager(adHelper: Lazy<EventTrackingManager>) :
    BaseListNativeAdManager(adHelper), DefaultLifecycleObserver {

    var mLifeCycle: Lifecycle? = null

    /**
     * If there is no ad, the result is false, because null == true evaluates to false.
     */
    override fun needRefresh(): Boolean {
        return getAd()?.needRefreshDetail() == true
    }

    /**
     * This writes currentScreenType even when it returns false. Because of the short-circuit,
     * notLoadNativeList is checked only when canLoadAd is true.
     */
    override fun loadConditions(): Boolean {
        currentScreenType = "wallpaper_detail"
        val canLoadAd = AdHelper.canLoadAd()
        return canLoadAd && !AppConfig.notLoadNativeList(MyApp.instance)
    }

    override fun getAdId(): String {
        return AdHelper.getId(R.string.ADS_NATIVE_FULL_SCREEN_THEME_ID)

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

    override fun getStartRetryCount(): Int {
        return 1
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        if (ConfigManager.isOnWallpaperDetailAdNativeList)
            // This passes the same tag that loadConditions writes, so any change to one must be
            // made to both.
            load("wallpaper_detail", true)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        mLifeCycle?.removeObserver(this)
        mLifeCycle = null
    }
}
