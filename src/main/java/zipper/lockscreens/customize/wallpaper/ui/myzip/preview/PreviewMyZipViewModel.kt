/*
 * Hilt-injected view model for the zip preview screen. getDataForPreview and applyTheme each
 * launch a coroutine in viewModelScope that runs the matching extension function. Those functions
 * publish their results through previewData and applyStatus. The repository and tracker are dagger
 * Lazy wrappers, so each is created on its first get().
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.ApplyContentEvent

@HiltViewModel
class PreviewMyZipViewModel @Inject constructor(
    val repository: Lazy<MyZipRepository>,
    val eventTrackingManager: Lazy<EventTrackingManager>
) : ViewModel() {
    val previewData = MutableLiveData<Pair<ZipperAnimationModel, ZipperSetModel>>()
    /**
     * Three-state apply result: null means idle, true means applied, false means failed; it starts
     * as null.
     */
    val applyStatus = MutableLiveData<Boolean?>(null)

    fun getDataForPreview(model: MyZipModel) {
        viewModelScope.launch { getDataForPreviewCoroutine(model) }
    }

    fun applyTheme(model: MyZipModel) {
        viewModelScope.launch { applyThemeCoroutine(model) }
    }

    suspend fun getZipData(model: MyZipModel?): MyZipModel? {
        // A null model returns null without touching the repository.
        return model?.let { getZipDataCoroutine(it) }
    }

    /**
     * The parameter shadows the applyStatus field; the parameter's value is what gets recorded.
     */
    fun trackingApplyContent(applyStatus: ApplyContentEvent.DownStateType) {
        eventTrackingManager.get().recordApplyContentEvent(
            1,
            "none",
            "my_zip",
            applyStatus.value
        )
    }

}
