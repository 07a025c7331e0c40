/*
 * List of languages for the language picker, diffed by language code. The selection is not part of
 * the items. selectedCode holds the chosen code, and bind compares each row's code with it to pick
 * the row's background and tick. The setter redraws only the rows that lost or gained the
 * selection. A row click only reports the item to onItemClick, and selectedCode changes only when
 * the owner sets it, as LanguageFragment does from its view model's observer.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.data.model.LanguageModel
import zipper.lockscreens.customize.wallpaper.databinding.ItemLanguageBinding

class LanguageAdapter(
    private val onItemClick: (LanguageModel) -> Unit
) : ListAdapter<LanguageModel, LanguageAdapter.ViewHolder>(DIFF) {

    /**
     * Changing it from "en" to "fr" finds both rows by code and notifies just those two. Setting
     * the same value does nothing, and a code that is not in the list notifies no row.
     */
    var selectedCode: String? = null
        set(value) {
            if (field == value) return
            // Looked up before field is overwritten, because the search compares against the old
            // value.
            val old = currentList.indexOfFirst { it.languageCode == field }
            field = value
            if (old >= 0) notifyItemChanged(old)
            val new = currentList.indexOfFirst { it.languageCode == value }
            if (new >= 0) notifyItemChanged(new)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inner so that bind can read the adapter's selectedCode.
     */
    inner class ViewHolder(private val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LanguageModel) {
            binding.imgFlag.setImageResource(item.imgFlag)
            binding.txtCountryName.text = item.countryName
            val isSelected = item.languageCode == selectedCode
            binding.root.setBackgroundResource(
                if (isSelected) R.drawable.bg_item_language_selected else R.drawable.bg_item_language
            )
            if (isSelected) binding.selectedItem.visible() else binding.selectedItem.invisible()
            // Set again on every bind so the listener reports the item this holder shows now.
            binding.root.setSafeOnClickListener { onItemClick(item) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LanguageModel>() {
            // Models with the same code are the same row; any other difference found by equality
            // counts as changed content.
            override fun areItemsTheSame(oldItem: LanguageModel, newItem: LanguageModel) =
                oldItem.languageCode == newItem.languageCode

            override fun areContentsTheSame(oldItem: LanguageModel, newItem: LanguageModel) =
                oldItem == newItem
        }
    }
}
