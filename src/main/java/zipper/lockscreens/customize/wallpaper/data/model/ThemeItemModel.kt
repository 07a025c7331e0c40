package zipper.lockscreens.customize.wallpaper.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zipper.lockscreens.customize.wallpaper.config.UrlBuilder

/**
 * One zipper theme: its thumbnail and the five parts it is made of. The parts are mutable because
 * saving a theme fills their local paths in place.
 */
@Parcelize
data class ThemeItemModel(
    val id: String,
    val thumbUrl: String,
    var thumbPath: String,
    var background: BackgroundItemModel?,
    var zipRow: ZipRowItemModel?,
    var zipLock: ZipLockItemModel?,
    var sound: SoundItemModel?,
    var backgroundBehind: BackgroundBehindItemModel?,
    var isShowForUser: Boolean = false,
    val collectionName: String? = null
) : Parcelable, UrlBuilder.UrlInfo {
    override fun getType(): UrlBuilder.Type {
        return UrlBuilder.Type.THEME
    }

    override fun getUrlPath(): String {
        return thumbUrl
    }
}
