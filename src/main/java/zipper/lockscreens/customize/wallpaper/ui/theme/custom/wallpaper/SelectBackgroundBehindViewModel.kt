/*
 * Pages background items from the repository into the shared pool dataList, then feeds that pool
 * into dataViewList in slices for the list screen. getDataList fetches one page per call, keeping
 * offset and hasNext and recording a load-API event for success or failure. provideMoreData copies
 * the next unshown slice into the view list. It puts a placeholder row with id "-1" and then
 * initModel at the top, and a LoadMoreModel and EndModel footer at the bottom. The two methods
 * share viewList, isLoading and isLoadMoreShowing, and getDataList calls provideMoreData when the
 * view is empty or still shows the loader.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.SocketTimeoutException
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.common.utils.subListFromIndex
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundBehindItemModel
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.config.LoadApiEvent
import zipper.lockscreens.customize.wallpaper.ui.common.EndModel
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel

@HiltViewModel
class SelectBackgroundBehindViewModel @Inject constructor(
    private val repository: dagger.Lazy<ThemeRepository>,
    private val eventTrackingManager: dagger.Lazy<EventTrackingManager>
) : ViewModel() {

    /**
     * Every fetched item waits here, deduplicated and without initModel, until provideMoreData
     * shows it; an EndModel is appended here once paging stops.
     */
    val dataList: CopyOnWriteArrayList<Any> =
        CopyOnWriteArrayList<Any>()
    val dataViewList = MutableLiveData<List<Any>?>(null)
    internal var initModel: BackgroundBehindItemModel? = null
    /**
     * Next page offset; -1 marks that paging is finished, which makes canLoadMore false.
     */
    var offset = 0
    var hasNext: Boolean = false
    val errorLoad = MutableLiveData(false)
    private val viewList: List<Any>
        get() = (dataViewList.value ?: emptyList())

    /**
     * Row count without the footer: for [placeholder, init, a, b, LoadMore, End] the size 6 drops
     * to 5 for End and then to 4 for LoadMore.
     */
    private val viewListSize: Int
        get() = viewList
            .size.let { if (it > 1 && viewList.last() is EndModel) it - 1 else it }
            .let { if (it > 1 && viewList[viewList.size - 2] is LoadMoreModel) it - 1 else it }

    /**
     * Counts the rows taken from dataList, leaving out the placeholder row and initModel.
     */
    private val poolShownSize: Int
        get() = viewListSize - viewList.count {
            it is BackgroundBehindItemModel && (it.id == "-1" || it.id == initModel?.id)
        }

    /**
     * Clears the paging state and the pool when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        reset()
    }

    fun reset() {
        Logger.d(TAG, "reset")
        offset = 0
        hasNext = false
        dataList.clear()
        dataViewList.value = null
    }

    fun canLoadMore() = hasNext && offset != -1
    var isRefreshing = false

    /**
     * Setting errorLoad.value and dataViewList.value needs the main thread, so only the repository
     * work runs inside runInBackground.
     */
    suspend fun getDataList() {
        val start = System.currentTimeMillis()
        errorLoad.value = false
        if (!NetworkUtils.isConnected()) {
            errorLoad.value = true
            return
        }
        dataList.size
        val l = System.currentTimeMillis()
        try {
            isLoading = true
            runInBackground {
                Logger.d(
                    TAG,
                    "getBackgroundBehindList loadPage:" + offset
                )
                val rs = repository.get().getBackgroundBehindList(offset)
                Logger.d(
                    TAG, "getBackgroundBehindList loadPageDataSize:" +
                            rs.first.size.toString() +
                            " nextPage:" +
                            rs.second
                )
                trackingLoadApi(rs.third, l)
                // Server items become BackgroundBehindItemModel with string id and url.
                val dataRs = rs.first.map {
                    BackgroundBehindItemModel(
                        id = it.id.toString(),
                        url = it.url.toString()
                    )
                }
                // Items are deduplicated by id, keeping the first occurrence
                val templateSet = (dataList + dataRs).distinctBy {
                    if (it is BackgroundBehindItemModel) it.id else it
                }
                dataList.clear()
                // initModel is left out of the pool because provideMoreData pins it as the second
                // row, so it never shows twice.
                dataList.addAll(templateSet
                    .filter {
                        when (it) {
                            is BackgroundBehindItemModel -> {
                                it.id != initModel?.id
                            }

                            else -> true
                        }
                    }
                )
                hasNext = rs.second
                // For example, offset 0 with 20 items and hasNext true gives 20; an empty page or
                // hasNext false gives -1.
                offset = if (rs.first.isNotEmpty() && hasNext) {
                    offset + rs.first.size
                } else {
                    -1
                }
                if (!canLoadMore()) {
                    dataList.add(EndModel())
                }
            }
        } catch (e: Exception) {
            // The load-API event gets the HTTP code for HttpException, "504" for a socket timeout
            // and "600" for any other exception.
            errorLoad.value = true
            Logger.d(TAG, e.message)
            e.printStackTrace()
            if (e is HttpException) {
                trackingLoadApi(e.code().toString(), l)
            } else if (e is SocketTimeoutException) {
                trackingLoadApi("504", l)
            } else {
                trackingLoadApi("600", l)
            }
        } finally {
            isLoading = false
            // A refresh empties the view list, so viewListSize becomes 0 and the list is rebuilt
            // from the first pool item.
            if (isRefreshing) {
                isRefreshing = false
                dataViewList.value = emptyList()
            }
            delay(50)
            if (viewListSize == 0 || isLoadMoreShowing) {
                // list view pool
                provideMoreData()
            }
        }
    }

    /**
     * Sends a THEMES / background_behind load event with the status and the time since start,
     * using backgroundLaunchSafe so the caller does not wait.
     */
    private fun trackingLoadApi(status: String, start: Long) {
        backgroundLaunchSafe {
            eventTrackingManager.get().recordLoadApiEvent(
                LoadApiEvent.ApiName.THEMES,
                "background_behind",
                ServerUrlManager.mServerBaseUrl,
                status,
                (System.currentTimeMillis() - start)
            )
        }
    }

    var isLoading = false

    private var lockProvideData = false
    /**
     * Appends the next slice of the pool to the view list, after waiting timeDelayMilliSeconds.
     */
    fun provideMoreData(
        timeDelayMilliSeconds: Long = 0L
    ) {
        synchronized(this@SelectBackgroundBehindViewModel) {
            // While lockProvideData is set, calls are dropped; the lambda scheduled with 100 +
            // timeDelayMilliSeconds clears it, which throttles bursts of calls.
            if (lockProvideData) {
                return
            }
            // With nothing fetched yet, the view list is set to empty instead of showing a loader.
            if (dataList.isEmpty()) {
                dataViewList.value = emptyList()
                return
            }
            synchronized(this) {
                lockProvideData = true
                postDelayedSkipException(100 + timeDelayMilliSeconds) {
                    lockProvideData = false
                }
            }
            viewModelScope.launch {
                delay(timeDelayMilliSeconds)
                try {
                    val mutableList = viewList.toMutableList()
                    // poolShown is the number of pool items already on screen, and dataList.size
                    // minus it is the number still waiting.
                    val poolShown = poolShownSize
                    if (dataList.size - poolShown > 0) {
                        val count = ListNativeAdHelper.getPageSize(viewListSize)
                        val index =
                            dataList.subListFromIndex(poolShown, count)
                        Logger.d(
                            TAG,
                            "provideMoreData count:" + index.size + " pool: " + (dataList.size - poolShown)
                        )
                        // The old footer is removed before new rows are added, so the footer
                        // always stays last.
                        if (mutableList.isNotEmpty() && mutableList.last() is EndModel) {
                            mutableList.removeAt(mutableList.size - 1)
                        }
                        if (mutableList.isNotEmpty() && mutableList.last() is LoadMoreModel) {
                            mutableList.removeAt(mutableList.size - 1)
                        }
                        // A fresh list always starts with the id "-1" placeholder, and initModel
                        // follows only when the list holds just that row.
                        if (mutableList.isEmpty()) {
                            mutableList.add(
                                BackgroundBehindItemModel(
                                    id = "-1",
                                    url = ""
                                )
                            )
                        }
                        if (mutableList.size == 1) {
                            initModel?.let {
                                mutableList.add(it)
                            }
                        }
                        mutableList.addAll(index)
                        // The footer is re-added while more pages can load or pool items are still
                        // unshown.
                        if (canLoadMore() || dataList.size > poolShown + index.size) {
                            mutableList.add(LoadMoreModel())
                            mutableList.add(EndModel())
                        }
                        dataViewList.value = mutableList
                    } else {
                        // If the pool is used up but a fetch is running, the loader footer is
                        // shown once; isLoadMoreShowing stops a duplicate.
                        if (isLoading && !isLoadMoreShowing) {
                            Logger.d(TAG, "add(LoadMoreModel())")
                            mutableList.add(LoadMoreModel())
                            mutableList.add(EndModel())
                            dataViewList.value = mutableList
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * True when the second-to-last row is a LoadMoreModel, which is where provideMoreData puts it,
     * before the EndModel.
     */
    private val isLoadMoreShowing: Boolean
        get() = (viewList
            .getOrNull(viewList.size - 2) as? LoadMoreModel) != null

    companion object {
        private const val TAG = "SelectRowStyleViewModel"
    }
}
