/*
 * Saves a theme for preview as a MyZipModel that does not use the theme but may auto-replace the
 * current content, records a preview event, and sets previewStatus to the saved id, or to 0 if
 * anything throws.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel

class SaveThemeForPreview(
    private val viewModel: ThemeDetailViewModel,
    private val item: ThemeItemModel
) {
    suspend operator fun invoke() {
        try {
            appRepository().downloadAndSaveZipperAnimation()
            val result = runInBackground {
                viewModel.myZipRepository.get().save(
                    MyZipModel.newModel(
                        item,
                        isContentUsingTheme = false,
                        isAutoReplaceCurrentContent = true
                    )
                )
            }
            // A null save result throws here and is reported as 0, like any other failure.
            val status = result!!.toInt()
            viewModel.eventTrackingManager.get().recordPreviewContentEvent(
                item.id, "zipper",
                "zipper_theme",
            )
            viewModel.previewStatus.value = status
        } catch (exception: Exception) {
            CrashlyticsHelper.recordException(null, exception)
            exception.printStackTrace()
            viewModel.previewStatus.value = 0
        }
        // Reset on every run, so observers must react to the id or 0 while it is set. setValue
        // delivers it at once only to active observers; inactive ones later see only null.
        viewModel.previewStatus.value = null
    }
}
