/*
 * Pages zip lock styles from the theme repository into a pool, then reveals that pool to the
 * screen one page at a time. getDataList fetches a server page by offset, drops duplicate ids, and
 * merges the page into dataList. provideMoreData copies the next slice of dataList into
 * dataViewList, which the view observes. A trailing LoadMoreModel marks that more items can
 * follow. Both paths run their LiveData updates in viewModelScope, and a fetch ends by calling
 * provideMoreData when the view is empty or waiting on the load-more row.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip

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
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.config.LoadApiEvent
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel

/**
 * Gets the repository and tracking manager through dagger Lazy, so neither is built until get() is
 * first called.
 */
@HiltViewModel
class SelectZipStyleViewModel @Inject constructor(
    private val repository: Lazy<ThemeRepository>,
    val eventTrackingManager: Lazy<EventTrackingManager>
) : ViewModel() {
    companion object

    /**
     * Server paging offset for the next request; -1 means the server has no more pages.
     */
    var offset: Int = 0
    var hasNext = false
    /**
     * Pool of every fetched item, always holding at least as many items as the view shows;
     * copy-on-write so background merges and UI reads can share it.
     */
    val dataList: CopyOnWriteArrayList<Any> =
        CopyOnWriteArrayList<Any>() // for provide more data
    /**
     * Stays null until the first reveal or after reset; getViewList treats null as empty.
     */
    val dataViewList = MutableLiveData<List<Any>?>(null) // for view load more data
    val errorLoad = MutableLiveData(false)
    /**
     * Item pinned at the head of the view list; it is filtered out of the pool so it never appears
     * twice.
     */
    var initModel: ZipLockItemModel? = null
    var isLoading = false
    private var isRefreshing = false

    fun getViewList(): List<Any> {
        return dataViewList.value ?: listOf()
    }

    fun getViewListSize(): Int {
        var size = getViewList().size
        // Leaves out the LoadMoreModel sentinel, so the size counts only real items.
        if (size > 0 && getViewList().last() is LoadMoreModel) {
            size--
        }
        return size
    }

    fun isLoadMoreShowing(): Boolean {
        return if (getViewList().isNotEmpty() && getViewList().last() is LoadMoreModel) {
            true
        } else {
            false
        }
    }

    override fun onCleared() {
        super.onCleared()
        reset()
    }

    /**
     * Set while a reveal is pending, so repeated scroll triggers within the delay window are
     * ignored.
     */
    private var lockProvideData = false

    private fun getShownInitCount(): Int {
        val model = initModel ?: return 0
        // Reports 1 only when initModel is actually shown first, because it sits in the view but
        // not in dataList.
        return if (getViewList().firstOrNull() == model) 1 else 0
    }

    fun provideMoreData(delay: Long) {
        synchronized(this) {
            if (lockProvideData) return
            // With an empty pool the view gets an empty list instead of null.
            if (dataList.isEmpty()) {
                dataViewList.value = listOf()
                return
            }
            synchronized(this) {
                lockProvideData = true
                // Releases the lock 100 ms after the reveal's own delay.
                postDelayedSkipException(delay + 100) {
                    lockProvideData = false
                }
            }
            viewModelScope.launch {
                delay(delay)
                try {
                    val list = getViewList().toMutableList()
                    // Pool items not yet shown: the visible count minus the pinned head, taken
                    // from the pool size.
                    if (dataList.size - (getViewListSize() - getShownInitCount()) > 0) {
                        // pool > 0
                        val viewListSize = getViewListSize()
                        val nextViewPage = ListNativeAdHelper.getPageSize(viewListSize)
                        // Example: pinned item plus 10 pool items shown gives a view size of 11
                        // and a fromIndex of 10, so the next slice starts at pool index 10.
                        val fromIndex = viewListSize - getShownInitCount()
                        val sub = dataList.subListFromIndex(fromIndex, nextViewPage)
                        Logger.d(
                            "SelectRowStyleViewModel",
                            "provideMoreData count:${sub.size} pool: ${dataList.size - getViewListSize()}"
                        )
                        // The old sentinel is removed before appending, so it stays last.
                        if (isLoadMoreShowing()) {
                            list.removeAt(list.size - 1)
                        }
                        // The pinned item is added only when the list starts empty, which is the
                        // first reveal.
                        if (list.isEmpty()) {
                            initModel?.let {
                                list.add(it)
                            }
                        }
                        list.addAll(sub)
                        // Keeps the sentinel if the server has more pages or the pool still holds
                        // items past this slice.
                        if ((hasNext && offset != -1) || dataList.size > fromIndex + sub.size) {
                            list.add(LoadMoreModel())
                        }
                        dataViewList.value = list
                    } else if (isLoading) {
                        if (!isLoadMoreShowing()) {
                            Logger.d("SelectRowStyleViewModel", "add(LoadMoreModel())")
                            list.add(LoadMoreModel())
                            dataViewList.value = list
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    fun getDataList() {
        viewModelScope.launch {
            val startLoad = System.currentTimeMillis()
            errorLoad.value = false
            // Offline fails fast with errorLoad set and no tracking event.
            if (!NetworkUtils.isConnected()) {
                errorLoad.value = true
                return@launch
            }
            val offsetCurrent = dataList.size
            val startRequestTime = System.currentTimeMillis()
            try {
                // Cleared in finally, so provideMoreData can tell whether a fetch is still
                // running.
                isLoading = true
                runInBackground {
                    Logger.d(
                        "SelectRowStyleViewModel",
                        "getZipStyleList loadPage:$offset"
                    )
                    val loadPage = repository.get().getZipLockList(offset)
                    Logger.d(
                        "SelectRowStyleViewModel",
                        "getZipStyleList loadPageDataSize:${loadPage.first.size} nextPage:${loadPage.second}"
                    )
                    val timeLoad = loadPage.third
                    // Records the page's third value as the API status, with time measured from
                    // the request start.
                    trackingLoadApi(timeLoad, startRequestTime)
                    val newItems = loadPage.first.map {
                        ZipLockItemModel(id = it.id.toString(), url = it.url.toString())
                    }
                    dataList.apply {
                        // The merged list is built first, then clear and addAll run under the
                        // ViewModel lock, which provideMoreData also takes.
                        val mid = this + newItems
                        synchronized(this@SelectZipStyleViewModel) {
                        clear()
                        addAll(
                            mid.distinctBy {
                                if (it is ZipLockItemModel){
                                    it.id
                                } else it
                            }.filter {
                                if (it is ZipLockItemModel){
                                    it.id != initModel?.id
                                } else true
                            }
                        )
                        }
                    }
                    hasNext = loadPage.second
                    // Example: offset 0 with 20 items and hasNext gives 20; an empty page or
                    // hasNext false gives -1.
                    offset = if (loadPage.first.isNotEmpty() && hasNext)
                        offset + loadPage.first.size
                    else -1
                }
            } catch (exception: Exception) {
                errorLoad.value = true
                Logger.d("SelectRowStyleViewModel", exception.message)
                exception.printStackTrace()
                // Failures are tracked as an HTTP code, 504 for a socket timeout, or 600 for
                // anything else.
                if (exception is HttpException) {
                    trackingLoadApi(exception.code().toString(), startRequestTime)
                } else if (exception is SocketTimeoutException) {
                    trackingLoadApi("504", startRequestTime) // Gateway Timeout
                } else {
                    trackingLoadApi("600", startRequestTime) // other
                }
            } finally {
                isLoading = false
                if (isRefreshing) {
                    isRefreshing = false
                    dataViewList.value = listOf()
                }
                // Short pause before checking the view, then a reveal fills an empty view or
                // replaces a waiting sentinel.
                delay(50)
                if (getViewListSize() == 0 || isLoadMoreShowing()) {
                    provideMoreData(0L)
                }
            }
        }
    }

    private fun trackingLoadApi(apiStatus: String, waitTime: Long) {
        // Tracking runs in the background, so the caller is not held up by it.
        backgroundLaunchSafe {
            eventTrackingManager.get().recordLoadApiEvent(
                LoadApiEvent.ApiName.THEMES,
                "locks",
                ServerUrlManager.mServerBaseUrl,
                apiStatus,
                System.currentTimeMillis() - waitTime
            )
        }
    }

    /**
     * Also called from onCleared. Returns paging to the first page and sets the view list back to
     * null.
     */
    fun reset() {
        Logger.d("SelectRowStyleViewModel", "reset")
        offset = 0
        hasNext = false
        dataList.clear()
        dataViewList.value = null
    }
}
