/*
 * Gathers app-wide state and side effects behind one injected class, with preferences, database
 * and the zip repository wrapped in Lazy so they are created on first use. The animation flow
 * downloads a zip through MyZipRepository, unzips it into a fixed folder, checks the three files
 * and records the url last; getZipperAnimation then only reports where those files live. The
 * profile flow merges the saved profile with the newest ConfigManager values, uploads it, and
 * saves it locally only when the call returns. updateAdjustDataToProfile writes attribution into
 * ConfigManager before starting that upload, so the upload picks it up.
 */
package zipper.lockscreens.customize.wallpaper.data.repository

import androidx.fragment.app.FragmentManager
import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Lazy
import java.io.File
import java.time.Instant
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import packageapp.notification.presentation.view.fragment.NotificationFrg
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.utils.FileUtils
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.runInIO
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.config.StorageManager
import zipper.lockscreens.customize.wallpaper.data.database.AppDatabase
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.data.model.CDPProperties
import zipper.lockscreens.customize.wallpaper.data.model.CDPRequest
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.network.Api
import zipper.lockscreens.customize.wallpaper.data.network.CDPApi

/**
 * App-wide data: the first-open flag, the zipper animation files, the user profile sent to the
 * server, and the notification screen.
 */
class AppRepository @Inject constructor(
    val api: Api,
    val cdpApi: CDPApi,
    val preferencesManager: Lazy<PreferencesManager>,
    val appDatabase: Lazy<AppDatabase>,
    val myZipRepository: Lazy<MyZipRepository>
) {
    /**
     * Read from preferences at start-up; true until the onboarding ends.
     */
    var mIsFirstOpenApp: Boolean = true

    /**
     * Both are needed: the field serves the running session, the saved value later launches.
     */
    fun setFirstOpenAppToFalse() {
        mIsFirstOpenApp = false
        preferencesManager.get().save(KEY_FIRST_TIME_OPEN_APP, false)
    }

    /**
     * The zipper animation is a zip of three Lottie files (background.json, row.json, lock.json)
     * at the url of the remote config. It is downloaded again only when that url changes or a
     * file is missing.
     */
    suspend fun downloadAndSaveZipperAnimation() {
        // The remote config url wins; when it is null, the default is the storage base url
        // followed by animation/zipper_animation.zip.
        val url = ConfigManager.animUrl ?: (StorageManager.mStorageBaseUrl + DEFAULT_ANIMATION_PATH)
        val preferences = preferencesManager.get()
        // Skips only when the url is unchanged and all three files are present; a new url or one
        // deleted file forces a full download.
        if (url == preferences.getString(KEY_ZIPPER_ANIMATION_URL) && animationFilesExist()) return
        runInIO {
            // A null path throws here, before the url is saved, so the next call tries again.
            val zipPath = myZipRepository.get().downloadFileIfNeeded(
                url, "zipper_animation_zip", "temp_zip", temp = true, overwrite = true
            ) ?: throw Exception("Cannot download zipper animation")
            val folder = FileUtils.createFileFolder(ANIMATION_FOLDER, false)
            FileUtils.unzip(zipPath, folder.absolutePath)
            // The zip is only needed for extraction, so it is removed straight after.
            File(zipPath).delete()
            // Checked after unzipping because an archive without one of the three names would
            // otherwise be recorded as complete.
            if (!animationFilesExist()) throw Exception("Zipper animation is incomplete")
            // Saving the url last makes it the marker of a finished download.
            preferences.save(KEY_ZIPPER_ANIMATION_URL, url)
            Logger.logAction("Zipper animation saved from $url")
        }
    }

    suspend fun getZipperAnimation(): ZipperAnimationModel {
        return runInIO {
            // Paths are built without checking the files exist; callers get the same paths before
            // any download.
            val folder = FileUtils.createFileFolder(ANIMATION_FOLDER, false)
            ZipperAnimationModel(
                downloadUrl = preferencesManager.get().getString(KEY_ZIPPER_ANIMATION_URL),
                backgroundPath = File(folder, ANIMATION_BACKGROUND).absolutePath,
                rowPath = File(folder, ANIMATION_ROW).absolutePath,
                lockPath = File(folder, ANIMATION_LOCK).absolutePath
            )
        }
    }

    /**
     * All three must exist: one missing file makes this false.
     */
    private fun animationFilesExist(): Boolean {
        val folder = FileUtils.createFileFolder(ANIMATION_FOLDER, false)
        return listOf(ANIMATION_BACKGROUND, ANIMATION_ROW, ANIMATION_LOCK)
            .all { FileUtils.isFileExist(File(folder, it)) }
    }

    /**
     * True when there is no saved profile or its token is null or empty.
     */
    fun isProfileFcmTokenEmpty(): Boolean {
        return preferencesManager.get().getCDPProfile()?.fcmToken.isNullOrEmpty()
    }

    /**
     * Sends the user profile, keeping what the last upload knew (token, age range, first seen)
     * unless newer values are at hand. Saved locally once the server took it.
     */
    suspend fun uploadCDPProfile(newToken: String? = null) {
        val preferences = preferencesManager.get()
        val saved = preferences.getCDPProfile()
        // ISO_INSTANT always writes UTC with a trailing Z.
        val now = DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        // Token order: the new token, else a saved non-empty one, else a fresh Firebase fetch. For
        // example a saved "" is dropped by takeIf, so the fetch runs. ConfigManager values
        // override saved ones, while firstSeen keeps its first value for good. lastSeen comes from
        // preferences and is not written here.
        val profile = CDPProperties(
            fcmToken = newToken ?: saved?.fcmToken?.takeIf { it.isNotEmpty() } ?: fetchFcmToken(),
            ageRange = saved?.ageRange,
            deviceId = ConfigManager.deviceID ?: saved?.deviceId,
            network = ConfigManager.network ?: saved?.network,
            campaign = ConfigManager.campaign ?: saved?.campaign,
            firstSeen = saved?.firstSeen ?: now,
            lastSeen = preferences.getString(KEY_LAST_SEEN) ?: now
        )
        runInIO {
            // A null mobileId is sent as an empty string.
            val response = cdpApi.uploadProfile(ConfigManager.cdpUrl, CDPRequest(profile.mobileId ?: "", profile))
            Logger.logAction("Upload profile: ${response.status} ${response.message}")
            // Reached only when the upload did not throw, so a failed upload leaves the old
            // profile saved.
            preferences.saveCDPProfile(profile)
        }
    }

    /**
     * Suspends until Firebase completes the token task; a failed task resumes with null instead of
     * throwing, and uploadCDPProfile sends that null.
     */
    private suspend fun fetchFcmToken(): String? = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            continuation.resume(if (task.isSuccessful) task.result else null)
        }
    }

    /**
     * Copies where the install came from (Adjust attribution) into the config, then sends the
     * profile with it.
     */
    fun updateAdjustDataToProfile() {
        // The callback is not a coroutine, so the upload is launched from it; null network or
        // campaign keep the config's earlier value.
        Adjust.getAttribution { attribution ->
            attribution.network?.let { ConfigManager.network = it }
            attribution.campaign?.let { ConfigManager.campaign = it }
            backgroundLaunchSafe { uploadCDPProfile() }
        }
    }

    suspend fun downloadFileIfNeeded(
        url: String?, fileName: String, folder: String, temp: Boolean = false, tryAgain: Boolean = false
    ): String? {
        // Runs on the IO dispatcher; overwrite is not passed, so MyZipRepository's default
        // applies.
        return runInIO { myZipRepository.get().downloadFileIfNeeded(url, fileName, folder, temp, tryAgain) }
    }

    /**
     * Shows the notification centre over the whole screen of the activity that owns fm.
     */
    fun openNotificationFrg(
        fm: FragmentManager,
        firstOpenFrom: String,
        backStrategy: NotificationFrg.BackStrategy,
        onVisible: (NotificationFrg) -> Unit,
        payload: Map<String, String>
    ) {
        // Added into android.R.id.content, the activity's content root, so it covers the other
        // content.
        val fragment = NotificationFrg.newInstance(firstOpenFrom, backStrategy, payload)
        // commitAllowingStateLoss lets this run after state is saved; runOnCommit calls onVisible
        // once the fragment is actually added.
        fm.beginTransaction()
            .add(android.R.id.content, fragment, NotificationFrg.TAG)
            .runOnCommit { onVisible(fragment) }
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * These keys are public because other code reads the same preferences.
         */
        const val KEY_FIRST_TIME_OPEN_APP = "IS_FIRST_TIME_OPEN_APP"
        const val KEY_LAST_SEEN = "KEY_LAST_SEEN"
        const val KEY_ZIPPER_ANIMATION_URL = "KEY_ZIPPER_ANIMATION_URL"
        private const val DEFAULT_ANIMATION_PATH = "animation/zipper_animation.zip"
        private const val ANIMATION_FOLDER = "zipper_animation"
        private const val ANIMATION_BACKGROUND = "background.json"
        private const val ANIMATION_ROW = "row.json"
        private const val ANIMATION_LOCK = "lock.json"
    }
}
