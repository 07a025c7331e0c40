/*
 * Collects the detail screen's parameterless actions into one Function0, and the integer given at
 * construction picks which one runs. The actions are: closing the screen, dropping the
 * wallpaper-change receiver, applying the current item to the home or lock screen, preparing
 * rewarded, interstitial and native ads, building a ReadWritePermission, or refreshing the
 * selected item. Each call reads its state from the WallpaperDetailActivity it holds. Suspending
 * work is launched in that activity's lifecycleScope, so it is cancelled when the activity is
 * destroyed.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.common.utils.WallpaperUtils
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.permission.ReadWritePermission

class WallpaperDetailActivityActions(private val activity: WallpaperDetailActivity, private val classId: Int) : Function0<Any> {
    /**
     * Case 7 returns the new ReadWritePermission object and every other case returns Unit, which
     * is why the result type is Any. Any id outside 0 to 8, negative ones included, reaches
     * notifyChangeSelectedItem.
     */
    override fun invoke(): Any = when (classId) {
        0 -> {
            activity.finish()
            Unit
        }
        1 -> {
            // The second parameter keeps its default, so the block is not passed as a trailing lambda
            runCatchException({ activity.unregisterReceiver(activity.wallpaperChangeReceiver) })
            // The receiver is dropped before the live wallpaper data is set, and a failure to
            // unregister does not stop the launch.
            activity.lifecycleScope.launch { activity.viewModel.setLiveWallpaperData() }
            Unit
        }
        2 -> {
            LoadingFullscreenDialog.show(activity.supportFragmentManager)
            // The loading dialog is shown synchronously before the coroutine starts, so it is on
            // screen for the whole setting call. Case 3 differs only in passing LOCK instead of
            // HOME.
            activity.lifecycleScope.launch { activity.viewModel.settingWallpaper(activity.currentItem, WallpaperUtils.WallpaperType.HOME) }
            Unit
        }
        3 -> {
            LoadingFullscreenDialog.show(activity.supportFragmentManager)
            activity.lifecycleScope.launch { activity.viewModel.settingWallpaper(activity.currentItem, WallpaperUtils.WallpaperType.LOCK) }
            Unit
        }
        4 -> {
            val viewModelAd = activity.viewModelAd
            if (ConfigManager.isOnWallpaperAdReward) {
                viewModelAd.rewardedAdManager.get().load("Wallpaper Detail")
            }
            // Move the native ad observer onto this activity's lifecycle
            val nativeAdDetail = activity.viewModelAd.nativeAdDetail
            val lifecycle = activity.lifecycle
            // Removing the observer from the previous lifecycle first keeps it registered on one
            // lifecycle at a time. While mLifeCycle is null, the removal is skipped.
            nativeAdDetail.mLifeCycle?.removeObserver(nativeAdDetail)
            nativeAdDetail.mLifeCycle = lifecycle
            nativeAdDetail.mLifeCycle?.addObserver(nativeAdDetail)
            Unit
        }
        5 -> {
            // Cases 5 and 6 do the same thing. Unlike case 1, an exception from unregisterReceiver
            // here reaches the caller.
            activity.unregisterReceiver(activity.wallpaperChangeReceiver)
            Unit
        }
        6 -> {
            activity.unregisterReceiver(activity.wallpaperChangeReceiver)
            Unit
        }
        7 -> {
            val manager = activity.viewModel.eventTrackingManager.get()
            ReadWritePermission(activity, manager)
        }
        8 -> {
            val viewModelAd = activity.viewModelAd
            if (ConfigManager.isOnInterAdAll) {
                // The interstitial is loaded only while the config flag is on; otherwise this case
                // does nothing.
                viewModelAd.interAdAllManager.get().load()
            }
            Unit
        }
        else -> {
            activity.notifyChangeSelectedItem()
            Unit
        }
    }
}
