package zipper.lockscreens.customize.wallpaper.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import zipper.lockscreens.customize.wallpaper.config.UrlBuilder

@Parcelize
data class WallpaperItemModel(
    @SerializedName(value = "id") private val id: String,
    @SerializedName(value = "thumbUrl") private val thumbUrl: String,
    @SerializedName(value = "type") private val type: String?,
    var isShowForUser: Boolean = false,
    var isDownload: Boolean = false,
    val collectionName: String? = null,
) : Parcelable, UrlBuilder.UrlInfo {

    /**
     * The fields stay private so these explicit getters do not clash with the accessors Kotlin
     * would generate.
     */
    fun getId() = id
    fun getThumbUrl() = thumbUrl
    /**
     * Only the exact string "video" counts; a null or any other type is a still wallpaper.
     */
    fun isVideo() = type == "video"

    override fun getType(): UrlBuilder.Type {
        return if (isVideo()) UrlBuilder.Type.LIVE_WALLPAPER
        else UrlBuilder.Type.WALLPAPER
    }

    override fun getUrlPath(): String {
        return thumbUrl
    }
}
