/*
 * A RecyclerView holder shows one wallpaper thumbnail with a video badge and a click handler. It
 * observes the lifecycle from construction and registers on the event bus on every bind.
 * recycled() unregisters it and cancels the image load, and the adapter calls it from
 * onViewRecycled. When the adapter posts EventClearData, or when the lifecycle is destroyed, the
 * holder also removes its click listener and stops observing the lifecycle.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.list

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.WallpaperListItemBinding

class WallpaperListViewHolder(
    val lifecycle: Lifecycle,
    val binding: WallpaperListItemBinding,
) : RecyclerView.ViewHolder(binding.root), DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
        // The corners are rounded once here, not on every bind.
        binding.imgThumb.roundCorner(10f)
    }

    fun onBindData(
        item: WallpaperItemModel,
        adapterPos: Int,
        onItemClick: ((View, Int, WallpaperItemModel) -> Unit)?,
    ) {
        // Registration is undone in recycled(), so a holder listens for EventClearData only while
        // it is bound.
        EventHelper.register(this)

        // Marks the shared model as shown to the user.
        item.isShowForUser = true

        ImageLoader.loadImage(binding.imgThumb, UrlBuilder.getUrl(item))
        if (item.isVideo()) {
            binding.imageVideoType.visible()
        } else {
            binding.imageVideoType.gone()
        }

        // The lambda keeps the adapterPos and item from this bind until the holder is bound again.
        binding.root.setSafeOnClickScaleEffect { view ->
            onItemClick?.invoke(view, adapterPos, item)
        }
    }

    /**
     * removeObserver and the cleanup run in separate runCatching blocks, so a failure in one does
     * not skip the other.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        runCatching {
            lifecycle.removeObserver(this)
        }
        runCatching {
            recycled()
            binding.root.setOnClickListener(null)
            super.onDestroy(owner)
        }
    }

    @Subscribe
    fun onEvent(event: WallpaperListAdapter.EventClearData) {
        recycled()
        binding.root.setOnClickListener(null)
        runCatching {
            lifecycle.removeObserver(this)
        }
    }

    /**
     * Cancels any pending load into the reused ImageView, so an old image cannot arrive after the
     * holder is rebound.
     */
    fun recycled() {
        EventHelper.unregister(this)
        ImageLoader.clearLoad(binding.imgThumb)
    }

}
