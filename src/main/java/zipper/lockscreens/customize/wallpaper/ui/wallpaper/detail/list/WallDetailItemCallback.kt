/*
 * Tells DiffUtil how detail-pager items match: wallpapers and native-ad slots count as the same
 * item when their ids are equal, anything else only when it is the same object.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel

class WallDetailItemCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is WallpaperItemModel && newItem is WallpaperItemModel -> oldItem.id == newItem.id
            oldItem is NativeAdRemote && newItem is NativeAdRemote -> oldItem.id == newItem.id
            else -> oldItem === newItem
        }
    }

    /**
     * Data-class equality covers isDownload, so a downloaded page rebinds to show Set.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // A native-ad slot that kept its id but is a new object counts as changed, so its page
        // rebinds.
        return when {
            oldItem is WallpaperItemModel && newItem is WallpaperItemModel -> oldItem == newItem
            else -> oldItem === newItem
        }
    }
}
