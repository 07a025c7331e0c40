/*
 * Loads the MyZip list together with the zipper animation and publishes them as one pair for the
 * list screen, and deletes selected items. delete removes items through the repository in the
 * background, then reloads through getList. It also stops the unlock service when an active item
 * was among those removed. Failures in either coroutine are printed and swallowed.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockService

@HiltViewModel
class MyZipListViewModel @Inject constructor(
    private val myZipRepository: Lazy<MyZipRepository>,
    val eventTrackingManager: Lazy<EventTrackingManager>
) : ViewModel() {

    /**
     * A new pair is posted only if the animation download, the animation read and the repository
     * list all succeed; on any exception nothing is posted, and observers keep the previous pair.
     */
    private val _listMyZip = MutableLiveData<Pair<List<MyZipModel>, ZipperAnimationModel>>()
    val listMyZip: LiveData<Pair<List<MyZipModel>, ZipperAnimationModel>>
        get() = _listMyZip

    fun getList() {
        viewModelScope.launch {
            try {
                // The download-and-save step runs before the read, so the read that follows can
                // return what it stored.
                appRepository().downloadAndSaveZipperAnimation()
                val zipperAnimationModel = appRepository().getZipperAnimation()

                _listMyZip.value =
                    myZipRepository.get().getList() to zipperAnimationModel
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun delete(items: List<MyZipModel>) {
        viewModelScope.launch {
            try {
                // Deleting the active item stops the running zipper lock screen
                val needDisableZipper = items.any { it.isActive }
                runInBackground { myZipRepository.get().delete(items) }
                // getList launches its own coroutine and is not awaited here, so the service stop
                // below can run before the refreshed pair is posted.
                getList()

                if (needDisableZipper) ZipperUnlockService.stop()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
