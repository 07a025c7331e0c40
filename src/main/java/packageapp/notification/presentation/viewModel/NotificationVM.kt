package packageapp.notification.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import packageapp.notification.data.model.NotificationItem
import packageapp.notification.data.repository.CloudRepositoryImpl

@HiltViewModel
class NotificationVM @Inject constructor(
    private val repo: CloudRepositoryImpl
) : ViewModel() {

    val notifications: Flow<PagingData<NotificationItem>> =
        repo.getPagedNotifications().cachedIn(viewModelScope)

    // The item is passed with its new status, which the repository also writes to the local cache.
    suspend fun markRead(item: NotificationItem): Boolean {
        return repo.updateStatusNotification("seen", item.copy(status = "seen"))
    }

    suspend fun markAllRead(): Boolean {
        return repo.updateStatusAllNotification("seen")
    }
}
