/*
 * A RecyclerView adapter shows a mixed list of wallpaper items, a load-more row and native ad
 * rows, picking each row's holder from the runtime type of its element. Diffs run on one
 * background thread shared by all instances, and every submitted list is copied first. The adapter
 * observes the given lifecycle: on destroy it empties the list, drops the click callback and stops
 * observing. forceDestroy does the same teardown but first posts EventClearData, so subscribed
 * wallpaper holders clear themselves.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListWallpaperManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdListWallpaperBinding
import zipper.lockscreens.customize.wallpaper.databinding.LoadMoreItemBinding
import zipper.lockscreens.customize.wallpaper.databinding.WallpaperListItemBinding
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreViewHolder

/**
 * Elements are untyped (Any); the view type is chosen per element by getItemViewType. onItemClick
 * is mutable so teardown can null it.
 */
class WallpaperListAdapter(
    val lifecycle: Lifecycle,
    var onItemClick: ((View, Int, WallpaperItemModel) -> Unit)?,
    val nativeAdListWallpaperManager: NativeAdListWallpaperManager,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig
        .Builder(WallpaperListItemCallback())
        .setBackgroundThreadExecutor(DIFF_EXECUTOR)
        .build()
), DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Each step runs in its own runCatching, so one failing step does not skip the steps after it.
     */
    fun forceDestroy() {
        EventHelper.post(EventClearData())
        runCatching {
            submitList(emptyList())
        }
        onItemClick = null
        runCatching {
            lifecycle.removeObserver(this)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any element that is neither a wallpaper nor a load-more marker is taken as an ad row.
        return try {
            val item = getItem(position)
            when (item) {
                is WallpaperItemModel -> VIEW_TYPE_ITEM
                is LoadMoreModel -> VIEW_TYPE_LOAD_MORE
                else -> VIEW_TYPE_AD
            }
        } catch (e: Exception) {
            // If getItem throws, for example for a stale position, the row falls back to the
            // wallpaper type.
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = runCatching {
            getItem(position)
        }.getOrNull()
        when (holder) {
            is WallpaperListViewHolder -> {
                // If the element is not a wallpaper, the method returns without binding, so the
                // view keeps its last bound content.
                val data = item as? WallpaperItemModel ?: return
                holder.onBindData(
                    item = data,
                    adapterPos = position,
                    onItemClick = onItemClick,
                )
            }
            is LoadMoreViewHolder -> {
                holder.onBind()
            }
            is NativeAdListWallpaperViewHolder -> {
                holder.bind(false, true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                WallpaperListViewHolder(
                    lifecycle = lifecycle,
                    binding = WallpaperListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }
            VIEW_TYPE_LOAD_MORE -> {
                LoadMoreViewHolder(
                    lifecycle = lifecycle,
                    binding = LoadMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            VIEW_TYPE_AD -> {
                // Passing hashCode() lets the holder match the adapterHash carried by
                // EventListIsScrolling and EventAdLoaded to this adapter instance.
                NativeAdListWallpaperViewHolder(
                    lifecycle = lifecycle,
                    binding = LayoutNativeAdListWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    adapterHash = hashCode(),
                    nativeAdListWallpaperManager
                ).apply {
                    // The ad layout is shown at creation only when the manager already holds a
                    // showable ad; with a null ad the holder stays as inflated.
                    if (nativeAdListWallpaperManager.getAd()?.canShow() == true) {
                        setLayoutAndVisible()
                    }
                }
            }
            else -> {
                // Only the three VIEW_TYPE constants are accepted.
                throw IllegalArgumentException("Wrong type!")
            }
        }
    }

    /**
     * The same teardown as forceDestroy, but without posting EventClearData; holders handle their
     * own lifecycle destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        runCatching {
            submitList(emptyList())
        }
        onItemClick = null
        runCatching {
            lifecycle.removeObserver(this)
        }
        runCatching {
            super.onDestroy(owner)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is WallpaperListViewHolder) {
            holder.recycled()
        } else if (holder is LoadMoreViewHolder) {
            holder.recycled()
        } else if (holder is NativeAdListWallpaperViewHolder) {
            // Ad holders are only unregistered from the event bus here, while the other two holder
            // types do their own cleanup in recycled().
            EventHelper.unregister(holder)
        }
    }

    override fun submitList(list: List<Any>?) {
        // A fresh ArrayList means later changes to the caller's list cannot affect the differ, and
        // submitting the same instance again still starts a diff. A null list becomes an empty
        // one.
        super.submitList(ArrayList(list ?: emptyList()))
    }

    class EventClearData
    /**
     * Carries the scroll state together with the hash of the adapter it belongs to.
     */
    class EventListIsScrolling(val isScrolling: Boolean, val adapterHash: Int)
    class EventAdLoaded(val adapterHash: Int)

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_LOAD_MORE = 2
        const val VIEW_TYPE_AD = 3

        /**
         * A single thread, so diffs from every adapter instance run one at a time in submission
         * order.
         */
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }

}
