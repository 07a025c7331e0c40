/*
 * Backs a wallpaper detail screen. It keeps a mixed list of wallpaper items and ad entries,
 * downloads wallpaper files and records them, loads similar wallpapers, and applies a downloaded
 * wallpaper. For the live-wallpaper preview, it saves the chosen item as JSON in preferences, and
 * setLiveWallpaperData later reads it back to store the video path and URLs. Each result is
 * reported through a nullable LiveData flag that goes to true or false and then back to null.
 * Callers should set timeStartDownload before downloading, and should call previewLiveWallpaper
 * before setLiveWallpaperData.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.delay
import retrofit2.HttpException
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runInIO
import zipper.lockscreens.customize.wallpaper.common.utils.WallpaperUtils
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository
import zipper.lockscreens.customize.wallpaper.data.repository.WallpaperRepository
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.wallpaper.DownloadContentEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.ApplyContentEvent
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockService

/**
 * Dependencies arrive as dagger Lazy wrappers, so each one is obtained through get() only when a
 * method needs it.
 */
@HiltViewModel
class WallDetailViewModel @Inject constructor(
    val eventTrackingManager: Lazy<EventTrackingManager>,
    val wallpaperRepository: Lazy<WallpaperRepository>,
    private val myZipRepository: Lazy<MyZipRepository>,
    private val preferencesManager: Lazy<PreferencesManager>,
) : ViewModel(){

    /**
     * Tri-state flag: null means idle, true means the last download succeeded and false means it
     * failed; downloadWallpaper sets it back to null right after reporting.
     */
    val downloadStatus = MutableLiveData<Boolean?>(null)
    /**
     * Result flag shared by setLiveWallpaperData and settingWallpaper, using the same null, true
     * and false meanings as downloadStatus.
     */
    val settingStatus = MutableLiveData<Boolean?>(null)
    /**
     * Position into listData; nothing here bounds-checks writes, so currentIsItem guards every
     * read.
     */
    var currentItemIndex: Int = 0
    /**
     * Holds WallpaperItemModel entries mixed with other objects such as NativeAdRemote; a
     * copy-on-write list lets iteration such as find run over a snapshot while other code adds
     * items.
     */
    val listData: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()

    /**
     * Returns null for an empty list or an index outside 0 until size; for example, with size 3
     * and index 3 it gives null, and with an ad at index 1 it gives false.
     */
    fun currentIsItem(): Boolean? {
        if (listData.isEmpty()) {
            return null
        }
        if (currentItemIndex >= listData.size) {
            return null
        }
        if (currentItemIndex < 0) {
            return null
        }
        return listData[currentItemIndex] is WallpaperItemModel
    }

    /**
     * Checks the list passed in, not the listData field, because the parameter shadows the field.
     */
    fun listContainsAd(listData: CopyOnWriteArrayList<Any>): Boolean {
        return listData.find { it is NativeAdRemote } != null
    }

    /**
     * Public view that refers to the same LiveData object as wallpaperItemsResult; the assignment
     * happens in init.
     */
    val wallpaperItemsModeLiveData: MutableLiveData<List<WallpaperItemModel>>
    private val wallpaperItemsResult = MutableLiveData<List<WallpaperItemModel>>()

    init {
        wallpaperItemsModeLiveData = wallpaperItemsResult
    }

    /**
     * Collection name sent with download events; it stays "all" unless a caller changes it.
     */
    var collectionName: String = "all"


    /**
     * Start time in epoch milliseconds; trackingDownload subtracts it from the current time to get
     * the wait time.
     */
    var timeStartDownload: Long = 0L

    /**
     * track event download wallpaper
     * tp_content_id:string
     * tp_collection_name:string
     * tp_down_state:string
     * tp_wait_time:time start click to download completed
     */
    fun trackingDownload(
        id: String,
        status: ApplyContentEvent.DownStateType,
        collectionName: String,
    ) {
        val manager = eventTrackingManager.get()
        val downState = status.value
        // For example, a start time 1500 ms before this call gives a wait time of 1500.
        val waitTime = (System.currentTimeMillis() - timeStartDownload).toInt()
        // The event is built and sent only while this remote config flag is on; otherwise the call
        // does nothing.
        if (ConfigManager.on_ev2_g2b_down_wallpaper) {
            val builder = DownloadContentEvent.Builder()
            builder.contentID = id
            builder.downState = downState
            builder.waitTime = waitTime
            builder.collectionName = collectionName
            // The builder only holds the values; each one is copied into eventMap only when it is
            // non-null.
            val event: BaseEvent = DownloadContentEvent()
            builder.contentID?.let { event.eventMap["tp_content_id"] = it }
            builder.downState?.let { event.eventMap["tp_down_state"] = it }
            builder.waitTime?.let { event.eventMap["tp_wait_time"] = it }
            builder.collectionName?.let { event.eventMap["tp_collection_name"] = it }
            event.validate()
            manager.sendEvent("ev2_g2b_down_wallpaper", event)
        }
    }

    /**
     * Always records the duration under the fixed screen name "detail_wall".
     */
    fun trackingScreenDuration(type: GoToScreenEvent.ScreenNameType, duration: Long) {
        eventTrackingManager.get().recordScreenDurationEvent("detail_wall", duration)
    }

    /**
     * Claims the reward first, so a failing claim skips the download and is reported as a failure.
     * On success, the file path is saved to the repository and the matching list entry is marked
     * as downloaded. Then a success event is sent and downloadStatus reports true.
     */
    suspend fun downloadWallpaper(
        item: WallpaperItemModel
    ) {
        try {
            wallpaperRepository.get().claimReward(item.id)
            runInIO {
                val filePath = runInIO {
                    appRepository().downloadFileIfNeeded(
                        UrlBuilder.getUrl(item, false, item.isVideo()),
                        item.id,
                        "wallpaper",
                        false,
                        false
                    )
                }
                // save to DB
                wallpaperRepository.get().saveDownloadedWallpaper(item.id, filePath!!)
                // Only the first entry with the same id is updated; ad entries are skipped by the
                // type check.
                val wallpaperListModel = listData.find { it is WallpaperItemModel && it.id == item.id }
                (wallpaperListModel as? WallpaperItemModel)?.isDownload = true
            }

            // track event

            trackingDownload(
                id = item.id,
                status = ApplyContentEvent.DownStateType.SUCCESS,
                collectionName = collectionName,
            )

            // update status callback
            downloadStatus.value = true
        } catch (t: Exception) {
            // Any exception, including the one from filePath!! when the download returns null,
            // ends up here and is reported as FAIL.
            t.printStackTrace()
            trackingDownload(
                id = item.id,
                status = ApplyContentEvent.DownStateType.FAIL,
                collectionName = collectionName,
            )
            downloadStatus.value = false
        }
        // Resetting straight after reporting keeps LiveData from replaying an old result to an
        // observer that subscribes later.
        downloadStatus.value = null
    }

    /**
     * Fetches wallpapers similar to initItem and records how long the API took with its status.
     * Results are posted through postValue, which works from any thread. On an exception nothing
     * is posted; an error status is recorded instead.
     */
    suspend fun getWallpaperSimilar(initItem: WallpaperItemModel) {
        val startTime = System.currentTimeMillis()
        try {
            runInIO {
                // Destructuring keeps the first and third components and ignores the second.
                val (data, _, apiStatus) = wallpaperRepository.get()
                    .getWallpaperOfSimilar(initItem.id)
                backgroundLaunchSafe {
                    eventTrackingManager.get().recordLoadApiEvent(
                        "similar_wallpaper",
                        ServerUrlManager.mServerBaseUrl,
                        apiStatus,
                        System.currentTimeMillis() - startTime
                    )
                }
                // Entries with a null url are dropped, so 5 responses with one null url give 4
                // models. Every model takes its collection name from initItem.
                val wallpaperList: List<WallpaperItemModel> = data.filter { it.url != null }.map { wallResponse ->
                    WallpaperItemModel(
                        id = wallResponse.id.toString(),
                        thumbUrl = wallResponse.url.toString(),
                        collectionName = initItem.collectionName,
                        type = wallResponse.type
                    )
                }
                // Each model's download flag is looked up by id; a null id gives false.
                wallpaperList.forEach {
                    it.isDownload = it.id?.let { it1 ->
                        wallpaperRepository.get().isWallpaperDownloaded(wallpaperId = it1)
                    } ?: false
                }
                wallpaperItemsResult.postValue(wallpaperList)
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            // The status recorded depends on the error: an HttpException records the server's
            // code, a timeout records 504, and anything else records 600 (500 + 100).
            if (throwable is HttpException) {
                val responseCode = throwable.code()
                backgroundLaunchSafe {
                    eventTrackingManager.get().recordLoadApiEvent(
                        "similar_wallpaper",
                        ServerUrlManager.mServerBaseUrl,
                        responseCode.toString(),
                        System.currentTimeMillis() - startTime
                    )
                }
            } else if (throwable is SocketTimeoutException) {
                backgroundLaunchSafe {
                    eventTrackingManager.get().recordLoadApiEvent(
                        "similar_wallpaper",
                        ServerUrlManager.mServerBaseUrl,
                        "${HttpURLConnection.HTTP_GATEWAY_TIMEOUT}",
                        System.currentTimeMillis() - startTime
                    )
                }
            } else {
                backgroundLaunchSafe {
                    eventTrackingManager.get().recordLoadApiEvent(
                        "similar_wallpaper",
                        ServerUrlManager.mServerBaseUrl,
                        "${HttpURLConnection.HTTP_INTERNAL_ERROR + 100}",
                        System.currentTimeMillis() - startTime
                    )
                }
            }
            // Every caught exception is also sent to Crashlytics after its event.
            CrashlyticsHelper.recordException(null, throwable)
        }
    }

    /**
     * Preview result flag, using the same null, true and false meanings as downloadStatus.
     */
    val previewLiveWallpaperStatus = MutableLiveData<Boolean?>(null)
    /**
     * A null item returns at once without touching the flag. Otherwise the item is stored as JSON
     * under KEY_PREVIEW_VIDEO_WALL_MODEL for setLiveWallpaperData to read back.
     */
    suspend fun previewLiveWallpaper(
        item: WallpaperItemModel?
    ) {
        item ?: return
        try {
            runInIO {
                preferencesManager.get().save(
                    KEY_PREVIEW_VIDEO_WALL_MODEL,
                    Gson().toJson(item)
                )
            }
            previewLiveWallpaperStatus.value = true
        } catch (t: Exception) {
            t.printStackTrace()
            CrashlyticsHelper.recordException(null, t)
            previewLiveWallpaperStatus.value = false
        }
        // Unlike downloadStatus, this flag is cleared through postDelayedSkipException rather than
        // in the same call.
        postDelayedSkipException {
            previewLiveWallpaperStatus.value = null
        }
    }

    /**
     * The list is seeded only when it is empty, so a repeated call neither adds a duplicate nor
     * refreshes the download flag.
     */
    suspend fun setInitItem(
        initItem: WallpaperItemModel
    ) {
        // add to list to listData
        if (listData.isEmpty()) {
            initItem.isDownload = initItem.id?.let {
                wallpaperRepository.get().isWallpaperDownloaded(wallpaperId = it)
            } ?: false
            listData.add(initItem)
        }
    }

    /**
     * Reads back the model saved by previewLiveWallpaper. It stores that item's downloaded local
     * path, which may be null, along with two URLs built for it by UrlBuilder.
     */
    suspend fun setLiveWallpaperData() {
        try {
            runInIO {
                // The !! turns a null result from Gson into an exception, which sends control to
                // the failure branch.
                val previousModel = Gson().fromJson(
                    preferencesManager.get().getString(KEY_PREVIEW_VIDEO_WALL_MODEL),
                    WallpaperItemModel::class.java
                )!!
                val item = wallpaperRepository.get().getItemWallpaperDownload(previousModel.id)
                preferencesManager.get().save(KEY_SAVE_VIDEO_PATH, item?.localPath)
                preferencesManager.get().save(
                    KEY_SAVE_VIDEO_BACKUP_URL,
                    UrlBuilder.getUrl(previousModel, false, true)
                )
                preferencesManager.get().save(
                    KEY_SAVE_VIDEO_DOWNSIZE_BACKUP_URL,
                    UrlBuilder.getUrl(previousModel, true, true)
                )
            }
            // Success is reported only 500 ms after the preference writes finish.
            delay(500)
            settingStatus.value = true
            postDelayedSkipException {
                settingStatus.value = null
            }
        } catch (t: Exception) {
            t.printStackTrace()
            // The stored preview model is overwritten with an empty string. Any error while doing
            // so is swallowed, so settingStatus still reports false.
            try {
                runInIO {
                    preferencesManager.get().save(
                        KEY_PREVIEW_VIDEO_WALL_MODEL,
                        ""
                    )
                }
            } catch (_: Throwable) {

            }
            settingStatus.value = false
            postDelayedSkipException {
                settingStatus.value = null
            }
        }
    }

    /**
     * Returns without any status change when the item or its id is null. The wallpaper must
     * already have a download record with a local path, or the result is false.
     */
    suspend fun settingWallpaper(item: WallpaperItemModel?, type: WallpaperUtils.WallpaperType) {
        item ?: return
        item.id?.let {
            val downloadedItem = wallpaperRepository.get().getItemWallpaperDownload(it)
            if (downloadedItem == null || downloadedItem.localPath == null) {
                // Setting false and then null in the same call resets the flag immediately; a
                // later observer therefore gets null.
                settingStatus.value = false
                settingStatus.value = null
                return
            }
            val localPath = downloadedItem.localPath ?: return
            when (type) {
                // For LOCK, the zipper background is updated, and ZipperUnlockService starts only
                // if that update returns true. The wallpaper is set either way.
                WallpaperUtils.WallpaperType.LOCK -> {
                    val isEnableBackgroundSuccess = runInIO {
                        myZipRepository.get()
                            .updateBackgroundForActivating(it, item.thumbUrl, localPath)
                    }
                    if (isEnableBackgroundSuccess) {
                        ZipperUnlockService.start()
                    }
                    WallpaperUtils.setWallpaper(type, localPath)
                }
                else -> {
                    // Every type other than LOCK updates the wallpaper record instead, and its
                    // result is not checked.
                    runInIO {
                        myZipRepository.get()
                            .updateWallpaperForActivating(it, item.thumbUrl, localPath)
                    }
                    WallpaperUtils.setWallpaper(type, localPath)
                }
            }
            // True is reported only after WallpaperUtils.setWallpaper returns without throwing; an
            // exception there propagates to the caller.
            settingStatus.value = true
            postDelayedSkipException {
                settingStatus.value = null
            }
        }
    }

    /**
     * Forgets the video model stored for the live-wallpaper preview once the wallpaper is set.
     */
    fun clearCacheModel() {
        // The key is overwritten with an empty string rather than removed, the same way the
        // failure branch of setLiveWallpaperData clears it.
        preferencesManager.get().save(KEY_PREVIEW_VIDEO_WALL_MODEL, "")
    }

    /**
     * Preference keys: previewLiveWallpaper writes the first and setLiveWallpaperData reads it.
     * The three video keys are only written in this class.
     */
    companion object {
        const val KEY_PREVIEW_VIDEO_WALL_MODEL = "KEY_PREVIEW_VIDEO_WALL_MODEL"
        const val KEY_SAVE_VIDEO_PATH = "KEY_SAVE_VIDEO_PATH"
        const val KEY_SAVE_VIDEO_BACKUP_URL = "KEY_SAVE_VIDEO_BACKUP_URL"
        const val KEY_SAVE_VIDEO_DOWNSIZE_BACKUP_URL = "KEY_SAVE_VIDEO_DOWNSIZE_BACKUP_URL"
    }
}
