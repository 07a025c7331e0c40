/*
 * Starts the preview load for a zip record through runInBackground. It prints any exception and
 * records it to Crashlytics, so the exception does not reach the launching coroutine.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel

suspend fun PreviewMyZipViewModel.getDataForPreviewCoroutine(myZipModel: MyZipModel) {
    try {
        runInBackground {
            getDataForPreviewLoadCoroutine(myZipModel)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        CrashlyticsHelper.recordException(null, ex)
    }
}
