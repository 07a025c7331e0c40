/*
 * DiffUtil item callback for a mixed list of ThemeItemModel and other rows, used when a newly
 * submitted list is diffed against the old one.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel

/**
 * Themes match by id; load-more and ad rows only match themselves.
 */
class ThemeListItemCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ThemeItemModel && newItem is ThemeItemModel) oldItem.id == newItem.id else oldItem === newItem

    /**
     * Contents use ThemeItemModel equality, so a theme with the same id but unequal data is
     * rebound in place.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ThemeItemModel && newItem is ThemeItemModel) oldItem == newItem else oldItem === newItem
}
