/*
 * Shows wallpaper entries and native ad slots in one RecyclerView list, picking the view type by
 * whether an element is a WallpaperItemModel. List diffs are computed on a background executor,
 * and each submitted list is copied first. Wallpaper holders register with EventHelper when bound
 * and unregister, clear their image load and release their player when recycled, while ad holders
 * are bound with selectedPos. The adapter observes the given Lifecycle and, on destroy, empties
 * the list, drops the item click callback and stops observing.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list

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

import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListDetailWallpaperManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeFullscreenWallpaperBinding
import zipper.lockscreens.customize.wallpaper.databinding.WallDetailItemBinding

class WallDetailAdapter(
    private val lifecycle: Lifecycle,
    var onItemClick: ((View, Int, WallpaperItemModel) -> Unit)?,
    private val onClickPreview: (View, Int, WallpaperItemModel) -> Unit,
    private val onClickDownload: ((View, Int, WallpaperItemModel) -> Unit)?,
    private val onClickSetting: ((View, Int, WallpaperItemModel) -> Unit)?,
    private val nativeAdListDetailWallpaperManager: NativeAdListDetailWallpaperManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(WallDetailItemCallback())
        .setBackgroundThreadExecutor(DIFF_EXECUTOR)
        .build()
), DefaultLifecycleObserver {
    /**
     * Ad holders read this value only when they are bound, so a new value reaches an ad slot on
     * its next bind.
     */
    var selectedPos = 0

    init {
        lifecycle.addObserver(this)
    }

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_AD = 2

        /**
         * Lives in the companion object, so every adapter instance shares this single thread and
         * their diff computations run one after another.
         */
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }

    class EventSelectItem(val position: Int)

    class EventAdLoaded

    override fun getItemViewType(position: Int): Int {
        // Every element that is not a WallpaperItemModel, whatever its type, is treated as an ad
        // slot.
        return when (getItem(position)) {
            is WallpaperItemModel -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_AD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WallDetailViewHolder -> {
                // Returns without binding if the element at this position is not a wallpaper
                // model.
                val item = getItem(position) as? WallpaperItemModel ?: return
                // The callback is read once here, so the click listener keeps the callback that
                // was set at bind time even if onItemClick is reassigned later.
                val itemClick = onItemClick
                holder.itemData = item
                val binding = holder.binding
                // A downloaded item shows the setting button and one not yet downloaded shows the
                // download button; invisible rather than gone keeps the hidden button's space in
                // the layout.
                if (item.isDownload) {
                    binding.buttonSetting.visible()
                    binding.buttonDownload.invisible()
                } else {
                    binding.buttonSetting.invisible()
                    binding.buttonDownload.visible()
                }
                // Paired with the unregister call in onViewRecycled, so a holder is registered
                // only while it shows an item.
                EventHelper.register(holder)
                item.isShowForUser = true
                // The load callback's arguments are ignored; it only marks the item as having its
                // thumbnail loaded.
                ImageLoader.loadImage(binding.imgThumb, UrlBuilder.getUrl(item)) { _, _ ->
                    item.isThumbLoaded = true
                }
                if (item.isVideo()) {
                    binding.imageVideoType.visible()
                } else {
                    binding.imageVideoType.gone()
                }
                binding.root.setSafeOnClickListener {
                    // The position passed to every callback is the holder's current adapter position.
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) itemClick?.invoke(binding.root, pos, item)
                }
                binding.btnPreview.setSafeOnClickScaleEffect {
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) onClickPreview(binding.root, pos, item)
                }
                binding.buttonDownload.setSafeOnClickListener {
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) onClickDownload?.invoke(binding.root, pos, item)
                }
                binding.buttonSetting.setSafeOnClickListener {
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) onClickSetting?.invoke(binding.root, pos, item)
                }
            }

            is NativeAdsListDetailWallpaperViewHolder -> holder.bind(selectedPos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = WallDetailItemBinding.inflate(inflater, parent, false).apply {
                    // Item width follows the parent height scaled by the photo ratio
                    root.updateLayoutParams<ViewGroup.LayoutParams> {
                        // Width is the parent height divided by the photo ratio, truncated; for
                        // example, a height of 1600 with a ratio of 2.0 gives a width of 800.
                        width = (parent.height / DisplayManager.mPhotoRatio).toInt()
                    }
                }
                WallDetailViewHolder(lifecycle, binding)
            }

            // Ad slots get the same width rule, so they take the same space as wallpaper items.
            VIEW_TYPE_AD -> {
                val binding = LayoutNativeFullscreenWallpaperBinding.inflate(inflater, parent, false).apply {
                    root.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = (parent.height / DisplayManager.mPhotoRatio).toInt()
                    }
                }
                NativeAdsListDetailWallpaperViewHolder(binding, lifecycle, nativeAdListDetailWallpaperManager)
            }

            else -> throw IllegalArgumentException("Wrong type!")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Exceptions are swallowed; removeObserver sits in its own block so it still runs if
        // anything in this block throws.
        runCatching {
            submitList(emptyList())
            onItemClick = null
            super.onDestroy(owner)
        }
        runCatching {
            lifecycle.removeObserver(this)
        }
    }

    /**
     * Undoes the per-bind work: it cancels the thumbnail load, drops the event registration and
     * releases the holder's player.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is WallDetailViewHolder -> {
                ImageLoader.clearLoad(holder.binding.imgThumb)
                EventHelper.unregister(holder)
                holder.releasePlayer()
            }
            is NativeAdsListDetailWallpaperViewHolder -> holder.recycled()
        }
    }

    override fun submitList(list: List<Any>?) {
        // Copying gives the differ a new list instance on every call, so a list the caller mutates
        // and submits again is still diffed, and a null argument becomes an empty list.
        val tempList = ArrayList<Any>(list ?: emptyList())
        super.submitList(tempList)
    }
}
