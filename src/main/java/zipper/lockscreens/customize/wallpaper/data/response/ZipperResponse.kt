/*
 * Gson model of one page of zipper items, with a status code, a message, a hasNext flag and a
 * nullable data list.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ZipperResponse(
    @SerializedName("statusCode")
    val statusCode: Int?,
    @SerializedName("message")
    private val message: String?,
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("data")
    val data: List<ZipperRemoteItem>?
)
