/*
 * Lists sound styles in a RecyclerView together with a load-more row and an end row, diffing
 * submitted lists on one background thread shared by all instances. Each sound row marks
 * selectedItem by id and passes its clicks to SoundItemClickHandler. ItemViewHolder streams the
 * sound from UrlBuilder's url while a ring shows its progress. playingHolder keeps a single row
 * playing: starting a row pauses the previous one, and recycling, the lifecycle's pause and its
 * destroy each stop it.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import zipper.lockscreens.customize.wallpaper.ads.nativead.SoundItemClickHandler
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ItemCustomEndListBinding
import zipper.lockscreens.customize.wallpaper.databinding.ItemCustomSoundStyleBinding
import zipper.lockscreens.customize.wallpaper.databinding.LoadMoreItemBinding
import zipper.lockscreens.customize.wallpaper.ui.common.EndModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreModel
import zipper.lockscreens.customize.wallpaper.ui.common.LoadMoreViewHolder
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.EndListViewHolder

/**
 * onItemClick is a nullable var so that onDestroy can drop it.
 */
class SelectSoundStyleListAdapter(
    val lifecycle: Lifecycle,
    var onItemClick: ((ConstraintLayout, Int, SoundItemModel?) -> Unit)?
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(ItemCallback()).setBackgroundThreadExecutor(DIFF_EXECUTOR).build()
), DefaultLifecycleObserver {

    /**
     * Rows compare it by id when bound, and null marks no row; assigning it does not rebind rows
     * by itself.
     */
    var selectedItem: SoundItemModel? = null

    // The one row whose sound is playing; starting another row stops it.
    private var playingHolder: ItemViewHolder? = null

    /**
     * The adapter registers itself as an observer here and unregisters in onDestroy.
     */
    init {
        lifecycle.addObserver(this)
    }

    /**
     * DIFF_EXECUTOR lives in the companion, so diffs from every adapter instance run one after
     * another on its single thread.
     */
    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_LOAD_MORE = 2
        const val VIEW_TYPE_END = 3

        // One diff thread shared by every adapter instance.
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }

    /**
     * Anything other than the three models throws, so submitted lists may hold only those types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SoundItemModel -> VIEW_TYPE_ITEM
            is LoadMoreModel -> VIEW_TYPE_LOAD_MORE
            is EndModel -> VIEW_TYPE_END
            else -> throw IllegalArgumentException("Wrong type!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // The cast holds because VIEW_TYPE_ITEM is returned only for a SoundItemModel.
                val model = getItem(position) as SoundItemModel
                holder.binding.songName.text = model.name
                if (model.id == selectedItem?.id) {
                    holder.binding.icTick.visible()
                    holder.binding.viewPick.visible()
                } else {
                    holder.binding.icTick.gone()
                    holder.binding.viewPick.gone()
                }
                // A new handler is set on every bind, carrying the model, the holder, this
                // adapter, the callback and the position at bind time.
                holder.binding.rootView.setSafeOnClickListener(
                    SoundItemClickHandler(model, holder, this, onItemClick, position)
                )
            }

            is LoadMoreViewHolder -> holder.onBind()

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM -> ItemViewHolder(lifecycle, ItemCustomSoundStyleBinding.inflate(layoutInflater, parent, false))
            VIEW_TYPE_LOAD_MORE -> LoadMoreViewHolder(lifecycle, LoadMoreItemBinding.inflate(layoutInflater, parent))
            VIEW_TYPE_END -> EndListViewHolder(ItemCustomEndListBinding.inflate(layoutInflater, parent))
            else -> throw IllegalArgumentException("Wrong type!")
        }
    }

    /**
     * A recycled row that was playing is paused, so no sound keeps running from a row that has
     * left the screen.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ItemViewHolder -> if (holder == playingHolder) holder.pauseSound()
            is LoadMoreViewHolder -> holder.recycled()
            else -> {}
        }
    }

    /**
     * Playback stops whenever the observed lifecycle pauses.
     */
    override fun onPause(owner: LifecycleOwner) {
        playingHolder?.pauseSound()
        super.onPause(owner)
    }

    /**
     * runCatching lets super.onDestroy run even if the cleanup throws, and its result is dropped;
     * submitting an empty list clears the rows.
     */
    override fun onDestroy(owner: LifecycleOwner) = runCatching {
        playingHolder?.pauseSound()
        submitList(listOf())
        onItemClick = null
        lifecycle.removeObserver(this)
    }.let {
        super.onDestroy(owner)
    }

    /**
     * Copies into a new ArrayList because AsyncListDiffer ignores a list that is the same instance
     * as its current one; null becomes an empty list.
     */
    override fun submitList(list: List<Any>?) {
        super.submitList(ArrayList(list ?: listOf()))
    }

    /**
     * An inner class, so it can read and set the adapter's playingHolder.
     */
    inner class ItemViewHolder(val lifecycle: Lifecycle, val binding: ItemCustomSoundStyleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var player: MediaPlayer? = null
        /**
         * Ticks are posted to the main looper, where the ring view can be updated.
         */
        private val handler = Handler(Looper.getMainLooper())

        // Moves circleProgress along with the playback, every 100 ms.
        private val progressTask = object : Runnable {
            override fun run() {
                // Stops rescheduling once player is null.
                val mp = player ?: return
                runCatching {
                    // Example: at 1500 of 6000 ms the ring shows 1500 * 100 / 6000 = 25. A
                    // duration of 0 or less skips the update, and runCatching covers a player
                    // whose state rejects these calls.
                    if (mp.duration > 0) binding.circleProgress.setProgress(mp.currentPosition * 100 / mp.duration)
                }
                handler.postDelayed(this, 100L)
            }
        }

        /** Streams the sound from its url; the progress goes back to 0 when it ends. */
        fun playSound(model: SoundItemModel) {
            // Order matters: pause another playing row, then this row's own player so that a
            // repeated tap restarts it, and only then claim playingHolder, since pauseSound clears
            // it when it points at this row.
            playingHolder?.takeIf { it != this }?.pauseSound()
            pauseSound()
            playingHolder = this
            player = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                )
                // start waits for prepareAsync to finish, and progress ticks begin only then.
                setOnPreparedListener {
                    it.start()
                    handler.post(progressTask)
                }
                // Ticks stop and the end state is handed to SelectSoundStyleStateActions; the
                // player is kept until the next pauseSound.
                setOnCompletionListener {
                    handler.removeCallbacks(progressTask)
                    SelectSoundStyleStateActions(binding, 1).invoke()
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                setOnErrorListener { _, _, _ ->
                    pauseSound()
                    true
                }
                // If setting the source or starting the preparation throws, the player is released
                // right away.
                runCatching {
                    setDataSource(UrlBuilder.getUrl(model))
                    prepareAsync()
                }.onFailure { pauseSound() }
            }
        }

        /**
         * With no player it only cancels the ticks and zeroes the ring.
         */
        fun pauseSound() {
            handler.removeCallbacks(progressTask)
            player?.let {
                // stop is called only while playing; runCatching covers isPlaying or stop throwing
                // in a bad state, and release always follows.
                runCatching { if (it.isPlaying) it.stop() }
                it.release()
            }
            player = null
            binding.circleProgress.setProgress(0)
            if (playingHolder == this) playingHolder = null
        }
    }

    /**
     * Sounds match by id, while any two LoadMoreModels, or any two EndModels, count as the same
     * item.
     */
    class ItemCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem is SoundItemModel && newItem is SoundItemModel && oldItem.id == newItem.id) ||
                (oldItem is LoadMoreModel && newItem is LoadMoreModel) || (oldItem is EndModel && newItem is EndModel)

        /**
         * Contents are compared with equals; the lint check about this is suppressed.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
