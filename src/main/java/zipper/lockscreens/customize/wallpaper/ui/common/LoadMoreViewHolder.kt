package zipper.lockscreens.customize.wallpaper.ui.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import zipper.lockscreens.customize.wallpaper.databinding.LoadMoreItemBinding

/**
 * Footer row of a paged list. The animation plays while the row is bound and stops when it is
 * recycled or the owner's lifecycle ends.
 */
class LoadMoreViewHolder(
    private val lifecycle: Lifecycle,
    private val binding: LoadMoreItemBinding
) : RecyclerView.ViewHolder(binding.root), DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    fun onBind() {
        binding.footerLoadMore.playAnimation()
    }

    fun recycled() {
        binding.footerLoadMore.cancelAnimation()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding.footerLoadMore.cancelAnimation()
        lifecycle.removeObserver(this)
    }
}
