/*
 * Backs a paged sound picker. getDataList fetches pages from ThemeRepository into the dataList
 * pool, and provideMoreData copies slices of that pool into dataViewList, which is the list the UI
 * renders. The view list starts with a SoundItemModel.empty() header, optionally followed by the
 * pinned initModel, then pool items, and ends with LoadMoreModel and EndModel while more can come.
 * The read position into the pool is derived from the view list's size minus header and trailing
 * markers, so the view list must change only through provideMoreData or reset. Each fetch reports
 * an API status and elapsed time to event tracking.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.appResources
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.common.utils.subListFromIndex
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.config.LoadApiEvent
import zipper.lockscreens.customize.wallpaper.ui.common.EndModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel

@HiltViewModel
class SelectSoundStyleViewModel @Inject constructor(
    private val repository: Lazy<ThemeRepository>,
    val eventTrackingManager: Lazy<EventTrackingManager>,
) : ViewModel() {

    /**
     * Pool of fetched items, deduplicated by id and without initModel; once no pages remain it
     * ends with an EndModel. It is written from the background load and read on the main thread.
     */
    val dataList = CopyOnWriteArrayList<Any>()
    private var hasNext = false
    /**
     * Offset passed to getSoundList for the next page; -1 means no more pages.
     */
    private var offset = 0

    /**
     * Stays null before the first slice and after reset; set to an empty list when provideMoreData
     * finds an empty pool.
     */
    val dataViewList = MutableLiveData<List<Any>?>(null)

    val errorLoad = MutableLiveData(false)

    /**
     * Pinned as the second view row and filtered out of the pool, so it appears only once.
     */
    var initModel: SoundItemModel? = null
    var isLoading = false
    private var isRefreshing = false

    /**
     * Set by provideMoreData for 100 ms plus the requested delay; calls made while it is set are
     * dropped, not queued.
     */
    var lockProvideData = false

    fun canLoadMore() = hasNext && offset != -1

    fun getViewList(): List<Any> {
        return dataViewList.value.orEmpty()
    }

    /**
     * Counts content rows only: a trailing EndModel and a LoadMoreModel second from the end are
     * not counted. The result, less the header rows, is used as the next read index into dataList.
     */
    fun getViewListSize(): Int {
        var result = getViewList().size
        // Example: [header, a, b, LoadMore, End] has size 5; the EndModel check gives 4, and
        // LoadMoreModel at index 3 gives 3.
        if (result > 1) {
            if (getViewList().last() is EndModel) {
                result--
            }
        }
        if (result > 1) {
            if (getViewList()[getViewList().size - 2] is LoadMoreModel) {
                result--
            }
        }
        return result
    }

    /**
     * Example: [empty, initModel, a, …] gives 2, [empty, a, …] gives 1, and an empty list gives 0.
     */
    private fun getHeaderCount(): Int {
        val items = getViewList()
        if (items.firstOrNull() !is SoundItemModel) return 0
        val pinned = initModel != null && items.size > 1 && (items[1] as? SoundItemModel)?.id == initModel?.id
        return if (pinned) 2 else 1
    }

    /**
     * True when the loading row sits before the trailing EndModel, meaning more rows are awaited.
     */
    private fun isLoadMoreShowing(): Boolean {
        val items = getViewList()
        if (items.size > 1) {
            return items[items.size - 2] is LoadMoreModel
        }
        return false
    }

    override fun onCleared() {
        super.onCleared()
        reset()
    }

    @Synchronized
    fun provideMoreData(delay: Long) {
        if (lockProvideData) return
        // An empty pool yields an empty view list at once, with no lock and no delay.
        if (dataList.isEmpty()) {
            dataViewList.value = emptyList()
            return
        }

        synchronized(this) {
            lockProvideData = true
            postDelayedSkipException(100 + delay) {
                lockProvideData = false
            }
        }

        viewModelScope.launch {
            delay(delay)

            try {
                val snapList = getViewList().toMutableList()
                // Example: [header, initModel, a, b, LoadMore, End] gives 4 - 2 = 2, so reading
                // resumes at dataList[2].
                val readIndex = getViewListSize() - getHeaderCount()
                val hasPoolItem = dataList.size - readIndex > 0
                if (hasPoolItem) {
                    val start = readIndex
                    // Fill up to the next block boundary, taking an extra block when fewer than half remain
                    val step = 14
                    // Worked example: start 10 gives 10 % 14 = 10, so remain 4, which is at most 7
                    // and becomes 18, filling to 28; start 3 gives remain 11, filling to 14.
                    var remain = start % step
                    remain = step - remain
                    if (remain <= 7) {
                        remain += step
                    }

                    val currentList = dataList.subListFromIndex(start, remain)
                    Logger.d(
                        TAG,
                        "provideMoreData count:${currentList.size} pool: ${dataList.size - getViewListSize()}",
                    )

                    // Trailing markers are stripped so that new rows follow the content; they are
                    // re-added below when more can come.
                    if (snapList.isNotEmpty()) {
                        if (snapList.last() is EndModel) {
                            snapList.removeAt(snapList.size - 1)
                        }
                    }
                    if (snapList.isNotEmpty()) {
                        if (snapList.last() is LoadMoreModel) {
                            snapList.removeAt(snapList.size - 1)
                        }
                    }
                    // The header row is added only when the view list is otherwise empty, and
                    // initModel follows it only at that point.
                    if (snapList.isEmpty()) snapList.add(SoundItemModel.empty())
                    if (snapList.size == 1) {
                        if (initModel != null) {
                            snapList.add(initModel!!)
                        }
                    }
                    snapList.addAll(currentList)

                    // Markers are re-added when more pages exist or pool items beyond this slice
                    // remain.
                    if (canLoadMore() || dataList.size > start + currentList.size) {
                        snapList.add(LoadMoreModel())
                        snapList.add(EndModel())
                    }

                    // SoundItemModels with a repeated id keep their first occurrence.
                    dataViewList.value = snapList.distinctBy { if (it is SoundItemModel) it.id else it }.toMutableList()
                } else {
                    // The pool is used up but a fetch is still running, so the loading row is
                    // shown once, without duplication.
                    if (isLoading && !isLoadMoreShowing()) {
                        Logger.d(TAG, "add(LoadMoreModel())")
                        snapList.add(LoadMoreModel())
                        snapList.add(EndModel())
                        dataViewList.value = snapList.distinctBy { if (it is SoundItemModel) it.id else it }.toMutableList()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clearing offset, hasNext and the pool makes the next getDataList start from the first page.
     */
    fun reset() {
        Logger.d(TAG, "reset")
        offset = 0
        hasNext = false
        dataList.clear()
        dataViewList.value = null
    }

    fun getDataList() {
        viewModelScope.launch {
            errorLoad.value = false
            val startTime = System.currentTimeMillis()

            // When offline, only the error flag is set and no request is made.
            if (!NetworkUtils.isConnected()) {
                errorLoad.value = true
                return@launch
            }

            val lastCount = dataList.size

            val startTimeLoad = System.currentTimeMillis()
            try {
                isLoading = true

                runInBackground {
                    loadSoundPage(startTimeLoad)
                }
            } catch (e: Exception) {
                errorLoad.value = true
                Logger.d(TAG, e.message)
                e.printStackTrace()
                // "600" is the status recorded when the load throws.
                trackingLoadApi("600", startTimeLoad)
            } finally {
                isLoading = false
                if (isRefreshing) {
                    isRefreshing = false
                    dataViewList.value = emptyList()
                }

                // Waits out the throttle lock, because provideMoreData would otherwise ignore this
                // call.
                delay(50)
                while (lockProvideData) {
                    delay(20)
                }
                // Rows are appended only when nothing is shown yet or the loading row is waiting,
                // so a user who has not scrolled down gets no new rows.
                if (getViewListSize() == 0 || isLoadMoreShowing()) {
                    provideMoreData(0)
                }
            }
        }
    }

    private suspend fun loadSoundPage(startTime: Long) {
        Logger.d(TAG, "getSoundList loadPage:$offset")
        val (list, nextPage, apiStatus) = repository.get().getSoundList(offset)
        Logger.d(TAG, "getSoundList loadPageDataSize:${list.size} nextPage:$nextPage")
        trackingLoadApi(apiStatus, startTime)

        // Ids and urls are converted with toString, and a missing name falls back to the string
        // resource R.string.none.
        val summarizedItems = list.map {
            SoundItemModel(
                id = it.id.toString(),
                url = it.url.toString(),
                name = it.name ?: appResources().getString(R.string.none),
            )
        }

        // Existing pool entries come first, so distinctBy keeps the earlier copy of a repeated id;
        // initModel is removed so it is not listed twice.
        synchronized(this) {
        val newData = dataList + summarizedItems
        dataList.clear()
        dataList.addAll(newData.distinctBy { if (it is SoundItemModel) it.id else it }.filterNot { it is SoundItemModel && it.id == initModel?.id })
        }

        hasNext = nextPage
        // Example: offset 0 with 20 items and nextPage true gives 20, while an empty page or a
        // nextPage of false gives -1 and stops paging.
        offset = if (list.isNotEmpty() && hasNext) {
            offset + list.size
        } else {
            -1
        }

        // Marks the end of the pool, and provideMoreData later copies this EndModel into the view.
        if (!canLoadMore() && dataList.isNotEmpty()) {
            dataList.add(EndModel())
        }
    }

    /**
     * The duration is measured from waitTime to the moment the tracking coroutine runs.
     */
    private fun trackingLoadApi(apiStatus: String, waitTime: Long) {
        backgroundLaunchSafe {
            eventTrackingManager.get().recordLoadApiEvent(
                LoadApiEvent.ApiName.THEMES,
                "sounds",
                ServerUrlManager.mServerBaseUrl,
                apiStatus,
                System.currentTimeMillis() - waitTime,
            )
        }
    }

    companion object {
        private const val TAG = "SelectRowStyleViewModel"
    }

}
