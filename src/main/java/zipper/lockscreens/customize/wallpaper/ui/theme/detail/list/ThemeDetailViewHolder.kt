/*
 * Holds one theme card, rounds its corners on creation, and remembers the last position received
 * from EventSelectItem events, which are delivered on the main thread. The holder observes the
 * screen's Lifecycle itself. On destroy it clears its image load, its EventHelper registration and
 * its root click listener.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail.list

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.databinding.ThemeDetailItemBinding

class ThemeDetailViewHolder constructor(
    private val lifecycle: Lifecycle,
    val binding: ThemeDetailItemBinding,
) : RecyclerView.ViewHolder(binding.rootView), DefaultLifecycleObserver {

    private var currentIndex: Int = 0

    init {
        lifecycle.addObserver(this)
        binding.rootView.roundCorner(16f)
        // -1 means no selection event has arrived yet, so any real position counts as a change.
        currentIndex = -1
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Separate runCatching blocks keep a failed observer removal from skipping the cleanup.
        runCatching {
            lifecycle.removeObserver(this)
        }
        runCatching {
            ImageLoader.clearLoad(binding.imgThumb)
            EventHelper.unregister(this)
            binding.rootView.setOnClickListener(null)
            super.onDestroy(owner)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ThemeDetailAdapter.EventSelectItem) {
        val pos = event.position
        // Repeated events for the same position leave the state unchanged.
        if (pos == currentIndex)
            return
        currentIndex = pos
    }
}
