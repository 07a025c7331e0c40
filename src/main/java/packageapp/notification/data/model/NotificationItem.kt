package packageapp.notification.data.model

/**
 * One notification of the list. status is "unseen", "seen" or "delete"; timeStamp is the time it
 * was sent (epoch milliseconds) and the paging key of the list.
 */
data class NotificationItem(
    val notificationGroupId: Long? = null,
    val title: String? = null,
    val body: String? = null,
    val image: String? = null,
    val timeStamp: Long? = null,
    val status: String? = null,
    val context: NotificationContext? = null
)

/**
 * The push that made the notification: its id and the data it carried ("collection", "screen"),
 * which a click hands to the app.
 */
data class NotificationContext(
    val notificationId: Long? = null,
    val data: Map<String, String>? = null
)
