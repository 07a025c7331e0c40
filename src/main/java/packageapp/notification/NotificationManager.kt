package packageapp.notification

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import packageapp.notification.data.repository.CloudRepositoryImpl

@Singleton
class NotificationManager @Inject constructor(
    val notifyCloudRepo: CloudRepositoryImpl
) {
    // Unread count for the bell badge; -1 (not loaded yet) and 0 hide the badge.
    val _countUnReadResult: MutableLiveData<Int> = MutableLiveData(-1)

    suspend fun getUnReadNotification() {
        _countUnReadResult.postValue(notifyCloudRepo.getNumberNotificationsUnread())
    }
}
