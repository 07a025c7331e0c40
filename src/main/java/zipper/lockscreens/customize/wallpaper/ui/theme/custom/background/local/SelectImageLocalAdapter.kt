/*
 * Shows device photos in a RecyclerView, loading each thumbnail from its content uri through
 * ImageLoader and marking the row whose id equals selectedItem with a border and a tick. A click
 * stores the item as selectedItem, passes it to onItemClick and redraws every row, so only one row
 * carries the mark.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.data.model.MediaStoreImage
import zipper.lockscreens.customize.wallpaper.databinding.ItemSelectPhotoBinding

/** A grid of device photos with a single selection. */
class SelectImageLocalAdapter(private val onItemClick: (MediaStoreImage) -> Unit) :
    RecyclerView.Adapter<SelectImageLocalAdapter.ItemViewHolder>() {

    var items: List<MediaStoreImage> = listOf()
        set(value) {
            field = value
            // Any new list rebinds every row, because there is no diffing here.
            notifyDataSetChanged()
        }
    var selectedItem: MediaStoreImage? = null

    class ItemViewHolder(val binding: ItemSelectPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemSelectPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        ImageLoader.loadAdImage(item.contentUri, holder.binding.imageThumb)
        // Matching by id rather than by object keeps the mark after items is replaced by a fresh
        // query whose objects are new.
        if (item.id == selectedItem?.id) {
            holder.binding.selectedBorder.visible()
            holder.binding.imgTick.visible()
        } else {
            holder.binding.selectedBorder.gone()
            holder.binding.imgTick.gone()
        }
        holder.binding.root.setSafeOnClickListener {
            selectedItem = item
            onItemClick(item)
            // A full refresh is needed so the previously marked row loses its border and tick, not
            // only the clicked row.
            notifyDataSetChanged()
        }
    }
}
