package zipper.lockscreens.customize.wallpaper.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zipper.lockscreens.customize.wallpaper.config.UrlBuilder

/**
 * The home-screen wallpaper of a theme. The item with id "-1" stands for "none".
 */
@Parcelize
data class BackgroundBehindItemModel(
    val id: String,
    val url: String,
    var localPath: String = "",
    var isShowForUser: Boolean = false,
    var isEditing: Boolean = false
) : Parcelable, UrlBuilder.UrlInfo {
    override fun getType(): UrlBuilder.Type {
        return UrlBuilder.Type.BACKGROUND_BEHIND
    }

    override fun getUrlPath(): String {
        return url
    }
}
