/*
 * Gson fills one entry of the locks list; other code can read only id and url, and absent keys
 * leave nullable fields null.
 */
package zipper.lockscreens.customize.wallpaper.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LockRemoteItem(
    @SerializedName("createdDate")
    private val createdDate: Long?,
    @SerializedName("hashtag")
    private val hashtag: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("isVip")
    private val isVip: Int?,
    @SerializedName("url")
    val url: String?
)
