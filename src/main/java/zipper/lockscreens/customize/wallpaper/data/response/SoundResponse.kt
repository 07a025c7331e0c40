/*
 * Gson model of a paged sound response, shaped like LockResponse except that data holds
 * SoundRemoteItem entries.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import com.google.gson.annotations.SerializedName

data class SoundResponse(
    @SerializedName("statusCode")
    val statusCode: Int?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("hasNext")
    val hasNext: Boolean?,

    @SerializedName("data")
    val data: List<SoundRemoteItem>?
)
