package packageapp.notification.data.model

/**
 * What the notification screen reports for tracking: the clicked notification id, or a click on
 * "read all" (clickMarkRead = 1) with its result (markRead = 1 when the server accepted it).
 */
data class NotificationTracking(
    val notiId: String? = null,
    val clickMarkRead: Int? = null,
    val markRead: Int? = null
)
