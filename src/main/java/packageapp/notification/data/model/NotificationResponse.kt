package packageapp.notification.data.model

data class NotificationsResponse(
    val data: List<NotificationItem>
)

data class UnreadResponse(
    val data: UnreadData
)

data class UnreadData(
    val totalUnread: Int
)

/** err is 0 when the update was done. */
data class UpdateStatusResponse(
    val err: Int
)
