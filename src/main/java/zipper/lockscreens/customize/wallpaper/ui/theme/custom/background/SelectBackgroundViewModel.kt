/*
 * Pages background items from ThemeRepository into a full pool, dataList, and shows that pool to
 * the UI in slices through dataViewList, with one trailing LoadMoreModel while more can come.
 * getDataList fetches the general list and getBackgroundOfCollection fetches one hashtag's list.
 * Each merges a page into the pool by id, advances offset, then calls provideMoreData, which
 * appends the next slice of the pool to the shown list. Both fetches share offset, hasNext,
 * isLoading and the pool, so starting over needs reset, which zeroes offset and empties both
 * lists. Each request reports its status and duration through trackingLoadApi.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.background

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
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
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel
import zipper.lockscreens.customize.wallpaper.data.network.CollectionType
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.data.response.BackgroundRemoteItem
import zipper.lockscreens.customize.wallpaper.data.response.CollectionRemoteItem
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.config.LoadApiEvent
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel

/**
 * Repository and tracker are Dagger Lazy handles, so each is created on its first get() call and
 * reused after that.
 */
@HiltViewModel
class SelectBackgroundViewModel @Inject constructor(
    val repository: Lazy<ThemeRepository>,
    val eventTrackingManager: Lazy<EventTrackingManager>,
) : ViewModel() {
    /**
     * Every item fetched so far, with duplicate ids removed. The fetch code clears and refills it,
     * and provideMoreData reads slices from it by index.
     */
    val dataList = CopyOnWriteArrayList<Any>()
    /**
     * Shown list: a prefix of dataList, possibly ending in one LoadMoreModel. Null means there is
     * nothing to show, as after reset or when the pool is empty.
     */
    val dataViewList = MutableLiveData<List<Any>?>(null)
    /**
     * While true, provideMoreData returns at once. It is set for 100 ms plus the delay argument of
     * the call that set it.
     */
    private var lockProvideData = false

    val errorLoad = MutableLiveData(false)
    private var provideMoreDataJob: Job? = null
    private var getDataListJob: Job? = null
    private var getDataListOfCollectionJob: Job? = null

    /**
     * True while a page request runs. provideMoreData reads it to decide whether to show a spinner
     * when the pool has nothing left to reveal.
     */
    var isLoading: Boolean = false
    /**
     * Item offset sent with the next page request. It is -1 once the server reports no further
     * page.
     */
    var offset: Int = 0
    var hasNext = false
    /**
     * When set, the next finished fetch empties dataViewList, so the shown list is rebuilt from
     * the first pool item.
     */
    var isRefreshing = false

    /**
     * When this holds more than one entry, getCollection posts it without making a request.
     */
    var listCollection: List<CollectionRemoteItem> = arrayListOf()
    val listCollectionResult: MutableLiveData<List<CollectionRemoteItem>> = MutableLiveData()

    var selectedModel: BackgroundItemModel? = null
    /**
     * getDataList pins this at index 0 of the pool, and getBackgroundOfCollection drops it from
     * its results, so it appears at most once.
     */
    var initModel: BackgroundItemModel? = null

    /**
     * Records the elapsed milliseconds since startTime, together with the API name, server base
     * URL and status, through backgroundLaunchSafe.
     */
    private fun trackingLoadApi(apiName: LoadApiEvent.ApiName, startTime: Long, apiStatus: String) {
        backgroundLaunchSafe {
            eventTrackingManager.get().recordLoadApiEvent(
                apiName.value,
                ServerUrlManager.mServerBaseUrl,
                apiStatus,
                System.currentTimeMillis() - startTime
            )
        }
    }

    /**
     * Loads the next page for the hashtag at the current offset. Unlike getDataList, it does not
     * clear errorLoad first and does not pin initModel at the top.
     */
    fun getBackgroundOfCollection(hashtag: String) {
        this@SelectBackgroundViewModel.getDataListOfCollectionJob = launch {
            val startTime = System.currentTimeMillis()
            try {
                if (NetworkUtils.isConnected()) {
                    runInBackground {
                        isLoading = true
                        val loadPage: Triple<List<BackgroundRemoteItem>, Boolean, String> =
                            repository.get().getBackgroundOfCollection(offset, hashtag)
                        trackingLoadApi(
                            LoadApiEvent.ApiName.BACKGROUND_BY_COLLECTION,
                            startTime,
                            loadPage.third
                        )
                        val loadPageData = loadPage.first.map {
                            BackgroundItemModel(
                                it.id.toString(),
                                it.url.toString(),
                                it.borderHex.toString()
                            )
                        }
                        // New items go after old ones, and distinctBy keeps the first copy of each
                        // id. For example, pool [A,B] plus page [B,C] gives [A,B,C].
                        val data = dataList + loadPageData
                        dataList.clear()
                        val listTemp =
                            data.distinctBy { if (it is BackgroundItemModel) it.id else it }
                        val listTemp1 = listTemp.filter {
                            !(it is BackgroundItemModel && it.id == initModel?.id)
                        }
                        dataList.addAll(listTemp1)
                        hasNext = loadPage.second
                        // -1 marks that there is no further page to load
                        offset = if (loadPage.first.isNotEmpty() && hasNext) {
                            // For example, offset 0 with a page of 20 and hasNext true gives 20.
                            // An empty page gives -1 even if hasNext is true.
                            offset + loadPage.first.size
                        } else {
                            -1
                        }
                    }
                } else {
                    errorLoad.value = true
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a job cancelled by reset ends without being
                // counted as a load error.
                if (e is CancellationException) throw e
                errorLoad.postValue(true)
                Logger.e(
                    TAG,
                    e, e.message
                )
                // An HTTP failure reports its status code, a timeout reports 504, and every other
                // exception reports 600.
                val status = when (e) {
                    is HttpException -> "${e.code()}"
                    is SocketTimeoutException -> "504"
                    else -> "600"
                }
                trackingLoadApi(LoadApiEvent.ApiName.BACKGROUND_BY_COLLECTION, startTime, status)
            } finally {
                // A cancelled job leaves the flag alone, so it cannot clear the flag of a newer
                // load started after reset.
                if (currentCoroutineContext().isActive) isLoading = false
                // A refresh throws away the shown list, so provideMoreData starts again at pool
                // index 0.
                if (isRefreshing) {
                    isRefreshing = false
                    dataViewList.value = listOf()
                }
                // In a cancelled coroutine this suspension throws, so a cancelled job never
                // reaches provideMoreData.
                delay(50)
                // Fills the first slice when nothing is shown yet, or replaces the spinner when it
                // is visible. Otherwise the user has not scrolled to the end, and nothing is
                // added.
                if (getViewListSize() == 0 || isLoadMoreShowing())
                    provideMoreData()
            }
        }
    }

    /**
     * Returns quietly when offline. Failures only reach tracking and never set errorLoad.
     */
    fun getCollection() {
        if (!NetworkUtils.isConnected()) return
        if (listCollection.size > 1) {
            listCollectionResult.postValue(listCollection)
            return
        }
        launch {
            val startTime = System.currentTimeMillis()
            try {
                runInBackground {
                    val result =
                        repository.get().getListCollection(CollectionType.BACKGROUND)
                    trackingLoadApi(
                        LoadApiEvent.ApiName.COLLECTION,
                        startTime,
                        result.second
                    )
                    listCollectionResult.postValue(result.first)
                }
            } catch (e: Throwable) {
                // Same status mapping as the page loads. Here Throwable is caught, so cancellation
                // is recorded as well.
                val status = when (e) {
                    is HttpException -> "${e.code()}"
                    is SocketTimeoutException -> "504"
                    else -> "600"
                }
                trackingLoadApi(LoadApiEvent.ApiName.COLLECTION, startTime, status)
            }
        }
    }

    /**
     * Loads the next page of the general list at the current offset. It clears errorLoad first, so
     * a retry hides an earlier error.
     */
    fun getDataList() {
        getDataListJob = launch {
            val startTimeStamp = System.currentTimeMillis()
            errorLoad.value = false

            if (!NetworkUtils.isConnected()) {
                errorLoad.value = true
                return@launch
            }

            val currentLoadedCount = dataList.size

            val startTime = System.currentTimeMillis()
            try {
                isLoading = true
                runInBackground {
                    Logger.d(TAG, "getBackgroundList loadPage:$offset")
                    val loadPage = repository.get().getBackgroundList(offset)
                    trackingLoadApi(LoadApiEvent.ApiName.BACKGROUND, startTime, loadPage.third)
                    Logger.d(
                        TAG,
                        "getBackgroundList loadPageDataSize:${loadPage.first.size} hasNext:${loadPage.second}"
                    )
                    val loadPageData = loadPage.first.map {
                        BackgroundItemModel(
                            it.id.toString(),
                            it.url.toString(),
                            it.borderHex.toString()
                        )
                    }
                    // The old pool already starts with initModel. The filter below removes it from
                    // the merged list, so after the add above it stays only at index 0.
                    val data = dataList + loadPageData
                    dataList.clear()
                    // the initial model always stays at the top of the list
                    initModel?.let { dataList.add(it) }
                    val listTemp =
                        data.distinctBy { if (it is BackgroundItemModel) it.id else it }
                    val listTemp1 = listTemp.filter {
                        !(it is BackgroundItemModel && it.id == initModel?.id)
                    }
                    dataList.addAll(listTemp1)
                    hasNext = loadPage.second
                    // -1 marks that there is no further page to load
                    offset = if (loadPage.first.isNotEmpty() && hasNext) {
                        offset + loadPage.first.size
                    } else {
                        -1
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                errorLoad.value = true
                Logger.e(TAG, e.message)
                e.printStackTrace()
                val status = when (e) {
                    is HttpException -> "${e.code()}"
                    is SocketTimeoutException -> "504"
                    else -> "600"
                }
                trackingLoadApi(LoadApiEvent.ApiName.BACKGROUND, startTime, status)
            } finally {
                // Same finish as getBackgroundOfCollection: clear the flag if the job is still
                // active, apply any refresh, wait, then reveal more.
                if (currentCoroutineContext().isActive) isLoading = false
                if (isRefreshing) {
                    isRefreshing = false
                    dataViewList.value = listOf()
                }
                delay(50)
                if (getViewListSize() == 0 || isLoadMoreShowing())
                    provideMoreData()
            }
        }
    }

    fun getViewList(): List<Any> {
        return dataViewList.value ?: listOf()
    }

    /**
     * Counts only real items. For example, ten items plus a trailing LoadMoreModel give 10, which
     * is also the pool index of the next item to show.
     */
    fun getViewListSize(): Int {
        val size = getViewList().size
        return if (size > 0 && getViewList().last() is LoadMoreModel) {
            size - 1
        } else {
            size
        }
    }

    fun isLoadMoreShowing(): Boolean {
        return getViewList().isNotEmpty() && getViewList().last() is LoadMoreModel
    }

    /**
     * Cancels running jobs and empties every list, so observers see no stale data.
     */
    override fun onCleared() {
        super.onCleared()
        reset()
        listCollectionResult.value = emptyList()
    }

    /**
     * Appends the next slice of dataList to dataViewList after the delay in milliseconds. The lock
     * drops calls that arrive within 100 ms plus that delay of an accepted call.
     */
    fun provideMoreData(delay: Long = 0) {
        synchronized(this) {
            if (lockProvideData) return
            // An empty pool clears the shown list instead of launching a job.
            if (dataList.isEmpty()) {
                dataViewList.value = null
            } else {
                // blocks further calls until the delayed unlock runs
                synchronized(this) {
                    lockProvideData = true
                    postDelayedSkipException(100 + delay) {
                        lockProvideData = false
                    }
                }
                // The job runs on viewModelScope's main dispatcher, which is what LiveData.value
                // requires.
                provideMoreDataJob = viewModelScope.launch {
                    delay(delay)
                    try {
                        val data = getViewList().toMutableList()
                        // There are pool items that are not shown yet.
                        if (dataList.size - getViewListSize() > 0) {
                            val lastPosition = getViewListSize()
                            // The slice size comes from ListNativeAdHelper for the current shown
                            // count.
                            val loadCount = ListNativeAdHelper.getPageSize(lastPosition)
                            val loadData = dataList.subListFromIndex(lastPosition, loadCount)
                            Logger.d(
                                TAG,
                                "provideMoreData count:${loadData.size} pool: ${dataList.size - getViewListSize()}"
                            )
                            // The spinner is removed before the new items are added and then put
                            // back at the end if still needed, so it is always the last entry.
                            if (isLoadMoreShowing()) data.removeAt(data.size - 1)
                            data.addAll(loadData)
                            // A spinner follows if the server has more pages or the pool still has
                            // unshown items. For example, a pool of 45 with 40 shown keeps the
                            // spinner.
                            if ((hasNext && offset != -1) || dataList.size > data.size) {
                                data.add(LoadMoreModel())
                            }
                            dataViewList.value = data
                        } else {
                            // The pool is used up. A spinner is shown only while a fetch is
                            // running and none is shown already.
                            if (isLoading && !isLoadMoreShowing()) {
                                Logger.d(TAG, "add(LoadMoreModel())")
                                data.add(LoadMoreModel())
                                dataViewList.value = data
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Cancels all three jobs and returns paging to the first page. lockProvideData is not cleared,
     * so provideMoreData can still be blocked briefly.
     */
    fun reset() {
        Logger.d(TAG, "reset")
        getDataListJob?.cancel()
        provideMoreDataJob?.cancel()
        getDataListOfCollectionJob?.cancel()
        offset = 0
        hasNext = false
        isLoading = false
        dataList.clear()
        dataViewList.value = null
    }

    companion object{
        private const val TAG = "SelectBackgroundViewModel"
    }
}
