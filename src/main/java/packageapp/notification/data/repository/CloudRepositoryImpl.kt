/*
 * Serves notifications for this app's package from a remote API and keeps a JSON list of them on
 * the device through JsonDataLocal. Every request reads the profile ids currently held in
 * profileIdsFlow, so that flow needs a value before calls if the server is to receive a real
 * profile. Reads either go through DataLoader together with the local list or go straight to the
 * API, and paging hands this repository to NotificationPagingSource. Status changes go to the
 * server first and then rewrite the cached list, and the unread count falls back to the cached
 * list when the API call throws.
 */
package packageapp.notification.data.repository

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import packageapp.notification.data.local.JsonDataLocal
import packageapp.notification.data.model.NotificationItem
import packageapp.notification.data.model.NotificationsRequest
import packageapp.notification.data.model.UpdateAllStatusRequest
import packageapp.notification.data.model.UpdateStatusRequest
import packageapp.notification.data.source.network.NotificationApiClient
import packageapp.notification.domain.repository.CloudRepository
import packageapp.notification.utils.DataLoader
import packageapp.notification.utils.logD
import packageapp.notification.utils.logE

/**
 * Cloud-based repository implementation that fetches notifications from API
 * with local caching support via JsonDataLocal
 */
class CloudRepositoryImpl @Inject constructor(
    @param:ApplicationContext private val context: Context
) : CloudRepository {

    /**
     * The TypeToken is set because Gson cannot recover the element type of a generic List at
     * runtime, so without it the stored JSON could not be read back as NotificationItem objects.
     */
    private val notificationsData = JsonDataLocal<List<NotificationItem>>(context).apply {
        typeToken = object : TypeToken<List<NotificationItem>>() {}.type
    }

    // Lazy-init API client
    private val apiClient: NotificationApiClient by lazy {
        NotificationApiClient.create()
    }

    // StateFlow for profile IDs
    val profileIdsFlow = MutableStateFlow<List<String>?>(null)

    // Get actual package name from context
    private val packageName: String = context.packageName

    /**
     * A null date loads through DataLoader with timeStamp 0 and shares notificationsData with it,
     * while any other date is sent as timeStamp directly to the API and the result is returned
     * without touching the cache.
     */
    override suspend fun getNotifications(date: Long?): List<NotificationItem>? {
        if (date === null) {
            val dataLoader = DataLoader(
                apiCall = {
                    val profileIds = profileIdsFlow.value ?: emptyList()
                    val language = Locale.getDefault().language
                    val request = NotificationsRequest(
                        profileIds = profileIds,
                        packageName = packageName,
                        timeStamp = 0,
                        language = language
                    )
                    val response = apiClient.getNotificationsData(request)
                    response.data
                },
                jsonDataLocal = notificationsData
            )
            return dataLoader.loadData()
        } else {
            try {
                val profileIds = profileIdsFlow.value ?: emptyList()
                val language = Locale.getDefault().language
                val request = NotificationsRequest(
                    profileIds = profileIds,
                    packageName = packageName,
                    timeStamp = date,
                    language = language
                )

                val response = apiClient.getNotificationsData(request)
                logD("CloudRepositoryImpl: API data loaded successfully ${response.data.size}")
                return response.data
            } catch (e: Exception) {
                logE("CloudRepositoryImpl API call failed: $e")
            }
            // This is reached only when the request throws, so null means the call failed, as
            // opposed to an empty list returned by the server.
            return null
        }
    }

    override fun getPagedNotifications(): Flow<PagingData<NotificationItem>> {
        // Each invalidation builds a fresh NotificationPagingSource over this repository. Pages
        // hold 20 items, the next load starts 2 items from the end, and unloaded rows get no
        // placeholders.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 2,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { NotificationPagingSource(this) }
        ).flow
    }
    override suspend fun getNumberNotificationsUnread(): Int {
        var unreadCount = 0
        try {
            // A null profile list sends an empty id. An empty list makes get(0) throw, which lands
            // in the catch below and returns the count taken from the cache.
            val profileId = profileIdsFlow.value?.get(0) ?: ""
            val response = apiClient.getNotificationsUnread(
                profileId = profileId,
                packageName = packageName
            )
            unreadCount = response.data.totalUnread
        } catch (e: Exception) {
            logE("CloudRepositoryImpl API get unread call failed: $e")
            // Fallback to local storage status
            var newUnreadCount = 0
            // Counts cached items whose status is exactly "unseen". For example, cached statuses
            // unseen, seen and unseen give 2.
            notificationsData.loadNewestLocalData().forEach { item ->
                if (item.status == "unseen" == true) {
                    newUnreadCount++
                }
            }
            unreadCount = newUnreadCount
        }
        return unreadCount
    }

    override suspend fun updateStatusNotification(
        status: String,
        notificationItem: NotificationItem
    ): Boolean {
        // Maps the status word to the number sent in the request. For example, "seen" becomes 1,
        // and any unknown word becomes -1 and is still sent.
        val itemStatusNumber = when (status) {
            "unseen" -> 0
            "seen" -> 1
            "delete" -> 2
            else -> -1
        }

        try {
            val profileId = profileIdsFlow.value?.get(0) ?: ""
            // Missing notification or group ids are sent as 0.
            val notificationId = notificationItem.context?.notificationId ?: 0L
            val notificationGroupId = notificationItem.notificationGroupId ?: 0L
            val updateStatusRequest = UpdateStatusRequest(
                notificationId = notificationId,
                profileId = profileId,
                packageName = packageName,
                notificationGroupId = notificationGroupId,
                status = itemStatusNumber
            )

            val response = apiClient.updateStatus(updateStatusRequest)
            // Update local cache
            val localData = notificationsData.loadNewestLocalData()

            // The cache is rewritten only when it is non-empty and holds an item with the same
            // notificationId. The ids compared are nullable, so two items with a null context also
            // match.
            if (!localData.isNullOrEmpty()) {
                var existItem = false
                for (item in localData){
                    if (item.context?.notificationId == notificationItem.context?.notificationId){
                        existItem = true
                        break
                    }
                }
                if (existItem){
                    val updatedData = localData.map { item ->
                        if (item.context?.notificationId == notificationItem.context?.notificationId &&
                            item.status != notificationItem.status
                        ) {
                            // The cached entry takes notificationItem.status, not the status
                            // argument, which only goes to the server. A match that already has
                            // that status is kept unchanged.
                            item.copy(status = notificationItem.status)
                        } else {
                            item
                        }
                    }
                    val jsonData = Gson().toJson(updatedData)
                    notificationsData.storeJsonDataToFile(jsonData)
                }

            }
            // The cache is rewritten before the server's err is checked, so a false result can
            // still leave the local list changed. Only err 0 counts as success.
            return response.err == 0

        } catch (e: Exception) {
            logE("CloudRepositoryImpl API update notification call failed: $e")
        }
        return false
    }

    override suspend fun updateStatusAllNotification(status: String): Boolean {
        val itemStatusNumber = when (status) {
            "unseen" -> 0
            "seen" -> 1
            "delete" -> 2
            else -> -1
        }

        try {
            val profileId = profileIdsFlow.value?.get(0) ?: ""
            val updateAllRequest = UpdateAllStatusRequest(
                profileId = profileId,
                packageName = packageName,
                status = itemStatusNumber
            )
            val response = apiClient.updateAllStatus(updateAllRequest)
            val updatedData = arrayListOf<NotificationItem>()
            // Every cached item gets the status word as given, for example "seen", not its number.
            // An empty cache is written back as an empty JSON array.
            notificationsData.loadNewestLocalData().forEach { localItem ->
                updatedData.add(localItem.copy(status = status))
            }
            val jsonData = Gson().toJson(updatedData)
            notificationsData.storeJsonDataToFile(jsonData)

            // A non-zero err returns false after the cache has already been rewritten. An
            // exception thrown before the write, including one from an empty profile list, returns
            // false with the cache untouched.
            return response.err == 0

        } catch (e: Exception) {
            logE("CloudRepositoryImpl API update status all notifications failed: $e")
        }
        return false
    }
}
