/*
 * Loads a single saved item by id for the theme-apply success preview and publishes it through
 * LiveData. Callers first call getDataForPreview, then observe previewData, which begins as null.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.success

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

@HiltViewModel
class ThemeApplySuccessViewModel @Inject constructor(
    val myZipRepository: dagger.Lazy<MyZipRepository>,
    val eventTrackingManager: dagger.Lazy<EventTrackingManager>
) : ViewModel() {
    /**
     * Holds null until a load finishes, and also when the repository returns no item for the id.
     */
    val previewData = MutableLiveData<MyZipModel?>(null)


    /**
     * A failed lookup is printed and swallowed, so previewData keeps whatever value it had before.
     */
    fun getDataForPreview(id: Int) {
        viewModelScope.launch {
            try {
                val myZipModel =
                    runInBackground<MyZipModel?> {
                        myZipRepository.get().getItem(id)
                    }
                previewData.value = myZipModel
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
