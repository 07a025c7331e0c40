/*
 * Drives a RecyclerView that mixes theme items, a load-more row and native-ad rows in one list,
 * choosing each row's view type from the runtime class of its element. Diffs use
 * ThemeListItemCallback on one background thread. The adapter observes the given lifecycle, and on
 * destroy or forceDestroy it empties the list, drops the click callback and stops observing.
 * forceDestroy also posts EventClearData through EventHelper, so theme row holders registered at
 * bind time release their image loads and click listeners. Every submitted list is first copied
 * into a new ArrayList.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.concurrent.Executors
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListThemeManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdListThemeBinding
import zipper.lockscreens.customize.wallpaper.databinding.LoadMoreItemBinding
import zipper.lockscreens.customize.wallpaper.databinding.ThemeListItemBinding
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreViewHolder

/**
 * onItemClick is a var so teardown can set it to null; it receives the clicked root view, the
 * holder's position at click time and the bound model.
 */
class ThemeListAdapter(
    val lifecycle: Lifecycle,
    var onItemClick: ((View, Int, ThemeItemModel) -> Unit)?,
    val nativeAdListThemeManager: NativeAdListThemeManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(ThemeListItemCallback())
        .setBackgroundThreadExecutor(DIFF_EXECUTOR).build()
),
    DefaultLifecycleObserver {
    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_LOAD_MORE = 2
        const val VIEW_TYPE_AD = 3

        /**
         * The executor lives in the companion object, so every adapter instance shares one thread
         * and their diffs run one after another.
         */
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }

    /**
     * Posts EventClearData before emptying the list so subscribed theme holders clean up. Each
     * later step is wrapped in runCatching, so a failure in one step does not skip the steps after
     * it.
     */
    fun forceDestroy() {
        EventHelper.post(EventClearData())
        runCatching { submitList(emptyList()) }
        onItemClick = null
        runCatching { lifecycle.removeObserver(this) }
    }

    class EventListIsScrolling(val isScrolling: Boolean, val adapterHash: Int)
    class EventAdLoaded(val adapterHash: Int)
    class EventClearData

    init {
        lifecycle.addObserver(this)
    }

    /**
     * For example, the list [theme, theme, LoadMoreModel, ad] gives the types 1, 1, 2, 3.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            when (val item = getItem(position)) {
                is ThemeItemModel -> VIEW_TYPE_ITEM
                is LoadMoreModel -> VIEW_TYPE_LOAD_MORE
                else -> {
                    // Any element that is neither a ThemeItemModel nor a LoadMoreModel is treated
                    // as an ad row.
                    VIEW_TYPE_AD
                }
            }
        } catch (_: Exception) {
            // If getItem throws, for example for a position outside the current list, the row
            // falls back to the plain item type.
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A failed lookup yields null, and the theme branch then returns without binding.
        val item = runCatching { getItem(position) }.getOrNull()
        when (holder) {
            is ThemeListViewHolder -> {
                val model = item as? ThemeItemModel ?: return
                // Captures the callback at bind time, so the click listener keeps that instance
                // even if onItemClick is later reassigned or cleared.
                val onItemClick = onItemClick

                // Subscribes the holder to EventClearData; recycled() unsubscribes it.
                EventHelper.register(holder)

                model.isShowForUser = true
                ImageLoader.loadImage(holder.binding.imgThumb, UrlBuilder.getUrl(model))

                holder.binding.rootView.setSafeOnClickScaleEffect {
                    // Reads the position when the click happens rather than at bind time, so a row
                    // that has moved reports its current index, and a removed row (NO_POSITION) is
                    // ignored.
                    val currentPosition = holder.bindingAdapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        onItemClick?.invoke(holder.binding.rootView, currentPosition, model)
                    }
                }
            }

            is LoadMoreViewHolder -> holder.onBind()
            is NativeAdListThemeViewHolder -> {
                holder.bind(isLoadNewDataAd = false, true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = ThemeListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ThemeListViewHolder(lifecycle, binding)
            }

            VIEW_TYPE_LOAD_MORE -> {
                val binding =
                    LoadMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                LoadMoreViewHolder(lifecycle, binding)
            }

            VIEW_TYPE_AD -> {
                val binding = LayoutNativeAdListThemeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Gives the holder this adapter's hashCode, the same kind of value that
                // EventListIsScrolling and EventAdLoaded carry.
                val adHolder = NativeAdListThemeViewHolder(
                    lifecycle,
                    binding,
                    adapterHash = hashCode(),
                    nativeAdListThemeManager
                )
                // The ad layout is shown at creation only when the manager already holds an ad
                // that can show; otherwise it stays as inflated.
                if (nativeAdListThemeManager.ad?.canShow() == true) {
                    adHolder.setLayoutAndVisible()
                }
                adHolder

            }

            else -> {
                // No way to reach here, but must throw exception
                throw IllegalArgumentException("Wrong type!")
            }
        }
    }

    /**
     * Unlike forceDestroy, this does not post EventClearData; theme holders observe the same
     * lifecycle and clean themselves up.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        runCatching { submitList(emptyList()) }
        runCatching { lifecycle.removeObserver(this) }
        runCatching { super.onDestroy(owner) }
        onItemClick = null
    }

    /**
     * Ad holders are only unsubscribed from EventHelper here, while theme and load-more holders
     * run their own recycled() cleanup.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ThemeListViewHolder -> holder.recycled()
            is LoadMoreViewHolder -> holder.recycled()
            is NativeAdListThemeViewHolder -> {
                EventHelper.unregister(holder)
            }
        }
    }

    /**
     * A fresh ArrayList means that resubmitting the same list object after changing it still
     * triggers a diff, because AsyncListDiffer ignores a list with the same reference. A null list
     * becomes an empty one.
     */
    override fun submitList(list: List<Any>?) {
        runCatching { super.submitList(ArrayList(list ?: emptyList())) }
    }
}
