/*
 * Holds the user's in-progress custom zipper theme and turns it into a preview, a saved record or
 * an applied lock screen. The UI fills the selection fields (background, row, lock, sound,
 * behind-background) and then calls getDataForPreview, whose result arrives on previewData.
 * applyTheme and saveTheme save through MyZipRepository and report on applyStatus and saveStatus:
 * the saved id on success, 0 on failure, then null again. Preview downloads go to a per-instance
 * temp folder that onCleared deletes. The tracking methods build analytics events, and
 * trackingCustom times each customization step from timeStartStep.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieCompositionFactory
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.FileUtils
import zipper.lockscreens.customize.wallpaper.common.utils.WallpaperUtils
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.common.utils.runInIO
import zipper.lockscreens.customize.wallpaper.common.utils.validName
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundBehindItemModel
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.ApplyContentEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.CustomEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.CustomResultEvent
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockService

/**
 * The repository and the tracking manager come in as dagger Lazy wrappers, so each is only created
 * on its first get() call.
 */
@HiltViewModel
class ThemeCustomViewModel @Inject constructor(
    private val myZipRepository: Lazy<MyZipRepository>,
    val eventTrackingManager: Lazy<EventTrackingManager>
) : ViewModel() {
    var isEditing = false
    var mInitModel: ThemeItemModel? = null
    /**
     * Passed to MyZipModel.newModel as the record id; saveTheme replaces it with the id returned
     * by save, so later saves and isActivated checks use the stored record.
     */
    var mMyZipId = 0

    /**
     * Null while idle, the saved id after a successful apply, 0 after a failure; applyTheme puts
     * it back to null right away, so observers must act on the non-null value when it arrives.
     */
    val applyStatus = MutableLiveData<Int?>(null)
    val saveStatus = MutableLiveData<Int?>(null)
    val previewData = MutableLiveData<Pair<ZipperAnimationModel, ZipperSetModel>>()

    /**
     * The name is fixed on first access and kept for the life of the view model, so every preview
     * download and the cleanup in onCleared use the same folder.
     */
    val tempFolder by lazy {
        "temp_${System.currentTimeMillis()}"
    }

    var background: BackgroundItemModel? = null
    var zipRow: ZipRowItemModel? = null
    var zipLock: ZipLockItemModel? = null
    var sound: SoundItemModel? = null
    var backgroundBehind: BackgroundBehindItemModel? = null

    /**
     * Start time in milliseconds of the current customization step; trackingCustom measures from
     * it and resets it.
     */
    var timeStartStep: Long = 0

    /**
     * Sends only when the remote flag is on; missing background, row or lock ids are sent as empty
     * strings and a missing sound as "none", and any null builder field is left out of the event
     * map.
     */
    private fun trackingCustomResult(
        action: CustomResultEvent.ResultActionType, state: CustomResultEvent.ResultStateType
    ) {
        val manager = eventTrackingManager.get()
        val resultActionValue = action.value
        val backgroundId = background?.id ?: ""
        val rowId = zipRow?.id ?: ""
        val zipId = zipLock?.id ?: ""
        val soundId = sound?.id ?: "none"
        val resultStateValue = state.value

        if (ConfigManager.on_ev2_g2a_custom_result) {
            val builder = CustomResultEvent.Builder()
            builder.resultAction = resultActionValue
            builder.backgroundID = backgroundId
            builder.rowID = rowId
            builder.zipID = zipId
            builder.soundID = soundId
            builder.resultState = resultStateValue

            val event: BaseEvent = CustomResultEvent()
            val eventMap = event.eventMap
            builder.resultAction?.let { eventMap["tp_result_action"] = it }
            builder.backgroundID?.let { eventMap["tp_background_id"] = it }
            builder.rowID?.let { eventMap["tp_row_id"] = it }
            builder.zipID?.let { eventMap["tp_zip_id"] = it }
            builder.soundID?.let { eventMap["tp_sound_id"] = it }
            builder.resultState?.let { eventMap["tp_result_state"] = it }
            event.validate()
            manager.sendEvent("ev2_g2a_custom_result", event)
        }
    }

    /**
     * Snapshot of the current selections, with empty strings for the first three fields.
     */
    fun getCustomModel(): ThemeItemModel {
        return ThemeItemModel("", "", "", background, zipRow, zipLock, sound, backgroundBehind)
    }

    /**
     * All downloads run inside runInBackground, so the result is delivered with postValue; any
     * exception is recorded and no preview is posted.
     */
    fun getDataForPreview() {
        viewModelScope.launch {
            try {
                val customModel = getCustomModel()
                runInBackground {
                    // Check download and save zipper file
                    appRepository().downloadAndSaveZipperAnimation()

                    val zipperAnimation = appRepository().getZipperAnimation()

                    // Download zip row item
                    val item = customModel.zipRow?.copy()
                    // The copy of the row is what the downloader receives, and its itemPath and
                    // corner paths are read from that same copy when the set model is built.
                    if (item != null) {
                        myZipRepository.get().downloadZipRowIfNeeded(
                            item, tempFolder, temp = true
                        )
                    }

                    // Download Background
                    val itemBg = customModel.background
                    // An already local background is used as is; otherwise it is downloaded into
                    // the temp folder. No background gives "", and a download that returns null
                    // also gives "".
                    val bgPath = if (itemBg == null) "" else {
                        if (itemBg.localPath.isEmpty()) {
                            myZipRepository.get().downloadFileIfNeeded(
                                url = UrlBuilder.getUrl(itemBg, false),
                                fileName = itemBg.url.validName(),
                                folder = tempFolder,
                                overwrite = true, temp = true
                            ) ?: ""
                        } else itemBg.localPath
                    }

                    // Download zip lock item
                    val zipper = customModel.zipLock
                    // Unlike the background, no lock gives a null path, while a failed download
                    // gives "".
                    val zipperPath = if (zipper == null) null else {
                        myZipRepository.get().downloadFileIfNeeded(
                            url = UrlBuilder.getUrl(zipper, false),
                            fileName = zipper.url.validName(),
                            folder = tempFolder,
                            overwrite = true, temp = true
                        ) ?: ""
                    }

                    // The border colour falls back to "#131313" when no background is chosen; the
                    // behind-background and the sound are downloaded the same way, giving null
                    // when not chosen and "" when the download returns null.
                    val setModel = ZipperSetModel(
                        bgPath,
                        zipperPath,
                        item?.itemPath,
                        item?.botLeftPath,
                        item?.botRightPath,
                        itemBg?.borderHex ?: "#131313",
                        customModel.backgroundBehind?.let {
                            myZipRepository.get().downloadFileIfNeeded(
                                url = UrlBuilder.getUrl(it, false),
                                fileName = it.url.validName(),
                                folder = tempFolder,
                                overwrite = true, temp = true
                            ) ?: ""
                        },
                        customModel.sound?.let { s ->
                            myZipRepository.get().downloadFileIfNeeded(
                                url = UrlBuilder.getUrl(s), fileName = s.url.validName(),
                                folder = tempFolder, overwrite = true, temp = true
                            ) ?: ""
                        }
                    )
                    previewData.postValue(Pair(zipperAnimation, setModel))
                }
            } catch (ignore: Exception) {
                CrashlyticsHelper.recordException("getDataForPreview error", ignore)
                ignore.printStackTrace()
            }
        }
    }

    /**
     * Removes the temp folder and every preview file downloaded into it.
     */
    override fun onCleared() {
        super.onCleared()
        if (tempFolder.isNotEmpty()) {
            FileUtils.createFileFolder(tempFolder, true).let {
                if (it.exists()) FileUtils.deleteFolder(it)
            }
        }
    }

    /**
     * Saves the custom theme, restarts the zipper service and sets the wallpapers, then reports
     * the outcome on applyStatus.
     */
    fun applyTheme(thumb: Bitmap) {
        viewModelScope.launch {
            try {
                val customModel = getCustomModel()
                // With no background the apply fails at once: the throw leads to the catch, which
                // tracks FAIL and sets applyStatus to 0.
                if (customModel.background == null) {
                    throw Exception("Error apply!")
                }

                // Returns the id from save; unlike saveTheme, this does not change mMyZipId.
                val id = runInBackground {
                    val myZipModel =
                        MyZipModel.newModel(customModel, true, false, thumb, mMyZipId)
                    return@runInBackground myZipRepository.get().save(myZipModel)
                }
                // The stored record is read back so the wallpapers use the local paths it holds.
                val item = myZipRepository.get().getItem(id)

                // Clear cache zipper animation
                LottieCompositionFactory.clearCache(MyApp.context)
                // Check download and save zipper file
                appRepository().downloadAndSaveZipperAnimation()
                // The Lottie cache is cleared and the animation re-checked first, so the restarted
                // service does not load a stale cached animation.
                with(ZipperUnlockService) { start() }

                trackingApplyContent(ApplyContentEvent.DownStateType.SUCCESS)
                trackingCustomResult(
                    CustomResultEvent.ResultActionType.SAVE_APPLY,
                    CustomResultEvent.ResultStateType.SUCCESS
                )

                // The behind-background becomes the home screen wallpaper and the main background
                // becomes the lock screen wallpaper; each is skipped when the record lacks it.
                item?.theme?.backgroundBehind?.let {
                    WallpaperUtils.setWallpaper(WallpaperUtils.WallpaperType.HOME, it.localPath)
                }
                item?.theme?.background?.localPath?.let { path ->
                    WallpaperUtils.setWallpaper(WallpaperUtils.WallpaperType.LOCK, path)
                }

                // Wait for the preview to load and the wallpaper to be applied
                delay(1500)

                applyStatus.setValue(id)
            } catch (e: Exception) {
                e.printStackTrace()
                CrashlyticsHelper.recordException(null, e)

                trackingApplyContent(ApplyContentEvent.DownStateType.FAIL)
                trackingCustomResult(
                    CustomResultEvent.ResultActionType.SAVE_APPLY,
                    CustomResultEvent.ResultStateType.FAIL
                )
                applyStatus.setValue(0)
            }

            // Runs after both success and failure, so applyStatus always ends as null.
            applyStatus.setValue(null)
        }
    }

    /**
     * Saves the theme and, when this custom theme is the active one, re-applies it so the running
     * lock screen shows the changes.
     */
    fun saveTheme(thumb: Bitmap) {
        viewModelScope.launch {
            try {
                val customModel = getCustomModel()

                // Activation is checked before saving, and the result is passed into newModel so
                // the save keeps the record's activation flag.
                val isCustomApplied: Boolean = runInIO {
                    myZipRepository.get().isActivated(mMyZipId, customModel.id)
                }

                runInBackground {
                    val myZipModel =
                        MyZipModel.newModel(customModel, isCustomApplied, false, thumb, mMyZipId)
                    // Keeps the saved id, so the next save or activation check refers to this
                    // record.
                    mMyZipId = myZipRepository.get().save(myZipModel)
                }
                val item = myZipRepository.get().getItem(mMyZipId)

                // Check download and save zipper file
                appRepository().downloadAndSaveZipperAnimation()

                // Re-apply if the current theme is active
                if (isCustomApplied) {
                    // Clear cache zipper animation
                    LottieCompositionFactory.clearCache(MyApp.context)
                    // Restart service
                    with(ZipperUnlockService) { start() }

                    item?.theme?.backgroundBehind?.let {
                        WallpaperUtils.setWallpaper(WallpaperUtils.WallpaperType.HOME, it.localPath)
                    }
                    item?.theme?.background?.localPath?.let { path ->
                        WallpaperUtils.setWallpaper(WallpaperUtils.WallpaperType.LOCK, path)
                    }

                    // Wait for the preview to load and the wallpaper to be applied
                    delay(1500)
                }

                trackingCustomResult(
                    CustomResultEvent.ResultActionType.SAVE, CustomResultEvent.ResultStateType.SUCCESS
                )
                // A missing record after save reports 0, the same value as a failure.
                saveStatus.setValue(item?.id ?: 0)
            } catch (e: Exception) {
                e.printStackTrace()
                CrashlyticsHelper.recordException(null, e)
                saveStatus.setValue(0)
            }
            // Unlike applyStatus, the reset to null goes through postDelayedSkipException instead
            // of happening straight away.
            postDelayedSkipException { saveStatus.setValue(null) }
        }
    }

    /**
     * Sends an apply-content event with the fixed arguments 1, "none" and "custom", plus the
     * success or fail value.
     */
    fun trackingApplyContent(applyStatus: ApplyContentEvent.DownStateType) {
        eventTrackingManager.get().recordApplyContentEvent(
            1,
            "none",
            "custom",
            applyStatus.value
        )
    }

    /**
     * Records one finished customization step together with how long it took.
     */
    fun trackingCustom(
        fromUI: String, stepName: CustomEvent.StepNameType, itemID: String, collectionName: String?
    ) {
        val manager = eventTrackingManager.get()
        val stepNameValue = stepName.value
        // Milliseconds since the previous step, cut to Int; for example, timeStartStep 10_000 and
        // now 12_500 give 2500.
        val stepDuration = (System.currentTimeMillis() - timeStartStep).toInt()

        if (ConfigManager.on_ev2_g2a_custom_zipper) {
            val builder = CustomEvent.Builder()
            builder.fromUI = fromUI
            builder.stepName = stepNameValue
            builder.stepDuration = stepDuration
            builder.itemID = itemID
            builder.collectionName = collectionName

            val event: BaseEvent = CustomEvent()
            val eventMap = event.eventMap
            builder.fromUI?.let { eventMap["tp_from_ui"] = it }
            builder.stepName?.let { eventMap["tp_step_name"] = it }
            builder.stepDuration?.let { eventMap["tp_step_duration"] = it }
            builder.itemID?.let { eventMap["tp_item_id"] = it }
            builder.collectionName?.let { eventMap["tp_collection_name"] = it }
            event.validate()
            manager.sendEvent("ev2_g2a_custom_zipper", event)
        }
        // Reset even when the event flag is off, so the next step is always timed from this call.
        timeStartStep = System.currentTimeMillis()
    }

    /**
     * Forwards the screen name value and the duration unchanged to the tracking manager.
     */
    fun trackingScreenDuration(screenName: GoToScreenEvent.ScreenNameType, duration: Long) {
        eventTrackingManager.get().recordScreenDurationEvent(screenName.value, duration)
    }
}
