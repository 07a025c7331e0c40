/*
 * Wraps the root view of an inflated end-of-list item layout for a RecyclerView; it binds no data.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import androidx.recyclerview.widget.RecyclerView
import zipper.lockscreens.customize.wallpaper.databinding.ItemCustomEndListBinding

class EndListViewHolder(binding: ItemCustomEndListBinding) :
    RecyclerView.ViewHolder(binding.rootView)
