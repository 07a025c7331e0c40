/*
 * Applies a stored zip theme. It reloads the record by id, marks it active and saves it, starts
 * ZipperUnlockService and tracks SUCCESS. It then sets the home and lock wallpapers and publishes
 * true through applyStatus. Any exception along the way tracks FAIL and publishes false instead.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.WallpaperUtils
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.common.utils.runInIO
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.ApplyContentEvent
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockService
import kotlinx.coroutines.delay

suspend fun PreviewMyZipViewModel.applyThemeCoroutine(myZipModel: MyZipModel) {
    try {
        appRepository().downloadAndSaveZipperAnimation()
        // A missing record is turned into an exception so that it takes the failure path in the
        // catch below.
        var itemData = runInIO {
            getZipDataCoroutine(myZipModel)
        } ?: throw Exception("Apply Error!")

        itemData.isActive = true
        // Because of the !!, a theme without a background throws here and the apply is reported as
        // failed.
        Logger.logAction("Background Url:${UrlBuilder.getUrl(itemData.theme.background!!)}")

        runInBackground {
            applyThemeSaveCoroutine(itemData)
        }
        ZipperUnlockService.start()

        trackingApplyContent(ApplyContentEvent.DownStateType.SUCCESS)

        //Wallpaper
        itemData.theme.let { theme ->
            theme.backgroundBehind?.apply {
                // backgroundBehind sets the HOME wallpaper and background sets the LOCK one; a
                // null part skips its wallpaper.
                WallpaperUtils.setWallpaper(
                    WallpaperUtils.WallpaperType.HOME,
                    localPath
                )
            }

            theme.background?.apply {
                WallpaperUtils.setWallpaper(
                    WallpaperUtils.WallpaperType.LOCK,
                    localPath
                )
            }
        }

        delay(1500)

        applyStatus.value = true
    } catch (e: Exception) {
        e.printStackTrace()
        CrashlyticsHelper.recordException(null, e)
        trackingApplyContent(ApplyContentEvent.DownStateType.FAIL)
        applyStatus.value = false
    }

    // This sits after the try/catch, so after either outcome observers see true or false and later
    // null again.
    postDelayedSkipException {
        applyStatus.value = null
    }
}
