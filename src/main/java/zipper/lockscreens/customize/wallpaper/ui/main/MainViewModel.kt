package zipper.lockscreens.customize.wallpaper.ui.main

import android.content.Intent
import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import packageapp.notification.NotificationManager
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.data.repository.MyZipRepository
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

/**
 * Shared by MainActivity and its fragments: the notification a push tap opened the app with, the
 * unread count of the notification centre, and the splash-or-home choice on re-creation.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    val eventTrackingManager: Lazy<EventTrackingManager>,
    val myZipRepository: Lazy<MyZipRepository>,
    private val notificationManager: Lazy<NotificationManager>,
) : ViewModel() {

    val notifyManager: NotificationManager
        get() = notificationManager.get()

    /** true until 2 s after a fresh launch; a re-created activity then goes straight to Home. */
    var isNavigateToSplash: Boolean = true

    private var notifyId: Long? = null

    /**
     * Keeps the notification id a push intent carries, so the notification can be marked seen.
     */
    fun setNotifyId(intent: Intent) {
        val extras = intent.extras ?: return
        val id = extras.getString(KEY_NOTIFICATION_ID)?.toLongOrNull()
            ?: extras.getLong(KEY_NOTIFICATION_ID, 0L).takeIf { it > 0L }
            ?: return
        notifyId = id
        val groupId = extras.getString(KEY_NOTIFICATION_GROUP_ID)?.toLongOrNull()
            ?: extras.getLong(KEY_NOTIFICATION_GROUP_ID, 0L)
        if (groupId > 0L) {
            MyApp.instance.notificationGroupId = groupId
        }
    }

    /**
     * Marks the notification the app was opened from as seen, once the notification module has its
     * profile ids.
     */
    suspend fun updateStatusByNotifyClick() {
        val repo = notifyManager.notifyCloudRepo
        if (repo.profileIdsFlow.value == null) return
        val id = notifyId ?: return
        notifyId = null
        val item = repo.getNotifications(null)?.firstOrNull { it.context?.notificationId == id } ?: return
        if (item.status != STATUS_SEEN) {
            val done = repo.updateStatusNotification(STATUS_SEEN, item.copy(status = STATUS_SEEN))
            Logger.d("MainViewModel", "updateStatusByNotifyClick $id: $done")
        }
    }

    /**
     * Fetches the unread count and posts it to the badge; fallback is posted when nothing could
     * be read (null: -1, which hides the badge).
     */
    suspend fun getUnReadNotification(fallback: Int?) {
        val count = runCatching { notifyManager.notifyCloudRepo.getNumberNotificationsUnread() }
            .getOrElse { fallback ?: -1 }
        notifyManager._countUnReadResult.postValue(count)
    }

    /** After a notification was opened, the badge is read again. */
    suspend fun updateUnReadNotification() {
        getUnReadNotification(null)
    }

    suspend fun updateCDPProfile() {
        appRepository().uploadCDPProfile()
    }

    companion object {
        const val KEY_NOTIFICATION_ID = "notificationId"
        const val KEY_NOTIFICATION_GROUP_ID = "notificationGroupId"
        private const val STATUS_SEEN = "seen"
    }
}
