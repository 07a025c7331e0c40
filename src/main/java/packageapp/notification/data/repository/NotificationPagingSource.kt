package packageapp.notification.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import packageapp.notification.data.model.NotificationItem

/**
 * Pages the notification list by time: the first page is the newest (key null), each next page
 * holds the notifications older than the last one shown. An empty page ends the list.
 */
class NotificationPagingSource(
    private val repo: CloudRepositoryImpl
) : PagingSource<Long, NotificationItem>() {

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, NotificationItem> {
        val items = repo.getNotifications(params.key)
            ?: return LoadResult.Error(IOException("Notifications could not be loaded"))
        return LoadResult.Page(
            data = items,
            prevKey = null,
            // A page that ends at the key it was asked with would be asked for again: the list ends.
            nextKey = items.lastOrNull()?.timeStamp?.takeIf { it != params.key }
        )
    }

    override fun getRefreshKey(state: PagingState<Long, NotificationItem>): Long? = null
}
