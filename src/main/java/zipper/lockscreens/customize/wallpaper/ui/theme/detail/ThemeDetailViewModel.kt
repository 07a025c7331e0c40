/*
 * Holds the theme detail screen's state and starts its three operations, each a separate class
 * given this view model and run in viewModelScope. Those classes read the repositories and tracker
 * from here and write their outcomes to themeItemResult, previewStatus and applyStatus for the
 * screen to observe. listData and currentItemIndex track a mixed list of themes and other items,
 * and the remaining methods send tracking events.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.ApplyContentEvent

/**
 * Hilt supplies Dagger Lazy wrappers, so each dependency is created on its first get() and reused
 * after that.
 */
@HiltViewModel
class ThemeDetailViewModel @Inject constructor(
    val myZipRepository: Lazy<MyZipRepository>,
    val themeRepository: Lazy<ThemeRepository>,
    val eventTrackingManager: Lazy<EventTrackingManager>,
) : ViewModel() {
    /**
     * Null means no apply result yet. SaveAndApplyTheme sets it to the saved id on success, or to 0
     * when any step throws.
     */
    val applyStatus = MutableLiveData<Int?>(null)
    /**
     * Null when idle, then the saved id or 0 on failure, then null again once SaveThemeForPreview
     * finishes.
     */
    val previewStatus = MutableLiveData<Int?>(null)
    val listData = CopyOnWriteArrayList<Any>()
    var currentItemIndex: Int = 0

    val themeItemResult = MutableLiveData<List<ThemeItemModel>>()
    /**
     * The same object as themeItemResult under a second name, not a copy.
     */
    val themeItemModeLiveData = themeItemResult

    fun getThemeSimilar(id: String) {
        viewModelScope.launch { LoadSimilarThemes(this@ThemeDetailViewModel, id)() }
    }

    fun getDataForPreview(item: ThemeItemModel) {
        viewModelScope.launch { SaveThemeForPreview(this@ThemeDetailViewModel, item)() }
    }

    fun applyTheme(item: ThemeItemModel) {
        viewModelScope.launch { SaveAndApplyTheme(this@ThemeDetailViewModel, item)() }
    }

    fun trackingApplyContent(id: String, applyStatus: ApplyContentEvent.DownStateType) {
        eventTrackingManager.get()
            .recordApplyContentEvent(0, id, "zipper_theme", applyStatus.value)
    }

    /**
     * Returns null for an empty list or an out-of-range index, such as index 3 with size 3 or
     * index -1. Otherwise it reports whether that entry is a ThemeItemModel.
     */
    fun currentIsItem(): Boolean? {
        return if (listData.isEmpty() || currentItemIndex >= listData.size) {
            null
        } else if (currentItemIndex >= 0) {
            listData[currentItemIndex] is ThemeItemModel
        } else {
            null
        }
    }

    /**
     * Checks the list passed in, not this view model's listData, and is true when any element is a
     * NativeAdRemote.
     */
    fun listContainsAd(listData: CopyOnWriteArrayList<*>): Boolean {
        return listData.firstOrNull {
            it is NativeAdRemote
        } != null
    }


    /**
     Tracking Screen Duration
     */
    fun trackingScreenDuration(time: Long) {
        eventTrackingManager.get()
            .recordScreenDurationEvent(
                "detail_zip",
                time,
            )
    }
}
