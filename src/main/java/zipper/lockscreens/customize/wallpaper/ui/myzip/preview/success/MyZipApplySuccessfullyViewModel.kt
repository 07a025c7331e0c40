/*
 * Loads a saved zipper design by id and publishes it, paired with the zipper animation, for a
 * preview screen. getDataForPreview reads the item through the lazily injected repository,
 * requests the animation download and then reads the animation. It builds a ZipperSetModel from
 * the item's theme parts and posts the pair to previewData.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success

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
class MyZipApplySuccessfullyViewModel @Inject constructor(
    @JvmField val myZipRepository: Lazy<MyZipRepository>,
    @JvmField val eventTrackingManager: Lazy<EventTrackingManager>,
) : ViewModel() {

    /**
     * Stays unset until a lookup succeeds. postValue lets code inside the background block publish
     * it.
     */
    @JvmField
    val previewData = MutableLiveData<Pair<ZipperAnimationModel, ZipperSetModel>?>()

    fun getDataForPreview(myZipId: Int) {
        viewModelScope.launch {
            try {
                runInBackground {
                    // A missing item ends the block early, so previewData keeps its previous
                    // value.
                    val myZipGet = runInIO {
                        myZipRepository.get().getItem(myZipId)
                    } ?: return@runInBackground
                    // The download is requested before getZipperAnimation reads the animation.
                    appRepository().downloadAndSaveZipperAnimation()
                    val animationDownloaded = appRepository().getZipperAnimation()
                    // The background is forced with !!, so a theme without one throws; the other
                    // parts may be null.
                    val localSet = ZipperSetModel(
                        myZipGet.theme.background!!.localPath,
                        myZipGet.theme.zipLock?.localPath,
                        myZipGet.theme.zipRow?.itemPath,
                        myZipGet.theme.zipRow?.botLeftPath,
                        myZipGet.theme.zipRow?.botRightPath,

                        myZipGet.theme.background!!.borderHex,
                        myZipGet.theme.backgroundBehind?.localPath,
                        myZipGet.theme.sound?.localPath
                    )
                    localSet.validateFullData()
                    previewData.postValue(animationDownloaded to localSet)
                }
            } catch (e: Exception) {
                // Failures are only logged, and previewData is left as it was.
                e.printStackTrace()
            }
        }
    }
}
