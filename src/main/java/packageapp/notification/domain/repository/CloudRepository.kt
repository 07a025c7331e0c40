package packageapp.notification.domain.repository

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import packageapp.notification.data.model.NotificationItem

interface CloudRepository {
    suspend fun getNotifications(date: Long?): List<NotificationItem>?

    fun getPagedNotifications(): Flow<PagingData<NotificationItem>>

    suspend fun getNumberNotificationsUnread(): Int

    suspend fun updateStatusNotification(status: String, notificationItem: NotificationItem): Boolean

    suspend fun updateStatusAllNotification(status: String): Boolean
}
