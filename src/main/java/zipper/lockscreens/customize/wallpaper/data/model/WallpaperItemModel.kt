/*
 * Gson-parsed wallpaper entry sent as a Parcelable; for UrlBuilder it gives thumbUrl as the path
 * and a type taken from the raw type string.
 */
package zipper.lockscreens.customize.wallpaper.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import zipper.lockscreens.customize.wallpaper.config.UrlBuilder

@Parcelize
data class WallpaperItemModel(
    @SerializedName(value = "id") val id: String,
    @SerializedName(value = "thumbUrl") val thumbUrl: String,
    @SerializedName(value = "type") private val type: String?,
    var isShowForUser: Boolean = false,
    var isDownload: Boolean = false,
    val collectionName: String? = null,
) : Parcelable, UrlBuilder.UrlInfo {

    /**
     * Declared in the body, so it is outside equals, hashCode and copy, and reads false again
     * after unparceling.
     */
    @IgnoredOnParcel
    var isThumbLoaded: Boolean = false

    fun isVideo() = type == "video"

    /**
     * Only the exact lowercase "video" gives LIVE_WALLPAPER; null or any other value gives
     * WALLPAPER.
     */
    override fun getType(): UrlBuilder.Type {
        return if (isVideo()) UrlBuilder.Type.LIVE_WALLPAPER
        else UrlBuilder.Type.WALLPAPER
    }

    override fun getUrlPath(): String {
        return thumbUrl
    }
}
