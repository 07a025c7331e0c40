/*
 * Holds one theme row, whose thumbnail gets rounded corners. It releases its resources on three
 * paths: the adapter's onViewRecycled calls recycled(), forceDestroy's EventClearData reaches
 * onEvent, and lifecycle destroy reaches onDestroy. recycled() unsubscribes from EventHelper and
 * cancels the image load, and the two other paths also remove the click listener and stop
 * observing the lifecycle.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.databinding.ThemeListItemBinding

class ThemeListViewHolder(
    val lifecycle: Lifecycle,
    val binding: ThemeListItemBinding
) : RecyclerView.ViewHolder(binding.rootView), DefaultLifecycleObserver {

    /**
     * Observing starts at construction and is not undone on recycle, so the holder stays a
     * lifecycle observer until destroy or EventClearData.
     */
    init {
        lifecycle.addObserver(this)
        binding.imgThumb.roundCorner(10f)
    }

    @Subscribe
    fun onEvent(event: ThemeListAdapter.EventClearData) {runCatching {
        recycled()
        binding.rootView.setOnClickListener(null)
        lifecycle.removeObserver(this)
    }
    }

    fun recycled() {
        EventHelper.unregister(this)
        ImageLoader.clearLoad(binding.imgThumb)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        runCatching { lifecycle.removeObserver(this) }
        runCatching {
            recycled()
            binding.rootView.setOnClickListener(null)
            super.onDestroy(owner)
        }
    }

}
