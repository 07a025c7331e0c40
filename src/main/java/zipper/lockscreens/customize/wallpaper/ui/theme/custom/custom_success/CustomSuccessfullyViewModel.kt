/*
 * Builds the data for a preview of a saved zip theme. It loads the item by id, downloads and reads
 * the zipper animation, copies the theme's file paths into a ZipperSetModel and posts the pair to
 * previewData. Both repositories are injected as Lazy, so each is created on its first get().
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.common.utils.runInIO
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

@HiltViewModel
class CustomSuccessfullyViewModel @Inject constructor(
    val myZipRepository: Lazy<MyZipRepository>, val eventTrackingManager: Lazy<EventTrackingManager>,
) :
    ViewModel() {
    /**
     * Set with postValue because the work runs off the main thread; the pair holds the animation
     * first and the set model second.
     */
    val previewData = MutableLiveData<Pair<ZipperAnimationModel, ZipperSetModel>>()

    // Loads the saved zip theme and the zipper animation, then publishes both for the preview
    fun getDataForPreview(myZipId: Int) {
        viewModelScope.launch {
            try {
                runInBackground {
                    val myZip = runInIO {
                        myZipRepository.get().getItem(myZipId)
                    } ?: return@runInBackground
                    // The animation is downloaded and saved before it is read back on the next
                    // line.
                    appRepository().downloadAndSaveZipperAnimation()
                    val zipperAnimationModel = appRepository().getZipperAnimation()
                    // The background must be non-null, or the !! throws; the other theme parts may
                    // be missing and pass null.
                    val zipperSetModel = ZipperSetModel(
                        myZip.theme.background!!.localPath,
                        myZip.theme.zipLock?.localPath,
                        myZip.theme.zipRow?.itemPath,
                        myZip.theme.zipRow?.botLeftPath,
                        myZip.theme.zipRow?.botRightPath,
                        myZip.theme.background!!.borderHex,
                        myZip.theme.backgroundBehind?.localPath,
                        myZip.theme.sound?.localPath
                    ).apply {
                        validateFullData()
                    }
                    previewData.postValue(Pair(zipperAnimationModel, zipperSetModel))
                }
            } catch (e: Exception) {
                // An exception that reaches here is only printed, and nothing is posted.
                e.printStackTrace()
            }
        }
    }
}
