/*
 * Compares wallpaper-list items for DiffUtil: wallpapers and native-ad slots match by id, any two
 * load-more footers count as the same unchanged item, and other items match only when they are the
 * same object.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel

class WallpaperListItemCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is WallpaperItemModel && newItem is WallpaperItemModel -> oldItem.id == newItem.id
            oldItem is NativeAdRemote && newItem is NativeAdRemote -> oldItem.id == newItem.id
            // Any load-more footer equals any other, so swapping in a new footer object dispatches
            // no change for that row.
            oldItem is LoadMoreModel && newItem is LoadMoreModel -> true
            else -> oldItem === newItem
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is WallpaperItemModel && newItem is WallpaperItemModel -> oldItem == newItem
            oldItem is LoadMoreModel && newItem is LoadMoreModel -> true
            else -> oldItem === newItem
        }
    }
}
