/*
 * Holds an image found through MediaStore and converts it into a BackgroundItemModel.
 */
package zipper.lockscreens.customize.wallpaper.data.model

import android.net.Uri

data class MediaStoreImage(
    val id: Long,
    val contentUri: Uri,
    val selected: Boolean = false,
    val path: String,
    val parentPath: String,
    val displayName: String
    ){

    /**
     * Turns the id into a string, puts the content URI string in localPath and leaves url empty.
     */
    fun toBackgroundItemModel() : BackgroundItemModel {
        return BackgroundItemModel(
            id = this.id.toString(),
            url = "",
            localPath = this.contentUri.toString(),
        )
    }
}
