/*
 * Gson envelope for one page of background items returned by the server.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable. hasNext tells callers whether another page follows.
 */
data class BackgroundResponse(
    @SerializedName("statusCode")
    val statusCode: Int?,
    @SerializedName("message")
    private val message: String?,
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("data")
    val data: List<BackgroundRemoteItem>?
)
