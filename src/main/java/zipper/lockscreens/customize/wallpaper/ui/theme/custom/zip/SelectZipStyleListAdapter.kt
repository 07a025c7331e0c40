/*
 * Binds zip lock items and a load-more row into a RecyclerView, highlighting the item whose id
 * matches selectedItem and loading each item's image from a URL built from the item. Every list
 * goes through submitList, which copies it before ListAdapter diffs it with ItemCallback. Item
 * holders and the adapter tie their cleanup to the Lifecycle given at construction. Clicks report
 * the row view, its current adapter position and the item.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ItemCustomZipStyleBinding
import zipper.lockscreens.customize.wallpaper.databinding.LoadMoreItemBinding
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreViewHolder
import zipper.lockscreens.customize.wallpaper.view.ConstraintLayout1v2

/**
 * Holds ZipLockItemModel and LoadMoreModel entries. Any other element makes getItemViewType throw.
 * List diffing runs on a single background thread shared by all instances.
 */
class SelectZipStyleListAdapter(val lifecycle: Lifecycle, var onItemClick: ((ConstraintLayout1v2, Int, ZipLockItemModel) -> Unit)?) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(ItemCallback()).setBackgroundThreadExecutor(DIFF_EXECUTOR).build()
), DefaultLifecycleObserver {

    /**
     * Matched by id, not by reference; assigning it rebinds nothing here, so visible rows change
     * highlight only on their next bind.
     */
    var selectedItem: ZipLockItemModel? = null

    companion object {

        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_LOAD_MORE = 2
        const val VIEW_TYPE_AD = 3

        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ZipLockItemModel -> VIEW_TYPE_ITEM
            is LoadMoreModel -> VIEW_TYPE_LOAD_MORE
            else -> throw IllegalArgumentException("Wrong type!")
        }
    }

    /**
     * Each holder registers with the lifecycle when created; on destroy it cancels its image load,
     * drops its click listener and unregisters, and runCatching swallows any failure so
     * super.onDestroy still runs.
     */
    inner class ItemViewHolder(val lifecycle: Lifecycle, val binding: ItemCustomZipStyleBinding) : RecyclerView.ViewHolder(binding.rootView), DefaultLifecycleObserver {
        init {
            lifecycle.addObserver(this)
            binding.rootView.roundCorner(10f)
        }

        override fun onDestroy(owner: LifecycleOwner) = runCatching {
            ImageLoader.clearLoad(binding.image)
            binding.rootView.setOnClickListener(null)
            lifecycle.removeObserver(this)
        }.let {
            super.onDestroy(owner)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // Captured at bind time, so this row keeps calling this callback even if
                // onItemClick is reassigned or nulled later, until the row is bound again.
                val onItemClick = onItemClick
                val item = getItem(position) as? ZipLockItemModel ?: return
                // Mutates the model instance held in the submitted list on every bind.
                item.isShowForUser = true
                with(holder.binding) {
                    // With selectedItem null no id matches, so both selection views are hidden.
                    if(item.id == selectedItem?.id){
                        selectedBorder.visible()
                        selectedIcon.visible()
                    }else{
                        selectedBorder.gone()
                        selectedIcon.gone()
                    }
                    ImageLoader.loadImage(
                        image,
                        url = UrlBuilder.getUrl(item),
                        shouldRound = false,
                    )
                    rootView.setSafeOnClickListener {
                        // Read at click time, so the position reflects moves since binding; it is
                        // RecyclerView.NO_POSITION if the row was removed but is still on screen.
                        onItemClick?.invoke(rootView, holder.bindingAdapterPosition, item)
                    }
                }
            }

            is LoadMoreViewHolder -> {
                holder.onBind()
            }

            else -> {}
        }
    }

    /**
     * Both holder types receive the adapter's lifecycle so they clean up with it; an unknown view
     * type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemCustomZipStyleBinding.inflate(layoutInflater, parent, false)
                ItemViewHolder(lifecycle, binding)
            }

            VIEW_TYPE_LOAD_MORE -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = LoadMoreItemBinding.inflate(layoutInflater, parent)
                LoadMoreViewHolder(lifecycle, binding)
            }

            else -> throw IllegalArgumentException("Wrong type!")
        }
    }


    /**
     * Empties the list, drops the click callback and unregisters; failures are swallowed and
     * super.onDestroy still runs.
     */
    override fun onDestroy(owner: LifecycleOwner) = runCatching {
        submitList(listOf())
        onItemClick = null
        lifecycle.removeObserver(this)
    }.let {
        super.onDestroy(owner)
    }


    /**
     * Cancels a pending image load so a reused view never shows the previous item's image.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ItemViewHolder -> ImageLoader.clearLoad(holder.binding.image)
            is LoadMoreViewHolder -> holder.recycled()
            else -> {}
        }
    }


    /**
     * AsyncListDiffer ignores a submission that is the same instance as its current list, so the
     * copy makes a list mutated in place and resubmitted get diffed; null becomes an empty list.
     */
    override fun submitList(list: List<Any>?) {
        super.submitList(ArrayList(list ?: listOf()))
    }

    class ItemCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Only two ZipLockItemModels with equal ids match, so a LoadMoreModel row never matches
         * and is removed and reinserted on each diff.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is ZipLockItemModel && newItem is ZipLockItemModel && oldItem.id == newItem.id

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem is ZipLockItemModel && newItem is ZipLockItemModel && oldItem == newItem

        /**
         * A non-null payload lets the default item animator rebind a changed row in its existing
         * holder instead of cross-fading two holders.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any = newItem
    }
}
