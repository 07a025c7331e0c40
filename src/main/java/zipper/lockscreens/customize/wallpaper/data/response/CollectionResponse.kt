package zipper.lockscreens.customize.wallpaper.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Same envelope as the other list responses; absent keys leave these fields null.
 */
@Keep
data class CollectionResponse(
    @SerializedName("statusCode")
    val statusCode: Int?,
    @SerializedName("message")
    private val message: String?,
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("data")
    val data: List<CollectionRemoteItem>?
)
