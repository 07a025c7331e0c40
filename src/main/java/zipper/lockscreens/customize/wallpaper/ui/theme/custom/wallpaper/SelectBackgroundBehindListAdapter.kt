/*
 * Feeds a RecyclerView a mixed list of background items, load-more markers and end markers, and
 * runs the list diffs on one shared background thread. Binding marks each shown item and draws a
 * selection border when the item's id matches selectedItem. Position 0 also shows the gallery and
 * "none" overlay. The adapter and each item holder observe the given Lifecycle. On destroy they
 * clear the list, the click callback and the image loads, then unregister themselves.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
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
import zipper.lockscreens.customize.wallpaper.common.utils.visibleOrGone
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundBehindItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ItemCustomBackgroundBehindBinding
import zipper.lockscreens.customize.wallpaper.databinding.ItemCustomEndListBinding
import zipper.lockscreens.customize.wallpaper.databinding.LoadMoreItemBinding
import zipper.lockscreens.customize.wallpaper.ui.common.EndModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreViewHolder
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.EndListViewHolder

@StabilityInferred(parameters = 0)
class SelectBackgroundBehindListAdapter(
    private val lifecycle: Lifecycle, private var onItemClick: ((BackgroundBehindItemModel, Int) -> Unit)?
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(ItemCallback())
        .setBackgroundThreadExecutor(DIFF_EXECUTOR).build()
), DefaultLifecycleObserver {

    companion object {

        /**
         * These view type ids are returned by getItemViewType and matched in onCreateViewHolder.
         * Any other type throws IllegalArgumentException.
         */
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_LOAD_MORE = 2
        const val VIEW_TYPE_AD = 3
        const val VIEW_TYPE_END = 4

        // One background diff thread shared by every instance of this adapter.
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }

    /**
     * Matched by id during binding. Setting it does not rebind any rows, so visible rows keep
     * their old border until they are bound again.
     */
    var selectedItem: BackgroundBehindItemModel? = null

    init {
        // Placeholder selection so that no real item appears selected at start
        selectedItem = BackgroundBehindItemModel("-1", "", "")
        // Registering here lets onDestroy clear the list and the callback when the lifecycle ends.
        lifecycle.addObserver(this)
    }

    override fun getItemViewType(position: Int): Int {
        // Only the three model types are accepted. Any other element in a submitted list throws as
        // soon as its type is asked for.
        return when (val item = getItem(position)) {
            is BackgroundBehindItemModel -> {
                VIEW_TYPE_ITEM
            }
            is LoadMoreModel -> {
                VIEW_TYPE_LOAD_MORE
            }
            is EndModel -> {
                VIEW_TYPE_END
            }
            else -> {
                throw IllegalArgumentException("Wrong type!")
            }
        }
    }

    override fun submitList(list: List<Any>?) {
        // A fresh ArrayList is passed on every call because ListAdapter skips diffing when it gets
        // the same list instance again. This way a mutated list that is resubmitted is still
        // diffed. A null list becomes empty, which clears the adapter.
        super.submitList(ArrayList(list ?: emptyList()))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is ItemViewHolder) {
            // If the item is not a background model, the holder is left unbound.
            val typeItemModel = item as? BackgroundBehindItemModel ?: return
            // The callback in effect at bind time is captured. A listener that is already bound
            // keeps it even after onDestroy sets the field to null.
            val onItemClick = onItemClick
            with(typeItemModel) {
                // This flag is set on the shared model object itself, so it stays true after the
                // row scrolls away.
                isShowForUser = true
                val isSelected = id == selectedItem?.id
                holder.binding.apply {
                    if (isSelected) {
                        selectedBorder.visible()
                        selectedIcon.visible()
                    } else {
                        selectedBorder.gone()
                        selectedIcon.gone()
                    }
                    // Only the first row shows these three overlay views. Every other row hides
                    // them, so recycled views never keep them.
                    backgroundDefault.visibleOrGone(position == 0)
                    imgGalary.visibleOrGone(position == 0)
                    tvNone.visibleOrGone(position == 0)
                    ImageLoader.loadImage(
                        image, UrlBuilder.getUrl(typeItemModel)
                    )
                    // The click reports the position from this bind, not the holder's current
                    // adapter position.
                    rootView.setSafeOnClickListener {
                        onItemClick?.invoke(typeItemModel, position)
                    }
                }
            }
        } else if (holder is LoadMoreViewHolder) {
            holder.onBind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = ItemCustomBackgroundBehindBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return ItemViewHolder(lifecycle, binding)
            }
            VIEW_TYPE_LOAD_MORE -> {
                return LoadMoreViewHolder(
                    lifecycle, LoadMoreItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                )
            }
            VIEW_TYPE_END -> {
                return EndListViewHolder(
                    ItemCustomEndListBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            else -> {
                throw IllegalArgumentException("Wrong type!")
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // runCatching swallows any failure here, so super.onDestroy is always reached.
        runCatching {
            submitList(emptyList())
            onItemClick = null
            lifecycle.removeObserver(this)
        }
        super.onDestroy(owner)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ItemViewHolder) {
            // The pending image load is cancelled so a late result cannot land on a view that has
            // been reused for another item.
            ImageLoader.clearLoad(holder.binding.image)
        } else if (holder is LoadMoreViewHolder) {
            holder.recycled()
        }
    }

    /**
     * The view holder of the typeItemModel
     */
    inner class ItemViewHolder(
        private val lifecycle: Lifecycle, val binding: ItemCustomBackgroundBehindBinding
    ) : RecyclerView.ViewHolder(
        binding.rootView
    ), DefaultLifecycleObserver {

        init {
            // Each holder registers its own observer and stays registered until the lifecycle is
            // destroyed, even after it is recycled.
            lifecycle.addObserver(this)
            // Corners are rounded with a radius of 10 once, when the holder is created, not on
            // each bind.
            binding.rootView.roundCorner(10f)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            runCatching {
                ImageLoader.clearLoad(binding.image)
                // The click listener is removed so the view no longer holds the captured callback
                // and model.
                binding.rootView.setOnClickListener(null)
                lifecycle.removeObserver(this)
            }
            super.onDestroy(owner)
        }
    }

    /**
     * Differ class for the list.
     */
    @StabilityInferred(parameters = 1)
    class ItemCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Only background models with equal ids match. Load-more and end markers never match,
            // so each diff removes and reinserts them.
            return oldItem is BackgroundBehindItemModel && newItem is BackgroundBehindItemModel && oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Contents count as equal whenever the ids are equal. Changes to other fields, or to
            // the selection, never trigger a rebind through diffing.
            return oldItem is BackgroundBehindItemModel && newItem is BackgroundBehindItemModel && oldItem.id == newItem.id
        }

        override fun getChangePayload(oldItem: Any, newItem: Any): Any {
            return newItem
        }
    }
}
