/*
 * Drives a RecyclerView list that mixes theme cards with native ad slots. Any element that is a
 * ThemeItemModel gets the theme card layout, and every other element gets the ad layout. List
 * diffs run on one background thread shared by all instances. Theme cards send their clicks to the
 * constructor callbacks; they are registered with EventHelper on bind and unregistered on recycle.
 * The adapter observes the given Lifecycle, and on destroy it empties the list and drops the
 * item-click callback.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListDetailThemeManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeFullscreenThemeBinding
import zipper.lockscreens.customize.wallpaper.databinding.ThemeDetailItemBinding

/**
 * The item-click and apply callbacks are nullable, and a null callback makes the matching tap do
 * nothing.
 */
class ThemeDetailAdapter(
    private val lifecycle: Lifecycle,
    private var onItemClick: ((view: View, pos: Int, dataItem: ThemeItemModel) -> Unit)?,
    private val onClickPreview: (() -> Unit),
    private val onClickEdit: (() -> Unit),
    private val onClickApply: ((View, Int, ThemeItemModel) -> Unit)?,
    private val nativeAdListDetailThemeManager: NativeAdListDetailThemeManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(ThemeDetailItemCallback())
        .setBackgroundThreadExecutor(DIFF_EXECUTOR)
        .build()
), DefaultLifecycleObserver {

    /**
     * Event carrying a list position; ThemeDetailViewHolder.onEvent receives it.
     */
    class EventSelectItem(val position: Int)

    class EventAdLoaded {

    }

    /**
     * Position handed to each ad holder when it binds; it starts at 0 and can be set from outside.
     */
    var selectedPos: Int = 0

    init {
        // Registering here means onDestroy runs when the owner is destroyed, without the caller
        // having to wire it.
        lifecycle.addObserver(this)
    }

    override fun getItemViewType(position: Int): Int {
        // Every element that is not a ThemeItemModel, of whatever type, is treated as an ad slot.
        return if (getItem(position) is ThemeItemModel) VIEW_TYPE_ITEM else VIEW_TYPE_AD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ThemeDetailViewHolder -> {
                // A non-theme element at this position returns without binding anything.
                val item = getItem(position) as? ThemeItemModel ?: return
                // Captured at bind time, so listeners set below keep this callback even after
                // onDestroy nulls the field.
                val onItemClick = this.onItemClick
                EventHelper.register(holder)
                item.isShowForUser = true
                val binding = holder.binding
                ImageLoader.loadImage(binding.imgThumb, UrlBuilder.getUrl(item)) { _, _ ->
                    item.isShowForUser = true
                }
                binding.root.setSafeOnClickListener {
                    // The position is read from the holder at click time, so it follows list
                    // changes without a rebind.
                    val pos = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?: return@setSafeOnClickListener
                    onItemClick?.invoke(holder.itemView, pos, item)
                }
                binding.btnPreview.setSafeOnClickScaleEffect {
                    onClickPreview()
                }
                binding.btnEdit.setSafeOnClickScaleEffect {
                    onClickEdit()
                }
                binding.buttonApply.setSafeOnClickListener {
                    // Uses the same click-time position lookup as the card click, so a holder no
                    // longer in the adapter ignores the tap.
                    val pos = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?: return@setSafeOnClickListener
                    onClickApply?.invoke(holder.itemView, pos, item)
                }
            }

            is NativeAdsListDetailViewHolder -> {
                holder.bind(selectedPos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = ThemeDetailItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    // Item width follows the list height scaled by the photo ratio
                    root.updateLayoutParams<ViewGroup.LayoutParams> {
                        // For example, a list 1600 px tall with a ratio of 2.0 gives cards 800 px
                        // wide, and toInt drops any fraction; parent.height is read at creation,
                        // so a parent not yet laid out gives zero width.
                        width = (parent.height / DisplayManager.mPhotoRatio).toInt()
                    }
                }
                ThemeDetailViewHolder(lifecycle, binding)
            }

            VIEW_TYPE_AD -> {
                val binding = LayoutNativeFullscreenThemeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    root.updateLayoutParams<ViewGroup.LayoutParams> {
                        // Ad slots get the same width as theme cards, so both kinds line up in the
                        // list.
                        width = (parent.height / DisplayManager.mPhotoRatio).toInt()
                    }
                }
                NativeAdsListDetailViewHolder(
                    binding,
                    lifecycle,
                    nativeAdListDetailThemeManager
                )
            }

            else -> throw IllegalArgumentException("Wrong type!")
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Each step sits in its own runCatching, so a failure in one still lets the later ones
        // run.
        runCatching {
            // Emptying the list lets the adapter drop its items and bound holders when the owner
            // is destroyed.
            submitList(emptyList())
            onItemClick = null
        }
        runCatching {
            lifecycle.removeObserver(this)
        }
        runCatching {
            super.onDestroy(owner)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ThemeDetailViewHolder -> {
                // Undoes the image request and the EventHelper registration made in
                // onBindViewHolder, so a recycled holder gets no late image or events.
                ImageLoader.clearLoad(holder.binding.imgThumb)
                EventHelper.unregister(holder)
            }

            is NativeAdsListDetailViewHolder -> {
                // Ad holders do their own cleanup through recycled().
                holder.recycled()
            }
        }
    }

    override fun submitList(list: List<Any>?) {
        // AsyncListDiffer skips the diff when handed the instance it already holds, so copying
        // into a new ArrayList makes a resubmitted, mutated caller list diff again and keeps later
        // caller edits out of the adapter; null becomes an empty list.
        super.submitList(ArrayList(list ?: emptyList()))
    }

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_AD = 2
        /**
         * One thread is shared by every adapter instance, so diffs run one at a time in submit
         * order.
         */
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
