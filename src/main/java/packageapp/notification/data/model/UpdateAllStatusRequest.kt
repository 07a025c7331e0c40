package packageapp.notification.data.model

/** status: 0 unseen, 1 seen, 2 delete. */
data class UpdateAllStatusRequest(
    val profileId: String,
    val packageName: String,
    val status: Int
)
