/*
 * Parcelable row entry that always reports ZIP_ROW to UrlBuilder with url as its path; its three
 * image paths are required and mutable, and the two flags start false.
 */
package zipper.lockscreens.customize.wallpaper.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zipper.lockscreens.customize.wallpaper.config.UrlBuilder

@Parcelize
data class ZipRowItemModel(
    val id: String,
    val url: String,
    var itemPath: String,
    var botLeftPath: String,
    var botRightPath: String,
    var isShowForUser: Boolean = false,
    var isEditing: Boolean = false
) : Parcelable, UrlBuilder.UrlInfo {
    override fun getType(): UrlBuilder.Type {
        return UrlBuilder.Type.ZIP_ROW
    }

    override fun getUrlPath(): String {
        return url
    }
}
