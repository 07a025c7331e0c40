/*
 * Pages row-style items from the theme repository into a pool and hands that pool to a displayed
 * list one slice at a time. getDataList fetches the page at offset and merges it into dataList,
 * dropping duplicate ids and the preselected initModel. It then updates hasNext and offset and
 * calls provideMoreData. provideMoreData copies the shown list, drops a trailing LoadMoreModel and
 * appends the next slice of the pool, putting initModel first when the list is empty. It re-adds
 * the footer while more data exists locally or on the server. Both methods share isLoading,
 * isRefreshing, lockProvideData and the object's monitor.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.row

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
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
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.data.response.ZipperRemoteItem
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel

@HiltViewModel
class SelectRowStyleViewModel @Inject constructor(
    private val repository: Lazy<ThemeRepository>,
    val eventTrackingManager: Lazy<EventTrackingManager>
) : ViewModel() {
    /**
     * Items fetched so far, deduplicated by id. It is cleared and refilled under this object's
     * monitor, which provideMoreData also holds while it checks its lock.
     */
    val dataList: CopyOnWriteArrayList<Any> =
        CopyOnWriteArrayList()

    /**
     * True while getDataList is fetching; provideMoreData then adds a LoadMoreModel footer even
     * when the pool has nothing new to show.
     */
    var isLoading: Boolean = false
    val errorLoad: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Null until the first slice or after reset. Otherwise it holds the shown items, optionally
     * led by initModel and ended by one LoadMoreModel.
     */
    val dataViewList: MutableLiveData<List<Any>?> = MutableLiveData(null)

    fun getViewList(): List<Any> {
        return dataViewList.value ?: emptyList()
    }

    /**
     * Counts shown entries without the footer; for [initModel, a, b, LoadMoreModel] it returns 3.
     */
    fun getViewListSize(): Int {
        val size = getViewList().size
        if (size > 0 && getViewList().last() is LoadMoreModel) {
            return size - 1
        }
        return size
    }

    fun isLoadMoreShowing(): Boolean {
        return getViewList().isNotEmpty() && getViewList().last() is LoadMoreModel
    }

    /**
     * Returns 1 only when the first shown entry is the very same initModel instance, so pool
     * indexes can be shifted past it.
     */
    private fun getShownInitCount(): Int {
        val model = initModel ?: return 0
        return if (getViewList().firstOrNull() === model) 1 else 0
    }

    override fun onCleared() {
        super.onCleared()
        // Clears paging state and the pool when the ViewModel is discarded.
        reset()
    }

    /**
     * Position of the next server page to request; -1 once a fetch reports no further page.
     */
    var offset: Int = 0
    var hasNext: Boolean = false
    /**
     * Item shown first; getDataList filters its id out of the pool so it never appears twice.
     */
    var initModel: ZipRowItemModel? = null

    fun provideMoreData(delayTime: Long = 0) {
        synchronized(this) {
            // While an earlier call holds the lock, the request is dropped rather than queued.
            if (lockProvideData) {
                return
            }
            // With an empty pool the view is set at once on the calling thread, so this LiveData
            // setValue requires callers to be on the main thread.
            if (dataList.isEmpty()) {
                dataViewList.value = emptyList()
                return
            }
            synchronized(this) {
                lockProvideData = true
                // Calls made before the lock is released again are ignored
                postDelayedSkipException(100 + delayTime) {
                    // Released 100 ms plus the requested delay later, so a burst of calls yields a
                    // single slice.
                    lockProvideData = false
                }
            }
            viewModelScope.launch {
                delay(delayTime)
                try {
                    val list = getViewList().toMutableList()
                    // Loaded items that are not shown yet
                    if (dataList.size - (getViewListSize() - getShownInitCount()) > 0) {
                        // Pool index of the first unshown item. For [initModel, a, b,
                        // LoadMoreModel] it is 3 - 1 = 2, so with five pooled items three remain
                        // unshown.
                        val loadPage = getViewListSize() - getShownInitCount()
                        // The slice length comes from ListNativeAdHelper and depends on how many
                        // items are already shown.
                        val loadPageSize = ListNativeAdHelper.getPageSize(loadPage)
                        val subList = dataList.subListFromIndex(
                            loadPage,
                            loadPageSize,
                        )
                        Logger.d(
                            TAG,
                            "provideMoreData count:${subList.size} pool: ${dataList.size - getViewListSize()}"
                        )
                        // The old footer is removed first so the new slice lands after real items
                        // and at most one footer remains.
                        if (isLoadMoreShowing()) {
                            list.removeAt(list.size - 1)
                        }
                        // initModel is inserted only when building from an empty list, such as
                        // after a refresh.
                        if (list.isEmpty()) {
                            initModel?.let {
                                list.add(it);
                            }
                        }
                        list.addAll(subList)
                        // The footer stays if the server may have another page or the pool still
                        // holds items past this slice. With five pooled items, loadPage 2 and a
                        // slice of 3, the check 5 > 5 is false, so hasNext and offset alone
                        // decide.
                        if ((hasNext && offset != -1) || dataList.size > loadPage + subList.size) {
                            list.add(LoadMoreModel())
                        }
                        dataViewList.value = list
                    } else if (isLoading && !isLoadMoreShowing()) {
                        // The pool has nothing new but a fetch is running, so only a footer is
                        // appended to show progress.
                        Logger.d(TAG, "add(LoadMoreModel())")
                        list.add(LoadMoreModel())
                        dataViewList.value = list
                    }
                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                }
            }
        }
    }

    var isRefreshing: Boolean = false
    var lockProvideData: Boolean = false

    /**
     * Drops all paging state; the view becomes null, so getViewList then returns an empty list.
     */
    fun reset() {
        Logger.d(TAG, "reset")
        offset = 0;
        hasNext = false
        dataList.clear();
        dataViewList.value = null
    }

    /**
     * Fetches the next page at offset and merges it into the pool; without a connection it only
     * sets errorLoad.
     */
    fun getDataList() {
        viewModelScope.launch {
            errorLoad.value = false
            if (!NetworkUtils.isConnected()) {
                errorLoad.value = true
                return@launch
            }
            // Start time for the load duration reported with every tracking event below, on
            // success or failure.
            val startTime = System.currentTimeMillis()
            try {
                isLoading = true
                runInBackground { // this: CoroutineScope
                    Logger.d(TAG, "getRowStyleList loadPage:${offset}")
                    // The triple holds the page items, whether another page exists, and an API
                    // code string passed on to tracking.
                    val pagePair: Triple<List<ZipperRemoteItem>, Boolean, String> =
                        repository.get().getZipRowList(offset)
                    Logger.d(
                        TAG,
                        "getRowStyleList loadPageDataSize:${pagePair.first.size} nextPage:${pagePair.second}"
                    )
                    val apiCode = pagePair.third
                    backgroundLaunchSafe {
                        eventTrackingManager.get().recordLoadApiEvent(
                            "zippers",
                            ServerUrlManager.mServerBaseUrl,
                            apiCode,
                            System.currentTimeMillis() - startTime
                        )
                    }
                    // Each remote item becomes a ZipRowItemModel holding only its id and url as
                    // strings, with the other fields blank.
                    val pageData = pagePair.first
                    val themeList = mutableListOf<Any>()
                    pageData.forEach { themeModel ->
                        themeList.add(
                            ZipRowItemModel(
                                themeModel.id.toString(),
                                themeModel.url.toString(),
                                "",
                                "",
                                ""
                            )
                        )
                    }
                    // Merge the new page, dropping duplicate ids and the preselected item
                    dataList
                        .plus(themeList)
                        .distinctBy { it ->
                            if (it is ZipRowItemModel) it.id else it
                        }.filterNot {
                            // distinctBy keeps the first occurrence, so an id already in the pool
                            // keeps its old position and the new copy is dropped.
                            it is ZipRowItemModel && it.id == initModel?.id
                        }.let {
                            dataList
                                .apply {
                                    synchronized(this@SelectRowStyleViewModel) {
                                    clear()
                                    addAll(it)
                                    }
                                }
                        }
                    hasNext = pagePair.second
                    // Starting at offset 0, a page of 20 with hasNext gives 20. An empty page or
                    // hasNext false gives -1, which also removes the server part of
                    // provideMoreData's footer check.
                    offset = when {
                        pageData.isNotEmpty() && hasNext -> offset + pageData.size
                        else -> -1 // no further page
                    }
                }
            } catch (throwable: Exception) {
                // Any failure that reaches here marks the load as failed and records a status
                // chosen by exception type.
                errorLoad.value = true
                Logger.d(TAG, throwable.message)
                throwable.printStackTrace()
                // HTTP errors report their own status code; timeouts and other errors each report
                // a fixed code string.
                if (throwable is HttpException) {
                    val code = throwable.code()
                    backgroundLaunchSafe {
                        eventTrackingManager.get().recordLoadApiEvent(
                            "zippers",
                            ServerUrlManager.mServerBaseUrl,
                            code.toString(), System.currentTimeMillis() - startTime
                        )
                    }
                } else if (throwable is SocketTimeoutException) {
                    backgroundLaunchSafe {
                        eventTrackingManager.get().recordLoadApiEvent(
                            "zippers",
                            ServerUrlManager.mServerBaseUrl,
                            "504", System.currentTimeMillis() - startTime
                        )
                    }
                } else {
                    backgroundLaunchSafe {
                        eventTrackingManager.get().recordLoadApiEvent(
                            "zippers",
                            ServerUrlManager.mServerBaseUrl,
                            "600", System.currentTimeMillis() - startTime
                        )
                    }
                }
            } finally { isLoading = false
                // A refresh empties the view so the next provideMoreData starts from pool index 0
                // and reinserts initModel.
                if (isRefreshing) {
                    isRefreshing = false
                    dataViewList.value = emptyList()
                }
                delay(50)
                // Refills only when nothing is shown yet or the footer is visible, meaning the end
                // of the shown list was reached.
                if (getViewListSize() == 0 || isLoadMoreShowing()) {
                    provideMoreData(0L)
                }
            }
        }
    }

    companion object {
        private const val TAG = "SelectRowStyleViewModel"
    }
}
