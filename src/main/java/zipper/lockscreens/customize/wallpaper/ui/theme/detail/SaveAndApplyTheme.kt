/*
 * Applies a theme. It downloads and saves the zipper animation, stores the theme as a MyZipModel
 * marked as using the theme and records a success event. It then sets the home wallpaper from
 * backgroundBehind when present and the lock wallpaper from background, and after 1.5 seconds
 * publishes the saved id through applyStatus. Any exception records a FAIL event and sets
 * applyStatus to 0.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.WallpaperUtils
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.ApplyContentEvent
import kotlinx.coroutines.delay

class SaveAndApplyTheme(private val viewModel: ThemeDetailViewModel, private val item: ThemeItemModel) {
    suspend operator fun invoke() {
        val applyResult = viewModel.applyStatus
        try {
            appRepository().downloadAndSaveZipperAnimation()
            val id = runInBackground {
                viewModel.myZipRepository.get().save(
                    MyZipModel.newModel(
                        item,
                        isContentUsingTheme = true
                    )
                )
            }.toInt()
            // Recorded before the wallpapers are set, so a later wallpaper failure produces both a
            // SUCCESS and a FAIL event for the same item.
            viewModel.trackingApplyContent(item.id, ApplyContentEvent.DownStateType.SUCCESS)
            item.backgroundBehind?.run {
                WallpaperUtils.setWallpaper(
                    type = WallpaperUtils.WallpaperType.HOME,
                    localPath = localPath
                )
            }
            // The !! throws when the theme has no background, and the catch turns that into a
            // status of 0.
            WallpaperUtils.setWallpaper(
                type = WallpaperUtils.WallpaperType.LOCK,
                localPath = item.background!!.localPath
            )
            delay(1500)
            applyResult.value = id
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(null, e)
            e.printStackTrace()
            viewModel.trackingApplyContent(item.id, ApplyContentEvent.DownStateType.FAIL)
            applyResult.value = 0
        }
    }
}
