/*
 * Shows one wallpaper in a detail list and plays its video inline only while its adapter position
 * is the selected one. In init it registers itself as an observer of the host lifecycle. Selection
 * events from the event bus and lifecycle resumes start playback when the selected index matches
 * this holder's position, and release the player otherwise. playVideo tears down any earlier
 * player, then builds a new one behind a hidden view that the first-frame listener reveals.
 * onDestroy clears the thumbnail load, unregisters from the bus, releases the player and removes
 * the observer.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list

import androidx.annotation.OptIn
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.player.PlayerHelper
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.WallDetailItemBinding

class WallDetailViewHolder constructor(
    val lifecycle: Lifecycle,
    val binding: WallDetailItemBinding,
) :
    RecyclerView.ViewHolder(binding.rootView),
    DefaultLifecycleObserver {
    var itemData: WallpaperItemModel? = null
    var player: ExoPlayer? = null
    val playerListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            // Show the player only once a frame is ready to avoid a black flash
            postDelayedSkipException {
                binding.playerView.alpha = 1f
            }
        }
    }

    /**
     * Position from the latest EventSelectItem. Playback is allowed only while it equals this
     * holder's bindingAdapterPosition, and both onResume and playWhenReady check that.
     */
    var currentIndex = -1

    init {
        lifecycle.addObserver(this)
        binding.rootView.roundCorner(16f)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The cleanup steps sit in their own runCatching so that a throw among them still lets the
        // observer removal below run.
        runCatching {
            ImageLoader.clearLoad(binding.imgThumb)
            EventHelper.unregister(this)
            releasePlayer()
            binding.rootView.setOnClickListener(null)
            super.onDestroy(owner)
        }

        runCatching {
            lifecycle.removeObserver(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WallDetailAdapter.EventSelectItem) {
        currentIndex = event.position
        // For example, an event with position 3 makes the holder at 3 start playing while every
        // other holder that gets the event releases its player, so at most one of them plays.
        if (currentIndex == bindingAdapterPosition) {
            playVideo()
        } else {
            releasePlayer()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pausing frees the player entirely instead of pausing it, so onResume rebuilds a fresh
        // one through playVideo.
        releasePlayer()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (currentIndex == bindingAdapterPosition) {
            playVideo()
        }
    }

    @OptIn(UnstableApi::class)
    fun playVideo() {
        val data = itemData
        if (data != null && data.isVideo()) {
            // Releasing first stops the old player and listener from leaking when playVideo runs
            // twice, for example after an event and then a resume.
            releasePlayer()
            // The view stays transparent until onRenderedFirstFrame sets alpha back to 1.
            binding.playerView.alpha = 0f
            binding.playerView.visible()
            runCatchException({
                player = PlayerHelper.getExoPlayer(binding.playerView.context)
                player?.apply {
                    setMediaSource(PlayerHelper.getMediaSource(UrlBuilder.getUrl(data, true)))
                    prepare()
                    // The selection is checked again here, so a player built for a holder that is
                    // no longer selected is prepared but does not start.
                    playWhenReady = currentIndex == bindingAdapterPosition
                    addListener(playerListener)
                }
                binding.playerView.player = player
            })
        }
    }

    fun releasePlayer() {
        // Listener removal and release are wrapped so a failure still lets the view detach and the
        // field reset. Because player ends as null, a repeat call does nothing to the player.
        runCatching {
            player?.removeListener(playerListener)
            player?.release()
        }
        runCatching {
            binding.playerView.player = null
        }
        binding.playerView.alpha = 0f
        binding.playerView.gone()
        player = null
    }
}
