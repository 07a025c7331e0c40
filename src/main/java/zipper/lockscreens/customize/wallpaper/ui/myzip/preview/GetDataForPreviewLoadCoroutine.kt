/*
 * Builds preview data for a zip record. It reloads the record from the repository, makes sure the
 * zipper animation is downloaded and packs the theme's local paths into a ZipperSetModel. It then
 * records a preview event and posts the animation and set together to previewData. If the record
 * is missing, it returns without posting anything.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.utils.runInIO
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
import kotlin.Pair

suspend fun PreviewMyZipViewModel.getDataForPreviewLoadCoroutine(myZipModel: MyZipModel) {
    //Get Data
    var itemData = runInIO {
        getZipDataCoroutine(myZipModel)
    } ?: return

    appRepository().downloadAndSaveZipperAnimation()
    val zipperAnimation = appRepository().getZipperAnimation()
    // background is dereferenced with !!, so a theme without one throws; every other part may be
    // null.
    val zipperSet =
        ZipperSetModel(
            itemData.theme.background!!.localPath,
            itemData.theme.zipLock?.localPath,
            itemData.theme.zipRow?.itemPath,
            itemData.theme.zipRow?.botLeftPath,
            itemData.theme.zipRow?.botRightPath,
            itemData.theme.background!!.borderHex,
            itemData.theme.backgroundBehind?.localPath,
            itemData.theme.sound?.localPath
        )
    zipperSet.validateFullData()
    eventTrackingManager.get().recordPreviewContentEvent(
        "none",
        "zipper",
        "my_zip"
    )
    previewData.postValue(Pair(zipperAnimation, zipperSet))
}
