/*
 * Decides how a wallpaper download starts. It starts at once behind a fullscreen loading dialog,
 * or only after a rewarded-ad prompt whose watch button is wired to the item actions.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.dialog.RequestRewardAdDialog

internal class WallpaperDetailHandleDownload(
    private val activity: WallpaperDetailActivity,
    private val wallpaper: WallpaperItemModel
) {

    suspend fun run() {
        // The download starts at once in debug builds, when reward gating is off, or when this
        // wallpaper's reward is claimed. The repository is read only if the first two checks fail,
        // and a null id counts as unclaimed.
        if (MyApp.isDevelopOrDebug() || !ConfigManager.isOnWallpaperAdReward || wallpaper.id.let { id ->
                val repository = activity.viewModel.wallpaperRepository.get()
                if (id == null) false else repository.isRewardClaimed(id)
            }
        ) {
            LoadingFullscreenDialog.show(activity.supportFragmentManager)
            activity.viewModel.downloadWallpaper(wallpaper)
        } else {
            // Otherwise the user must watch a rewarded ad first; the download starts only once
            // the reward is earned.
            RequestRewardAdDialog().apply {
                // The qualified this names this class's activity, not any member called activity
                // on the dialog that apply uses as receiver.
                title = this@WallpaperDetailHandleDownload.activity.getString(R.string.txt_download_wallpaper)
                description = this@WallpaperDetailHandleDownload.activity.getString(R.string.txt_watch_video_ads)
                onClickWatchAd = WallpaperDetailItemActions(this@WallpaperDetailHandleDownload.activity, wallpaper, 1)
            }.show(activity.supportFragmentManager, "RequestRewardAdDialog")
        }
    }
}
