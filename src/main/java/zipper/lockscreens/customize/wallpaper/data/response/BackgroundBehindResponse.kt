/*
 * Gson envelope for one page of behind-background items returned by the server.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves null. The message stays private.
 */
data class BackgroundBehindResponse(
    @SerializedName("statusCode")
    val statusCode: Int?,
    @SerializedName("message")
    private val message: String?,
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("data")
    val data: List<BackgroundBehindRemoteItem>?
)
