/*
 * Loads theme pages from the repository into a growing pool and shows that pool to the UI a slice
 * at a time through a LiveData list. getDataList, or getThemeOfCollection for one hashtag, fetches
 * the page at offset in the background. It merges that page into dataList, drops repeated themes
 * by id, and moves offset on, or sets it to -1 when paging ends. It then calls provideMoreData,
 * which copies the next slice into dataViewList and adds a trailing LoadMoreModel while more items
 * remain. reset cancels every job and clears the shared paging state, and each request reports its
 * duration and a status string to event tracking.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.launch
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.common.utils.subListFromIndex
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundBehindItemModel
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel
import zipper.lockscreens.customize.wallpaper.data.network.CollectionType
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.data.response.CollectionRemoteItem
import zipper.lockscreens.customize.wallpaper.data.response.ThemeRemoteItem
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.config.LoadApiEvent
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel

@HiltViewModel
class ThemeListViewModel @Inject constructor(
  private val repository: Lazy<ThemeRepository>,
  val eventTrackingManager: Lazy<EventTrackingManager>
) : ViewModel() {

  /**
   * Pool of every item loaded so far. Background loaders replace its contents with clear plus
   * addAll under the view model's lock, and provideMoreData reads it to fill the visible list.
   */
  val dataList: java.util.concurrent.CopyOnWriteArrayList<Any> =
    java.util.concurrent.CopyOnWriteArrayList()

  /**
   * The visible list is a prefix of dataList, possibly followed by one LoadMoreModel; null means
   * nothing is shown.
   */
  val dataViewList = MutableLiveData<List<Any>?>(null)
  val errorLoad = MutableLiveData(false)
  val listCollectionResult = MutableLiveData<List<CollectionRemoteItem>?>()

  private var getDataListJob: Job? = null
  private var getDataListOfCollectionJob: Job? = null
  private var provideMoreDataJob: Job? = null
  /**
   * Start of the next page to request; -1 means the server has no further page, and reset sets it
   * back to 0.
   */
  var offset = 0
  var hasNext = false
  var isLoading = false
  /**
   * When a load finishes while this is true, the visible list is cleared so that it is rebuilt
   * from the start of the pool.
   */
  var isRefreshing = false
  var listCollection: MutableList<CollectionRemoteItem> = arrayListOf()

  /**
   * The Triple holds the page items, the hasNext flag and a status string for tracking. Background
   * and zipRow are always built, so missing values become the text "null" through toString or the
   * string template, while zipLock, sound and backgroundBehind stay null when the remote part is
   * absent.
   */
  private fun mapListThemeModel(pageData: Triple<List<ThemeRemoteItem>, Boolean, String>): ArrayList<ThemeItemModel> {
    return ArrayList(pageData.first.map { it ->
      ThemeItemModel(
        it.id.toString(),
        "${it.url}",
        "",
        background = BackgroundItemModel(
          it.background?.id.toString(),
          it.background?.url.toString(),
          it.background?.borderHex.toString()
        ),
        zipRow = ZipRowItemModel(
          "${it.zipperRemoteItem?.id}",
          "${it.zipperRemoteItem?.url}",
          "",
          "",
          "",
          false,
          false
        ),
        zipLock = it.lockRemoteItem?.let {
          ZipLockItemModel(
            "${it.id}",
            it.url.toString(),
            ""
          )
        },
        sound = it.sound?.let {
          SoundItemModel(
            it.id.toString(),
            it.url.toString(),
            name = it.name.toString()
          )
        },
        backgroundBehind = it.backgroundBehind?.let {
          BackgroundBehindItemModel(
            it.id.toString(),
            it.url.toString()
          )
        }
      )
    })
  }

  /**
   * Duration is the current time minus the time captured just before the request was made.
   */
  private fun trackingLoadApi(name: LoadApiEvent.ApiName, currentTime: Long, apiStatus: String) {
    backgroundLaunchSafe {
      eventTrackingManager.get().recordLoadApiEvent(
        name.value,
        ServerUrlManager.mServerBaseUrl,
        apiStatus,
        System.currentTimeMillis() - currentTime
      )
    }

  }

  fun getCollection() {
    if (!NetworkUtils.isConnected()) return
    // A cached listCollection with more than one entry is posted without its isForYou entries, and
    // no request is made.
    if (listCollection.size > 1) {
      listCollectionResult.postValue(listCollection.filterNot { it.isForYou })
      return
    }
    launch {
      val currentTime = System.currentTimeMillis()
      try {
        runInBackground {
          val pairData = repository.get().getListCollection(CollectionType.THEME)
          trackingLoadApi(LoadApiEvent.ApiName.COLLECTION, currentTime, pairData.second)
          listCollectionResult.postValue(pairData.first)
        }
      } catch (t: Throwable) {
        // The HTTP status code is reported when there is one, 504 for a socket timeout, and 600
        // for any other failure.
        val apiStatus = if (t is HttpException) {
          "${t.code()}"
        } else if (t is SocketTimeoutException) {
          "504"
        } else {
          "600"
        }
        trackingLoadApi(LoadApiEvent.ApiName.COLLECTION, currentTime, apiStatus)
      }
    }
  }

  var lockProvideData = false

  fun getDataList() {
    // errorLoad is cleared at the start. With no network, it is set and the method returns without
    // making a request.
    getDataListJob = launch {
      errorLoad.value = false
      if (!NetworkUtils.isConnected()) {
        errorLoad.value = true
        return@launch
      }
      val currentTime = System.currentTimeMillis()
      try {
        isLoading = true
        runInBackground {
          Logger.d(TAG, "getThemeList offSet:$offset")
          val pageData = repository.get().getList(offSet = offset)
          trackingLoadApi(LoadApiEvent.ApiName.THEMES, currentTime, pageData.third)
          Logger.d(
            TAG,
            "getThemeList loadPageDataSize:${pageData.first.size} hasNext:${pageData.second}"
          )
          // Merge example: pool [A, B] plus page [B, C] gives [A, B, C], because distinctBy keeps
          // the first occurrence, so the pooled entry wins. Items that are not themes are compared
          // as whole objects.
          val items = ArrayList(dataList + mapListThemeModel(pageData))
          // Themes are deduplicated by id
          val listDedupe = items.distinctBy { if (it is ThemeItemModel) it.id else it }
          synchronized(this@ThemeListViewModel) {
            dataList.clear()
            dataList.addAll(listDedupe)
          }
          hasNext = pageData.second
          val loadPageDataSize = pageData.first.size
          // Example: offset 0 with a full page of 20 and hasNext true gives 20. An empty page or
          // hasNext false gives -1, which stops further paging.
          offset = if (loadPageDataSize > 0 && hasNext) offset + loadPageDataSize else -1
          ListNativeAdHelper.buildWithNativeAd(dataList)
        }
      } catch (t: Exception) {
        // Cancellation is rethrown so that a job cancelled by reset is not tracked or shown as a
        // load error.
        if (t is CancellationException) throw t
        val apiStatus = if (t is HttpException) {
          "${t.code()}"
        } else if (t is SocketTimeoutException) {
          "504"
        } else {
          "600"
        }
        trackingLoadApi(LoadApiEvent.ApiName.THEMES, currentTime, apiStatus)
        errorLoad.postValue(true)
        Logger.d(TAG, t.message)
        t.printStackTrace()
      } finally {
        // After cancellation, isLoading is left alone, because reset has already set it to false.
        if (currentCoroutineContext().isActive) isLoading = false
        // Clearing the visible list makes getViewListSize 0, so the check below refills it from
        // the start of the refreshed pool.
        if (isRefreshing) {
          isRefreshing = false
          dataViewList.value = null
        }
        delay(50)
        // After a short pause, more data is shown if nothing is visible yet, or if the load-more
        // marker is waiting for this page.
        if (getViewListSize() == 0 || isLoadMoreShowing()) {
          provideMoreData(0)
        }
      }
    }
  }

  /**
   * Pages through the themes of one hashtag with the same merge and offset rules as getDataList.
   * Unlike getDataList, it does not clear errorLoad first, it posts errors with postValue, and it
   * sets isLoading inside the background block.
   */
  fun getThemeOfCollection(hashtag: String) {
    getDataListOfCollectionJob = launch {
      val currentTime = System.currentTimeMillis()
      try {
        if (!NetworkUtils.isConnected()) {
          errorLoad.postValue(true)
          return@launch
        }
        runInBackground {
          isLoading = true
          val pageData = repository.get().getThemeOfCollection(offSet = offset, hashtag = hashtag)
          trackingLoadApi(
            LoadApiEvent.ApiName.THEME_BY_COLLECTION,
            currentTime,
            pageData.third
          )
          val items = ArrayList(dataList + mapListThemeModel(pageData))
          // Themes are deduplicated by id
          val listDedupe = items.distinctBy { if (it is ThemeItemModel) it.id else it }
          synchronized(this@ThemeListViewModel) {
            dataList.clear()
            dataList.addAll(listDedupe)
          }
          hasNext = pageData.second
          val loadPageDataSize = pageData.first.size
          offset = if (loadPageDataSize > 0 && hasNext) offset + loadPageDataSize else -1
          ListNativeAdHelper.buildWithNativeAd(dataList)
        }
      } catch (t: Exception) {
        if (t is CancellationException) throw t
        errorLoad.postValue(true)
        val apiStatus = if (t is HttpException) {
          "${t.code()}"
        } else if (t is SocketTimeoutException) {
          "504"
        } else {
          "600"
        }
        trackingLoadApi(
          LoadApiEvent.ApiName.THEME_BY_COLLECTION,
          currentTime,
          apiStatus
        )
        Logger.e(TAG, t, t.message)
      } finally {
        if (currentCoroutineContext().isActive) isLoading = false
        if (isRefreshing) {
          isRefreshing = false
          dataViewList.value = null
        }
        delay(50)
        if (getViewListSize() == 0 || isLoadMoreShowing()) {
          provideMoreData(0)
        }
      }
    }
  }

  fun getViewList() = dataViewList.value.orEmpty()

  /**
   * Counts only pool items already shown, leaving out a trailing marker: [A, B, LoadMore] gives 2,
   * which is also the index of the next pool item to show.
   */
  fun getViewListSize(): Int {
    var viewListSize = getViewList().size
    if (viewListSize > 0 && getViewList().last() is LoadMoreModel) {
      viewListSize -= 1
    }
    return viewListSize
  }


  fun isLoadMoreShowing(): Boolean {
    return getViewList().isNotEmpty() && getViewList().last() is LoadMoreModel
  }

  override fun onCleared() {
    super.onCleared()
    reset()
    listCollectionResult.value = emptyList()
  }

  /**
   * A call that gets past the lock sets lockProvideData, so further calls return at once for 100 +
   * delayTime ms, until the posted callback clears it. An empty pool clears the visible list
   * instead.
   */
  fun provideMoreData(delayTime: Long = 0) {
    synchronized(this) {
      if (lockProvideData) return
      if (dataList.isEmpty()) {
        dataViewList.value = null
        return
      }
    }
    synchronized(this) {
      lockProvideData = true
      postDelayedSkipException(100 + delayTime) {
        lockProvideData = false
      }
    }
    provideMoreDataJob = viewModelScope.launch {
      delay(delayTime)
      try {
        val tmpList = getViewList().toMutableList()
        // The pool has unshown items when it holds more entries than are currently visible.
        val hasPool = dataList.size - getViewListSize() > 0
        if (hasPool) {
          //Get data from pool
          val startIndex = getViewListSize()
          // The slice size comes from ListNativeAdHelper and depends on how many items are already
          // shown.
          val mPageSize = ListNativeAdHelper.getPageSize(startIndex)
          val subList = dataList.subListFromIndex(startIndex, mPageSize)
          Logger.d(
            TAG,
            "provideMoreData count:${subList.size} pool: ${dataList.size - getViewListSize()}"
          )
          // The old marker is removed before the new items are added, so a marker can only ever be
          // last.
          if (isLoadMoreShowing()) {
            tmpList.removeAt(tmpList.size - 1)
            tmpList.addAll(subList)
          } else {
            tmpList.addAll(subList)
          }
          //More data remains: show load more
          if (hasNext && offset != -1 || dataList.size > tmpList.size) {
            tmpList.add(LoadMoreModel())
          }
          dataViewList.value = tmpList
        } else if (isLoading && !isLoadMoreShowing()) { // API still loading and no load more item yet
          //Show load more
          Logger.d(TAG, "add(LoadMoreModel())")
          // Nothing is left in the pool but a request is still running, so only the marker is
          // shown. When that load finishes, its finally block sees the marker and calls
          // provideMoreData.
          tmpList.add(LoadMoreModel())
          dataViewList.value = tmpList
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * The loaders append to dataList and read offset, so this must run before loading a different
   * list or hashtag; otherwise the old pool and offset carry over.
   */
  fun reset() {
    Logger.d(TAG, "reset")
    getDataListJob?.cancel()
    getDataListOfCollectionJob?.cancel()
    provideMoreDataJob?.cancel()
    offset = 0
    hasNext = false
    isLoading = false
    lockProvideData = false
    dataList.clear()
    dataViewList.value = null
  }

  companion object {
    private const val TAG = "ThemeListViewModel"
  }
}
