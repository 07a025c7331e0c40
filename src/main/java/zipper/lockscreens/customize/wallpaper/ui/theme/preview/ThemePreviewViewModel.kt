/*
 * Builds the data a theme preview screen shows and reports how that load went. getDataForPreview
 * refreshes the zipper animation, reads a saved zip item by id, maps its theme into a
 * ZipperSetModel and posts the animation and set together through previewData. Any exception on
 * that path is recorded and printed instead, so observers get no update on failure.
 * trackingLoadPreviewZip sends a load-content event with the elapsed time and a success flag.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.config.StorageManager
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

@HiltViewModel
class ThemePreviewViewModel @Inject constructor(
    val myZipRepository: Lazy<MyZipRepository>,
    val eventTrackingManager: Lazy<EventTrackingManager>
) : ViewModel() {
    /**
     * Observers get one pair per successful load; postValue is called from a background thread, so
     * the value reaches observers later on the main thread.
     */
    val previewData = MutableLiveData<Pair<ZipperAnimationModel, ZipperSetModel>>()

    fun getDataForPreview(id: Int) {
        viewModelScope.launch {
            try {
                runInBackground {
                    appRepository().downloadAndSaveZipperAnimation()
                    // A missing id throws here and is caught below, after the animation download
                    // has already run.
                    val myZipModel = myZipRepository.get().getItem(id)!!
                    val animationModel = appRepository().getZipperAnimation()
                    // Background and its border colour are required and throw if absent; every
                    // other layer may be null and passes through as null.
                    val data = myZipModel.theme.run {
                        ZipperSetModel(
                            background!!.localPath,
                            zipLock?.localPath,
                            zipRow?.itemPath,
                            zipRow?.botLeftPath,
                            zipRow?.botRightPath,
                            background!!.borderHex,
                            backgroundBehind?.localPath,
                            sound?.localPath
                        )
                    }
                    // Runs before the post, so anything it throws leaves previewData unchanged.
                    data.validateFullData()
                    previewData.postValue(Pair(animationModel, data))
                }
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(null, e)
                e.printStackTrace()
            }
        }
    }

    fun trackingLoadPreviewZip(
        contentId: String?,
        isSuccessful: Boolean,
        waitTime: Long,
        collectionName: String
    ) {
        viewModelScope.launch {
            val manager = MyApp.instance.eventTrackingManager.get()
            // With a null content id, no event is sent.
            val id = contentId ?: return@launch
            // waitTime is the moment loading started; the event records the elapsed time
            manager.recordLoadContentEvent(
                id,
                StorageManager.mStorageBaseUrl,
                "zipper",
                "preview_zip",
                if (isSuccessful) 1 else 0,
                System.currentTimeMillis() - waitTime,
                collectionName
            )
        }
    }
}
