package packageapp.notification.data.model

/** Asks for the notifications older than timeStamp (0 = the newest page). */
data class NotificationsRequest(
    val profileIds: List<String>,
    val packageName: String,
    val timeStamp: Long,
    val language: String
)
