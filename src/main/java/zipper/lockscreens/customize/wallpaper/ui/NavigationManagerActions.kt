/*
 * Packs a navigation action into a () -> Unit so it can be handed over and run later. The
 * constructor fixes the activity, an Int value and classId, and invoke() dispatches on classId. In
 * the first two branches value goes out as an Intent extra. In the wallpaper-detail branch value
 * is only compared with zero. The activity must be of the type that the chosen branch casts to, or
 * invoke() throws ClassCastException.
 */
package zipper.lockscreens.customize.wallpaper.ui

import android.app.Activity
import android.content.Intent

import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessfullyActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessActivity
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallpaperDetailActivity
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallpaperDetailAdViewModel
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailAdapter

// classId picks the action: 0 opens the apply-success screen, 1 opens the custom-success screen
// and closes the customize screen, anything else handles a selection change on the wallpaper detail
class NavigationManagerActions(
    val activity: Activity,
    val value: Int,
    val classId: Int
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                val intent = Intent(activity, ThemeApplySuccessActivity::class.java)
                intent.putExtra("myZipId", value)
                intent.putExtra("screenName", "zipper_theme")
                activity.startActivity(intent)
            }
            1 -> {
                // The cast sits outside the try, so a wrong activity type is not caught here.
                val themeCustomActivity = activity as ThemeCustomActivity
                try {
                    val intent = Intent(themeCustomActivity, CustomSuccessfullyActivity::class.java)
                    intent.putExtra("KEY_BUNDLE_MY_ZIP_ITEM", value)
                    themeCustomActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // finish runs even when startActivity failed inside the try, so the customize
                // screen closes either way.
                themeCustomActivity.finish()
            }
            else -> {
                val detailActivity = activity as WallpaperDetailActivity
                detailActivity.notifyChangeSelectedItem()
                // Trace: if the first change arrives with value 0, nothing loads and the flag
                // stays true. A later change with value 2 clears the flag and loads the list once.
                // After that, the list loads again only when the current ad reports
                // needRefreshDetail.
                val isFirstChangeItem = detailActivity.isFirstChangeItem
                if (isFirstChangeItem && value != 0) {
                    detailActivity.isFirstChangeItem = false
                    loadDetailNativeAdList(detailActivity.viewModelAd)
                } else if (!isFirstChangeItem) {
                    val currentAd: NativeAdRemote? = detailActivity.viewModelAd.nativeAdDetail.ad
                    if (currentAd != null && currentAd.needRefreshDetail()) {
                        loadDetailNativeAdList(detailActivity.viewModelAd)
                    }
                }
                // The ad is read again after the possible load above. EventAdLoaded is posted only
                // if an ad exists, canShow holds and the adapter is already set.
                val ad: NativeAdRemote? = detailActivity.viewModelAd.nativeAdDetail.ad
                if (ad != null && ad.canShow() && detailActivity.listAdapter != null) {
                    EventHelper.post(WallDetailAdapter.EventAdLoaded())
                }
            }
        }
    }

    /**
     * Nothing loads unless ConfigManager.isOnWallpaperDetailAdNativeList is on; the flag is
     * checked both before and after the manager is obtained.
     */
    private fun loadDetailNativeAdList(viewModelAd: WallpaperDetailAdViewModel) {
        if (ConfigManager.isOnWallpaperDetailAdNativeList) {
            val manager = viewModelAd.nativeAdListDetailWallpaperManager.get()
            if (ConfigManager.isOnWallpaperDetailAdNativeList) {
                manager.load("wallpaper_detail", false)
            }
        }
    }
}
