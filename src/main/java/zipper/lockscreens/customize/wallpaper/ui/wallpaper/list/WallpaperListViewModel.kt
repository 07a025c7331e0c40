/*
 * Pages wallpaper items from the repository into a backing pool and reveals them to the UI in
 * chunks through dataViewList. getDataList and getWallpaperOfCollection fetch one page at the
 * current offset, append only ids not already in the pool and pass the pool to ListNativeAdHelper.
 * After a 50 ms pause they call provideMoreData when nothing is visible or the list ends in a
 * LoadMoreModel. provideMoreData copies the next slice of the pool onto the visible list and adds
 * a trailing LoadMoreModel while more may come. Each request reports its status and elapsed time
 * through the tracking manager, and reset cancels the jobs and clears the paging state.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.SocketTimeoutException
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.launch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.common.utils.subListFromIndex
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.data.repository.WallpaperRepository
import zipper.lockscreens.customize.wallpaper.data.response.CollectionRemoteItem
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.config.LoadApiEvent.ApiName
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel

/**
 * Both dependencies are dagger.Lazy, so the repository and tracking manager are only created on
 * their first get().
 */
@HiltViewModel
class WallpaperListViewModel @Inject constructor(
    private val repository: dagger.Lazy<WallpaperRepository>,
    val eventTrackingManager: dagger.Lazy<EventTrackingManager>
) : ViewModel() {

    /**
     * When true, the next fetch's finally block clears dataViewList so provideMoreData rebuilds
     * the visible list from the first pool item.
     */
    var isRefreshing = false
    var hasNext = false
    /**
     * Set by provideMoreData for 100 ms plus its delay; calls made in that window return at once.
     */
    var lockProvideData = false
    var isLoading = false
    /**
     * Offset of the next page to request; becomes DEFAULT_INVALID_OFFSET after an empty page or
     * when the server reports no next page.
     */
    var offset = 0
    var onlyGetVideo = false

    /**
     * Written inside runInBackground blocks and read by provideMoreData; a copy-on-write list lets
     * those reads iterate while a fetch appends.
     */
    val dataList: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()
    /**
     * The visible prefix of dataList, possibly ending in a LoadMoreModel; null means nothing is
     * shown yet.
     */
    val dataViewList = MutableLiveData<List<Any>?>(null)
    val errorLoad = MutableLiveData<Boolean>(false)
    private var provideMoreDataJob: Job? = null
    private var getDataListJob: Job? = null
    private var getDataListOfCollectionJob: Job? = null

    var listCollection: MutableList<CollectionRemoteItem> = ArrayList()
    val listCollectionResult = MutableLiveData<List<CollectionRemoteItem>?>()

    /**
     * waitTime is a start timestamp, not a duration: a request started at 1000 and reported at
     * 1350 records 350 ms.
     */
    private fun trackingLoadApi(
        apiName: ApiName,
        waitTime: Long,
        apiStatus: String
    ) {
        backgroundLaunchSafe {
            eventTrackingManager.get().recordLoadApiEvent(
                apiName.value, ServerUrlManager.mServerBaseUrl, apiStatus,System.currentTimeMillis() - waitTime
            )
        }
    }

    /**
     * Returns silently when offline; with more than one cached collection it posts them without
     * For You and live wallpaper entries and skips the request.
     */
    fun getCollection() {
        if (!NetworkUtils.isConnected()) return
        if (listCollection.size > 1) {
            listCollectionResult.postValue(listCollection.filterNot { it.isForYou || it.isLiveWallpapers })
        } else {
            launch {
                val startTime = System.currentTimeMillis()
                try {
                    runInBackground {
                        val listCollectionData = repository.get().getListCollection()
                        trackingLoadApi(ApiName.COLLECTION, startTime, listCollectionData.second)
                        listCollectionResult.postValue(listCollectionData.first)
                    }
                } catch (ex: Throwable) {
                    // HTTP errors report their status code, timeouts report "504" and anything
                    // else "600".
                    val code = when (ex) {
                        is HttpException -> ex.code().toString()
                        is SocketTimeoutException -> "504"
                        else -> "600"
                    }
                    trackingLoadApi(ApiName.COLLECTION, startTime, code)

                }
            }
        }
    }

    fun getViewList(): List<Any> {
        return dataViewList.value ?: emptyList()
    }

    /**
     * Counts real entries, leaving out a trailing LoadMoreModel: [a, b, c, LoadMore] gives 3,
     * which provideMoreData uses as the start index into dataList.
     */
    fun getViewListSize(): Int {
        val size = getViewList().size
        return if (size > 0 && getViewList().last() is LoadMoreModel) size - 1 else size
    }

    fun isLoadMoreShowing(): Boolean {
        return getViewList().isNotEmpty() && getViewList().last() is LoadMoreModel
    }

    override fun onCleared() {
        super.onCleared()
        reset()
        // onCleared runs on the main thread, so the value can be set directly here.
        listCollectionResult.value = emptyList()
    }

    /**
     * The delay both postpones the reveal and lengthens the lock window.
     */
    fun provideMoreData(delay: Long) {
        synchronized(this) {
            if (lockProvideData) return

            // An empty pool clears the visible list and returns before the lock is taken.
            if (dataList.isEmpty()) {
                dataViewList.value = null
                return
            }

            // Blocks further calls until the delayed release runs
            synchronized(this) {
                lockProvideData = true
                // With delay 0 the lock is scheduled to clear after 100 ms.
                postDelayedSkipException((100 + delay)) {
                    lockProvideData = false
                }
            }

            // viewModelScope runs on the main thread, so dataViewList.value can be assigned
            // directly below.
            provideMoreDataJob = viewModelScope.launch {
                delay(delay)
                try {
                    var newDataList = getViewList().toMutableList()
                    // Example: a pool of 25 with 10 visible reveals from index 10, taking
                    // ListNativeAdHelper.getPageSize(10) items.
                    val isProvideMore = dataList.size - getViewListSize() > 0
                    if (isProvideMore) {
                        val fromIndex = getViewListSize()
                        val count = ListNativeAdHelper.getPageSize(fromIndex)
                        val newItems = dataList.subListFromIndex(fromIndex, count)
                        Logger.d(
                            TAG,
                            "provideMoreData count:${newItems.size} pool: ${dataList.size - getViewListSize()}"
                        )
                        // The old marker is dropped before appending so a LoadMoreModel only ever
                        // ends the list.
                        if (isLoadMoreShowing()) {
                            newDataList.removeAt(newDataList.size - 1)
                        }
                        newDataList.addAll(newItems)
                        val isCanLoadMore = hasNext && offset != DEFAULT_INVALID_OFFSET
                        // A marker is added if the server has more pages or the pool still holds
                        // unrevealed items: pool 25 and new list 20 adds it even when hasNext is
                        // false.
                        if (isCanLoadMore || dataList.size > newDataList.size) {
                            newDataList.add(LoadMoreModel())
                        }

                        dataViewList.value = newDataList
                    } else {
                        // Nothing left to reveal but a fetch is running, so one marker is shown
                        // once while waiting.
                        if (isLoading && !isLoadMoreShowing()) {
                            Logger.d(TAG, "add(LoadMoreModel())")
                            newDataList.add(LoadMoreModel())
                            dataViewList.value = newDataList
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * offset returns to 0 so the next fetch starts at the first page, and onlyGetVideo is cleared,
     * so callers wanting video only must set it after calling reset.
     */
    fun reset() {
        getDataListOfCollectionJob?.cancel()
        getDataListJob?.cancel()
        provideMoreDataJob?.cancel()
        Logger.d(TAG, "reset")
        offset = 0
        hasNext = false
        isLoading = false
        dataList.clear()
        dataViewList.value = null
        onlyGetVideo = false
    }


    fun getDataList() {
        getDataListJob = viewModelScope.launch {
            // The error flag is cleared at the start of each attempt and set again when offline.
            errorLoad.value = false
            if (!NetworkUtils.isConnected()) {
                errorLoad.value = true
                return@launch
            }

            val countBeforeLoad = dataList.size
            val startTime = System.currentTimeMillis()

            try {
                isLoading = true

                runInBackground {
                    Logger.d(TAG, "getWallpaperList loadPage:$offset")
                    val momentListData =
                        repository.get().getList(offset, onlyGetVideo)
                    trackingLoadApi(ApiName.WALLPAPERS, startTime, momentListData.third)
                    Logger.d(
                        TAG,
                        "getThemeList loadPageDataSize:${momentListData.first.size} hasNext:${momentListData.second}"
                    )
                    // Items without a url are dropped and ids are turned into strings for the
                    // duplicate check.
                    val originItems = momentListData.first.filter { it.url != null }.map {
                        WallpaperItemModel(
                            id = it.id.toString(),
                            thumbUrl = it.url.toString(),
                            type = it.type
                        )
                    }
                    val existingKeys = dataList.filterIsInstance<WallpaperItemModel>().map { it.id }.toSet()
                    // Only items whose id is not already in dataList are appended, so items
                    // already in dataList keep their positions and a repeated id from a later page
                    // is dropped.
                    dataList.addAll(originItems.distinctBy { it.id }.filterNot { it.id in existingKeys })
                    hasNext = momentListData.second
                    // Advances by the raw page size, before url filtering and duplicate removal:
                    // offset 0 with a 30-item page and hasNext gives 30; an empty page or hasNext
                    // false gives -1.
                    offset =
                        if (momentListData.first.isNotEmpty() && hasNext) offset + momentListData.first.size else DEFAULT_INVALID_OFFSET

                    // The whole pool is passed, not only the new page.
                    ListNativeAdHelper.buildWithNativeAd(dataList)
                }
            } catch (ex: java.lang.Exception) {
                // Cancellation is rethrown so a job cancelled by reset ends normally instead of
                // reporting an error.
                if (ex is CancellationException) throw ex
                errorLoad.value = true
                Logger.d(TAG, ex.message)
                val code = when (ex) {
                    is HttpException -> ex.code().toString()
                    is SocketTimeoutException -> "504"
                    else -> "600"
                }
                trackingLoadApi(ApiName.WALLPAPERS, startTime, code)
                ex.printStackTrace()
            } finally {
                // A cancelled job leaves isLoading to whatever reset or a newer fetch has set.
                if (currentCoroutineContext().isActive) isLoading = false
                if (isRefreshing) {
                    // A refresh clears the visible list so the reveal below restarts at index 0 on
                    // the fresh pool.
                    isRefreshing = false
                    dataViewList.value = null
                }

                // After a short pause, the next chunk is revealed only if nothing is visible or a
                // LoadMoreModel is waiting at the end.
                delay(50)
                if (getViewListSize() == 0 || isLoadMoreShowing()) {
                    provideMoreData(0L)
                }
            }
        }
    }

    /**
     * Same flow as getDataList, but items are tagged with the hashtag and the offline case only
     * sets the error flag.
     */
    fun getWallpaperOfCollection(hashtag: String) {
        getDataListOfCollectionJob = viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            try {
                if (NetworkUtils.isConnected()) {
                    runInBackground {
                        // isLoading is set only once the device is online and the request is about
                        // to run.
                        isLoading = true
                        val currentPageData =
                            repository.get().getWallpaperOfCollection(offset, hashtag)
                        trackingLoadApi(ApiName.WALLPAPER_BY_COLLECTION, startTime, currentPageData.third)
                        val audioItems = currentPageData.first.filter { it.url != null }.map {
                            WallpaperItemModel(
                                id = it.id.toString(),
                                thumbUrl = it.url.toString(),
                                type = it.type,
                                collectionName = hashtag
                            )
                        }
                        val existingKeys = dataList.filterIsInstance<WallpaperItemModel>().map { it.id }.toSet()
                        dataList.addAll(audioItems.distinctBy { it.id }.filterNot { it.id in existingKeys })
                        hasNext = currentPageData.second
                        offset = if (currentPageData.first.isNotEmpty() && hasNext)
                            offset + currentPageData.first.size
                        else
                            DEFAULT_INVALID_OFFSET

                        ListNativeAdHelper.buildWithNativeAd(dataList)
                    }
                } else {
                    errorLoad.value = true
                }
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                ex.printStackTrace()
                errorLoad.postValue(true)
                val code = when (ex) {
                    is HttpException -> ex.code().toString()
                    is SocketTimeoutException -> "504"
                    else -> "600"
                }
                trackingLoadApi(ApiName.WALLPAPER_BY_COLLECTION, startTime, code)
                Logger.logAction("Error:${ex.message}")
            } finally {
                if (currentCoroutineContext().isActive) isLoading = false
                if (isRefreshing) {
                    isRefreshing = false
                    dataViewList.value = null
                }

                delay(50)
                if (getViewListSize() == 0 || isLoadMoreShowing()) {
                    provideMoreData(0L)
                }
            }
        }

    }

    companion object {
        private const val TAG = "WallpaperListViewModel"
        /**
         * Marks that no further page should be requested.
         */
        private const val DEFAULT_INVALID_OFFSET = -1
    }
}
