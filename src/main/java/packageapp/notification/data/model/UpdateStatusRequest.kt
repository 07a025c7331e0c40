package packageapp.notification.data.model

/** status: 0 unseen, 1 seen, 2 delete. */
data class UpdateStatusRequest(
    val notificationId: Long,
    val profileId: String,
    val packageName: String,
    val notificationGroupId: Long,
    val status: Int
)
