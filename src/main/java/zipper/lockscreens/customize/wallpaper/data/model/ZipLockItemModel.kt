/*
 * Parcelable lock entry that always reports ZIP_LOCK to UrlBuilder with url as its path; localPath
 * and the two flags are mutable and start empty or false.
 */
package zipper.lockscreens.customize.wallpaper.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zipper.lockscreens.customize.wallpaper.config.UrlBuilder

@Parcelize
data class ZipLockItemModel(
    val id: String,
    val url: String,
    var localPath: String = "",
    var isShowForUser: Boolean = false,
    var isEditing: Boolean = false
) : Parcelable, UrlBuilder.UrlInfo {
    override fun getType(): UrlBuilder.Type {
        return UrlBuilder.Type.ZIP_LOCK
    }

    override fun getUrlPath(): String {
        return url
    }
}
