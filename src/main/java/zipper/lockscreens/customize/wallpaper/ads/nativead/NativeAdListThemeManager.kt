/*
 * Supplies the list-theme screen's settings to the shared list native-ad base: an ad unit ID,
 * high-priority unit IDs gated by remote config flags, one start retry, and the load and refresh
 * checks. As a lifecycle observer, it starts a load each time its owner resumes while the
 * theme-list flag is on. On destroy, it detaches itself from the stored lifecycle.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import dagger.Lazy

import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

@StabilityInferred(parameters = 0)
class NativeAdListThemeManager(context: Lazy<EventTrackingManager>) : BaseListNativeAdManager(context),
    DefaultLifecycleObserver {

    override fun getAdId(): String {
        return AdHelper.getId(R.string.ADS_NATIVE_LIST_THEME_ID)
    }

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

    override fun getStartRetryCount(): Int {
        return 1
    }

    override fun loadConditions(): Boolean {
        // The screen tag is set before the checks run, so it changes even when loading is then
        // refused.
        currentScreenType = "list_theme"
        return AdHelper.canLoadAd() && !AppConfig.notLoadNativeList(MyApp.instance)
    }

    override fun needRefresh(): Boolean {
        val ad = getAd()
        // A refresh is needed only when an ad exists and either it has no native ad, it was
        // destroyed, or it has been viewed at least the configured display limit.
        return ad != null && (ad.nativeAd == null || ad.isDestroy || ad.viewed >= ConfigManager.listNativeAdDisplayLimit)
    }

    var mLifeCycle: Lifecycle? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (ConfigManager.isOnThemeAdNativeList) {
            load("list_theme", true)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mLifeCycle?.removeObserver(this)
        mLifeCycle = null
    }
}
