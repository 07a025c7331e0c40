/*
 * Shows row-style images and a load-more footer in a RecyclerView, highlighting the item whose id
 * matches selectedItem and reporting taps through onItemClick. Submitted lists are diffed off the
 * main thread on one executor shared by all instances. The adapter and each item holder register
 * on the given Lifecycle when created. On destroy they empty the list, clear image loads and
 * listeners, and unregister themselves.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.row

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
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ItemCustomRowStyleBinding
import zipper.lockscreens.customize.wallpaper.databinding.LoadMoreItemBinding
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreViewHolder

class SelectRowStyleListAdapter(
    private val lifecycle: Lifecycle,
    var onItemClick: ((RecyclerView.ViewHolder, Int, ZipRowItemModel) -> Unit)?
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(ItemCallback())
        .setBackgroundThreadExecutor(DIFF_EXECUTOR).build()
), DefaultLifecycleObserver {
    /**
     * Only read while binding, so a new value shows only on rows that are rebound; resubmitting
     * the same ids will not rebind them, because the diff callback compares ids alone.
     */
    var selectedItem: ZipRowItemModel? = null

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_LOAD_MORE = 2
        const val VIEW_TYPE_AD = 3

        // One diff thread shared by every adapter instance.
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }

    init {
        lifecycle.addObserver(this)
    }

    override fun getItemViewType(position: Int): Int {
        // Only ZipRowItemModel and LoadMoreModel items are allowed; any other element makes the
        // adapter throw during layout.
        return when (getItem(position)) {
            is ZipRowItemModel -> VIEW_TYPE_ITEM
            is LoadMoreModel -> VIEW_TYPE_LOAD_MORE
            else -> throw IllegalArgumentException("Wrong type!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ItemViewHolder -> {
                val zipFile = item as? ZipRowItemModel ?: return
                // The callback is captured at bind time, so each row's listener keeps the value it
                // saw then; reassigning or nulling the property later only affects rows bound
                // afterwards.
                val onItemClick = onItemClick
                // Binding marks the model itself as shown, so the flag stays on that instance if
                // it is submitted again.
                zipFile.isShowForUser = true
                // Selection is matched by id, not by reference, so a fresh instance with the
                // selected id is still highlighted.
                val isItemSelected = zipFile.id == selectedItem?.id
                holder.binding.apply {
                    if (isItemSelected) {
                        selectedBorder.visible()
                        selectedIcon.visible()
                    } else {
                        selectedBorder.gone()
                        selectedIcon.gone()
                    }
                    ImageLoader.loadImage(
                        this.image,
                        UrlBuilder.getUrl(zipFile),
                        false,
                        false
                    )
                    this.rootView.setSafeOnClickListener {
                        onItemClick?.invoke(holder, position, zipFile)
                    }
                }
            }

            is LoadMoreViewHolder -> holder.onBind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                ItemViewHolder(
                    lifecycle,
                    ItemCustomRowStyleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_LOAD_MORE -> {
                LoadMoreViewHolder(
                    lifecycle,
                    LoadMoreItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            else -> throw IllegalArgumentException("Wrong type!")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        kotlin.runCatching {
            // runCatching lets super.onDestroy run even if a step fails, but a throw skips the
            // steps after it in this block.
            this.submitList(listOf())
            this.onItemClick = null
            this.lifecycle.removeObserver(this)
        }
        super.onDestroy(owner)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ItemViewHolder -> {
                // Releases this view's image load before the holder is reused for another
                // position.
                ImageLoader.clearLoad(holder.binding.image)
            }

            is LoadMoreViewHolder -> {
                // Lets the footer holder release its own state before reuse.
                holder.recycled()
            }
        }
    }

    override fun submitList(list: List<Any>?) {
        // Always hands the differ a new list instance, so resubmitting a list the caller mutated
        // in place still gets diffed, and null becomes an empty list.
        super.submitList(list?.toMutableList() ?: mutableListOf())
    }

    class ItemCallback : DiffUtil.ItemCallback<Any>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {
            // Same test as areItemsTheSame, so a matched item is never reported as changed; two
            // LoadMoreModel entries never match.
            return oldItem is ZipRowItemModel && newItem is ZipRowItemModel && oldItem.id == newItem.id
        }

        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {
            // Ids alone decide identity. For example, old [A(id 1), LoadMore] against new [A(id
            // 1), B(id 2), LoadMore] keeps A, inserts B, and removes and re-inserts the footer.
            return oldItem is ZipRowItemModel && newItem is ZipRowItemModel && oldItem.id == newItem.id
        }

        override fun getChangePayload(
            oldItem: Any,
            newItem: Any
        ): Any {
            return newItem
        }
    }

    inner class ItemViewHolder(
        private val lifecycle: Lifecycle,
        val binding: ItemCustomRowStyleBinding
    ) : RecyclerView.ViewHolder(binding.root), DefaultLifecycleObserver {
        /**
         * Each holder observes the lifecycle itself so it can clear its own image and click
         * listener on destroy. The 10f corner rounding runs once per created holder, not on every
         * bind.
         */
        init {
            lifecycle.addObserver(this)
            // Round Corner
            binding.rootView.roundCorner(cornerRadius = 10f)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            binding.apply {
                // Removing the observer during its own onDestroy callback is allowed by the
                // lifecycle registry. runCatching keeps super.onDestroy reachable if clearing
                // fails.
                runCatching {
                    ImageLoader.clearLoad(this.image)
                    this.rootView.setOnClickListener(null)
                    lifecycle.removeObserver(this@ItemViewHolder)
                }
                super.onDestroy(owner)
            }
        }
    }
}
