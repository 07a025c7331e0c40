/*
 * DiffUtil item callback for a mixed list of ThemeItemModel and other rows, used when a newly
 * submitted list is diffed against the old one.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel

/**
 * Themes match by id; ad rows only match themselves.
 */
class ThemeDetailItemCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ThemeItemModel && newItem is ThemeItemModel) oldItem.id == newItem.id else oldItem === newItem

    /**
     * Contents compare by id alone, so a theme whose other fields change is not rebound.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ThemeItemModel && newItem is ThemeItemModel) oldItem.id == newItem.id else oldItem === newItem
}
