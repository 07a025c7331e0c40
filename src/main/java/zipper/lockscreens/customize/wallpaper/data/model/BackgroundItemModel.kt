package zipper.lockscreens.customize.wallpaper.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zipper.lockscreens.customize.wallpaper.config.UrlBuilder

/**
 * A local gallery image has an empty url and its content uri in localPath.
 */
@Parcelize
data class BackgroundItemModel(
    val id: String,
    val url: String,
    val borderHex: String = "",
    var localPath: String = "",
    var isShowForUser: Boolean = false,
    var isEditing: Boolean = false
) : Parcelable, UrlBuilder.UrlInfo {
    override fun getType(): UrlBuilder.Type {
        return UrlBuilder.Type.BACKGROUND
    }

    override fun getUrlPath(): String {
        return url
    }
}
