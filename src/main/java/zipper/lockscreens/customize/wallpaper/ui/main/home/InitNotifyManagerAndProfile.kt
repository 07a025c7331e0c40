/*
 * Points the notification library at the server's user notification endpoint and refreshes the
 * stored profile. If the profile has an FCM token, it publishes the profile's mobile id and then
 * refreshes click status and unread notifications.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home

import packageapp.notification.NotificationConfig
import packageapp.notification.data.repository.CloudRepositoryImpl
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager

internal suspend fun HomeFragment.initNotifyManagerAndProfile() {
    val notifyManager = viewModel.notifyManager
    NotificationConfig.BASE_URL = ServerUrlManager.mServerBaseUrl + "api/notifications/user/"

    viewModel.updateCDPProfile()
    Logger.d("HomeFragment", "initProfileIds ${appRepository().preferencesManager.get().getCDPProfile()}")

    // When the token is null or empty, the function returns before any profile ids are set.
    if (appRepository().preferencesManager.get().getCDPProfile()?.fcmToken.isNullOrEmpty()) return

    // A null mobile id gives a one-item list holding an empty string, not an empty list.
    val profileIds = listOf(appRepository().preferencesManager.get().getCDPProfile()?.mobileId ?: "")
    val notifyCloudRepo: CloudRepositoryImpl = notifyManager.notifyCloudRepo
    notifyCloudRepo.profileIdsFlow.value = profileIds
    viewModel.updateStatusByNotifyClick()
    viewModel.getUnReadNotification(null)
}
