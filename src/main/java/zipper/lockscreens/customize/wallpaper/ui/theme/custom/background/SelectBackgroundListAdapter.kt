/*
 * Shows selectable background rows and a load-more row, diffs each new list on a shared background
 * thread, and ties cleanup to a Lifecycle. The adapter and each item holder observe that
 * lifecycle; on destroy they detach, and the adapter empties its list and drops its click
 * callback. Bound item holders also register on the event bus, so forceDestroy can broadcast
 * EventClearData and make every registered holder clear its image and listener. selectedItem
 * decides which row is highlighted, and a click reports the item with its adapter position at
 * click time.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.background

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
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.Executors
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ItemCustomBackgroundBinding
import zipper.lockscreens.customize.wallpaper.databinding.LoadMoreItemBinding
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreViewHolder

/**
 * Items are typed Any so one list can mix BackgroundItemModel and LoadMoreModel rows; onItemClick
 * is nullable so teardown can drop it.
 */
class SelectBackgroundListAdapter(
    val lifecycle: Lifecycle,
    private var onItemClick: ((BackgroundItemModel, Int) -> Unit)?) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        //use background thread to count diff
        AsyncDifferConfig.Builder(ItemCallback()).setBackgroundThreadExecutor(DIFF_EXECUTOR).build()
    ), DefaultLifecycleObserver {

    init {
        // Registering here makes onDestroy run when the owner is destroyed, even if forceDestroy
        // is never called.
        lifecycle.addObserver(this@SelectBackgroundListAdapter)
    }

    fun forceDestroy() {
        // The event is posted before the list is emptied, so holders still registered release
        // their image loads and click listeners first.
        EventHelper.post(EventClearData())
        this@SelectBackgroundListAdapter.submitList(emptyList())
        onItemClick = null
        selectedItem = null
        try {
            val curLifecycle = lifecycle
            curLifecycle.removeObserver(this@SelectBackgroundListAdapter)
        } catch (th: Throwable){

        }
    }

    /**
     * Carries no data; its type alone routes it to ItemViewHolder.onEvent.
     */
    class EventClearData()

    /**
     * Only BackgroundItemModel rows can match, so a LoadMoreModel is always treated as a different
     * item and is removed and inserted on each diff instead of kept.
     */
    class ItemCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem is BackgroundItemModel && newItem is BackgroundItemModel && oldItem.id == newItem.id
        }

        /**
         * Contents are judged by id alone, so a model that keeps its id but changes its url is not
         * rebound, and a change to selectedItem needs an explicit notify call.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem is BackgroundItemModel && newItem is BackgroundItemModel && oldItem.id == newItem.id
        }

        override fun getChangePayload(oldItem: Any, newItem: Any): Any {
            return newItem
        }
    }

    /**
     * Each holder observes the adapter's lifecycle from creation, so it is released on destroy
     * even if it is never recycled.
     */
    inner class ItemViewHolder(val lifecycle: Lifecycle, val binding: ItemCustomBackgroundBinding) : RecyclerView.ViewHolder(binding.rootView), DefaultLifecycleObserver {

        init {
            lifecycle.addObserver(this@ItemViewHolder)
            binding.rootView.roundCorner(10f)
        }

        /**
         * Detaching comes first; each block swallows its errors, so a failure in one does not skip
         * the other.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            try {
                val curLifecycle = lifecycle
                curLifecycle.removeObserver(this)
            } catch (th: Throwable) {
            }

            try {
                recycled()
                binding.rootView.setOnClickListener(null)
                super.onDestroy(owner)
            } catch (th: Throwable) {
            }
        }

        /**
         * Handles the EventClearData that forceDestroy posts, with the same cleanup as onDestroy
         * but without the super call.
         */
        @Subscribe
        fun onEvent(event: EventClearData) {
            try {
                recycled()
                binding.rootView.setOnClickListener(null)
                lifecycle.removeObserver(this@ItemViewHolder)
            } catch (th: Throwable) {
            }
        }

        /**
         * Runs on recycle, on EventClearData and on destroy; onBindViewHolder registers the holder
         * for EventClearData again.
         */
        fun recycled() {
            // Cancelling the pending load keeps a slow image from landing in a holder that is
            // already showing another row.
            ImageLoader.clearLoad(binding.image)
            EventHelper.unregister(this@ItemViewHolder)
        }
    }


    /**
     * Matched by id during binding; setting it does not rebind anything, so visible rows keep
     * their old highlight until they are notified.
     */
    var selectedItem: BackgroundItemModel? = null

    override fun getItemViewType(position: Int): Int {
        // Unknown item types and out-of-range positions are logged and fall back to
        // VIEW_TYPE_ITEM, and such a row then binds with no content.
        try {
            return when (getItem(position)) {
                is BackgroundItemModel -> return VIEW_TYPE_ITEM
                is LoadMoreModel -> return VIEW_TYPE_LOAD_MORE
                else -> throw IllegalArgumentException("Wrong type!")
            }
        } catch (th: Exception) {
            Logger.logAction("Error: ${th.message}")
        }
        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the lookup fails, item is null and the holder keeps whatever it showed before.
        val item = try {
            getItem(position)
        } catch (th: Throwable) {
            null
        }

        when (holder) {
            is ItemViewHolder -> {
                (item as? BackgroundItemModel)?.let { item ->
                    val clickListener = onItemClick

                    // recycled() unregisters the holder, so it is subscribed only while it is
                    // bound to a row.
                    EventHelper.register(holder)
                    // This sets the flag on the model instance held in the list, not on a copy.
                    item.isShowForUser = true

                    // For example, with selectedItem id 7, the row with id 7 shows the border and
                    // icon, and every other row hides both, which also clears the highlight a
                    // reused holder carried.
                    if (item.id == selectedItem?.id) {
                        holder.binding.selectedBorder.visible()
                        holder.binding.selectedIcon.visible()
                    }
                    else {
                        holder.binding.selectedBorder.gone()
                        holder.binding.selectedIcon.gone()
                    }

                    // Rows with a url load from the address built by UrlBuilder; rows with an
                    // empty url load from localPath.
                    if (item.url.isNotEmpty()) {
                        ImageLoader.loadImage(holder.binding.image, UrlBuilder.getUrl(item))
                    } else {
                        ImageLoader.loadImage(holder.binding.image, item.localPath)
                    }

                    // The position is read at click time so it stays current if rows move
                    // without a rebind.
                    holder.binding.rootView.setSafeOnClickListener {
                        val currentPosition = holder.bindingAdapterPosition
                        // NO_POSITION means the row is no longer in the adapter, so the click is
                        // dropped.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            clickListener?.invoke(item, currentPosition)
                        }
                    }
                }
            }
            is LoadMoreViewHolder -> {
                holder.onBind()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                ItemCustomBackgroundBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    ItemViewHolder(lifecycle, it)
                }
            }
            VIEW_TYPE_LOAD_MORE -> {
                LoadMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent).let {
                    LoadMoreViewHolder(lifecycle, it)
                }
            }
            else -> throw IllegalArgumentException("Wrong type!")
        }
    }

    /**
     * Unlike forceDestroy, this posts no event, so item holders rely on their own lifecycle
     * onDestroy to clean up.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        try {
            val curLifecycle = lifecycle
            curLifecycle.removeObserver(this)
        } catch (th: Throwable) {
        }
        try {
            this@SelectBackgroundListAdapter.submitList(emptyList())

            super.onDestroy(owner)
            onItemClick = null
        } catch (th: Throwable) {
        }
    }

    /**
     * Releases the image load and event-bus registration when RecyclerView reuses the holder;
     * binding registers it again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ItemViewHolder -> {
                holder.recycled()
            }
            is LoadMoreViewHolder -> {
                holder.recycled()
            }
        }
    }

    /**
     * A new ArrayList is made on every call, so resubmitting the same list after changing it still
     * runs a diff, whereas ListAdapter ignores a list identical to its current one. A null list is
     * treated as empty, and errors are swallowed.
     */
    override fun submitList(list: List<Any>?) {
        try {
            super.submitList(ArrayList(list ?: emptyList()))
        } catch (th: Throwable) {
        }
    }

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_LOAD_MORE = 2
        const val VIEW_TYPE_AD = 3

        // Shared by every adapter instance so diffing reuses one background thread.
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
