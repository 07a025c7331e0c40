/*
 * Gson model of one page of theme results: a status code, a message, a hasNext flag and a nullable
 * list of ThemeRemoteItem entries.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ZipperThemeResponse(
    @SerializedName("statusCode")
    val statusCode: Int?,
    @SerializedName("message")
    private val message: String?,
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("data")
    val data: List<ThemeRemoteItem>?
)
