package zipper.lockscreens.customize.wallpaper.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A collection tab. The lists add two local tabs in front of the remote ones: id -1 "For you"
 * and id -2 for live wallpapers.
 */
@Keep
data class CollectionRemoteItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("hashtag")
    val hashtag: String? = null,
    @SerializedName("name")
    val name: String? = null
) {
    val isForYou: Boolean
        get() = id == -1

    val isLiveWallpapers: Boolean
        get() = id == -2
}
