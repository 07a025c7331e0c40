/*
 * Builds the data for a full-screen theme preview. getDataForPreview launches a coroutine in the
 * view model scope and, inside runInBackground, fetches the zipper animation through
 * appRepository. It then downloads the theme's row, zip lock, background, behind-background and
 * sound files into the given temp folder through the injected repository. The resulting paths go
 * into a ZipperSetModel, which is validated and posted with the animation to previewData as one
 * pair. Any exception is recorded through CrashlyticsHelper and printed, and nothing is posted
 * then.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.common.utils.validName
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository

@HiltViewModel
class CustomFullPreviewViewModel @Inject constructor(
    private val repository: Lazy<MyZipRepository>
) : ViewModel() {
    /**
     * Holds the animation and the theme set as one pair, so observers get both together; postValue
     * lets the background work set it.
     */
    val previewData = MutableLiveData<Pair<ZipperAnimationModel, ZipperSetModel>>()

    fun getDataForPreview(item: ThemeItemModel, tempFolder: String) {
        viewModelScope.launch {
            try {
                runInBackground {
                    appRepository().downloadAndSaveZipperAnimation()
                    val animationData = appRepository().getZipperAnimation()
                    // The copy, not item.zipRow, is passed to downloadZipRowIfNeeded, and the row
                    // paths in the set are read back from this copy.
                    val itemData = item.zipRow?.copy()
                    itemData?.let {
                        repository.get().downloadZipRowIfNeeded(itemData, tempFolder, temp = true)
                    }
                    // A non-empty local path is used as is; otherwise the background is downloaded into the temp folder
                    val backgroundFeatureUrl = item.background.run {
                        if (this != null && localPath?.isNotEmpty() == true) localPath
                        else repository.get().downloadFileIfNeeded(UrlBuilder.getUrl(this!!, false), this.url.validName(), tempFolder, temp = true) ?: ""
                    }
                    // A download that returns null gives an empty string for the lock path.
                    val featureUrl = item.zipLock!!.run {
                        repository.get().downloadFileIfNeeded(UrlBuilder.getUrl(this, false), this.url.validName(), tempFolder, temp = true) ?: ""
                    }


                    // Behind-background and sound stay null when the item has none, but become an
                    // empty string if their download returns null.
                    val themeItem = ZipperSetModel(backgroundFeatureUrl, featureUrl,
                        itemData?.itemPath, itemData?.botLeftPath, itemData?.botRightPath,
                        item.background!!.borderHex, item.backgroundBehind?.run {
                            repository.get().downloadFileIfNeeded(UrlBuilder.getUrl(this, false), this.url.validName(), tempFolder, temp = true) ?: ""
                        },
                        item.sound?.run {
                            repository.get().downloadFileIfNeeded(UrlBuilder.getUrl(this), this.url.validName(), tempFolder, temp = true) ?: ""
                        }
                    )
                    // Validation runs before posting, so if it throws, previewData is left
                    // unchanged and the catch below records the error.
                    themeItem.validateFullData()

                    previewData.postValue(animationData to themeItem)
                }

            } catch (e: Exception) {
                CrashlyticsHelper.recordException(null, e)
                e.printStackTrace()
            }
        }
    }
}
