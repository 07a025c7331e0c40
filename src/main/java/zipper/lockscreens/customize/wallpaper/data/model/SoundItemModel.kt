package zipper.lockscreens.customize.wallpaper.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.appResources
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder

/**
 * The unzip sound of a theme. An empty url means no sound.
 */
@Parcelize
data class SoundItemModel(
    val id: String,
    val url: String,
    var localPath: String = "",
    val name: String = "",
    var isShowForUser: Boolean = false,
    var isEditing: Boolean = false
) : Parcelable, UrlBuilder.UrlInfo {
    override fun getType(): UrlBuilder.Type {
        return UrlBuilder.Type.SOUND
    }

    override fun getUrlPath(): String {
        return url
    }

    companion object {
        /**
         * The "None" entry at the top of the sound list.
         */
        fun empty(): SoundItemModel {
            return SoundItemModel(id = "", url = "", name = appResources().getString(R.string.none))
        }
    }
}
