/*
 * Shows saved zip themes in a RecyclerView. Each row renders a thumbnail-mode ZipperUnlockView
 * from the item's theme files, plus an active badge and selection marks. Lists go through
 * submitList as a fresh ArrayList, are diffed on a background executor by id and equality, and are
 * bound as MyZipModel rows; any other element type throws. Selection state lives in
 * mListItemSelect and mIsSelectionMode, which setIsSelected redraws. The adapter and every holder
 * observe the given Lifecycle, and on destroy the adapter empties its list, drops the click
 * callback and clears selection.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.list

import android.annotation.SuppressLint
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.common.utils.visibleOrGone
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
import zipper.lockscreens.customize.wallpaper.databinding.ItemCustomMyZipListBinding
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ViewHolderClickAction
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

/**
 * All adapters share one single-thread executor, so list diffs are computed one at a time off
 * the main thread.
 */
@StabilityInferred(parameters = 0)
class MyZipListAdapter(
    private val lifecycle: Lifecycle,
    private var onClickItem: ((view: View, position: Int, item: MyZipModel) -> Unit)?
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(ItemCallback()).setBackgroundThreadExecutor(
        DIFF_EXECUTOR
    ).build()
) , DefaultLifecycleObserver {
    /**
     * This one animation is shared by all thumbnails. While it is null, binding skips setData, so
     * it should be set before rows bind.
     */
    var animation: ZipperAnimationModel? = null
    /**
     * Items are matched with MyZipModel equality in updateSelectionUI. A copy-on-write list lets
     * rows read it while it is being changed.
     */
    val mListItemSelect =CopyOnWriteArrayList<MyZipModel>()
    /**
     * Change this through setIsSelected, so that visible rows are redrawn.
     */
    var mIsSelectionMode = false

    init {
        lifecycle.addObserver(this)
    }

    override fun getItemViewType(position: Int): Int {
        // Any element that is not a MyZipModel throws here, so submitted lists must hold only
        // models.
        return when (getItem(position)) {
            is MyZipModel -> VIEW_TYPE_ITEM
            else -> throw IllegalArgumentException("Wrong type!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val it = getItem(position)
        if (holder is ItemViewHolder) {
            (it as? MyZipModel)?.let { item ->
                val onclick = onClickItem
                if (item.isActive) {
                    holder.binding.tvActive.visible()
                } else {
                    holder.binding.tvActive.gone()
                }
                // This reads the adapter-wide selection fields, so a change to them shows only
                // after the row is rebound.
                holder.updateSelectionUI(item)
                // The listener is replaced on each bind and captures that bind's position and the
                // callback current at bind time.
                holder.binding.top.setSafeOnClickScaleEffect {
                    holder.itemView.performClick()
                    ViewHolderClickAction(holder, item, onclick, position).invoke()
                }
                val theme = item.theme
                Logger.logAction("Background:$theme")
                // The background is required, and the !! throws for a theme without one. The other
                // theme parts are optional and pass through as null.
                val themeModel = ZipperSetModel(
                    theme.background!!.localPath,
                    theme.zipLock?.localPath,
                    theme.zipRow?.itemPath,
                    theme.zipRow?.botLeftPath,
                    theme.zipRow?.botRightPath,
                    theme.background!!.borderHex,
                    theme.backgroundBehind?.localPath,
                    theme.sound?.localPath
                )
                // With no animation, setData is not called, so a recycled holder is not given this
                // item's theme.
                animation?.let { animation ->
                    holder.zipperView.setData(animation, themeModel)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = ItemCustomMyZipListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The holder observes the same lifecycle, so it can clear its root click listener
                // on destroy.
                ItemViewHolder(lifecycle, binding)
            }

            else -> throw IllegalArgumentException("Wrong type!")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Submitting an empty list removes every row through the differ.
        submitList(emptyList())
        onClickItem = null
        mListItemSelect.clear()
        mIsSelectionMode = false
        // Removal is wrapped so that a throw cannot stop the rest of teardown or super.onDestroy.
        try {
            lifecycle.removeObserver(this)
        } catch (_: Throwable) {
        }
        super.onDestroy(owner)
    }

    /**
     * Both branches redraw every row, because each row's icon and border depend on the mode.
     * Leaving selection mode also forgets all selected items.
     */
    fun setIsSelected(isSelected: Boolean) {
        mIsSelectionMode = isSelected
        if (!mIsSelectionMode) {
            mListItemSelect.clear()
            notifyDataSetChanged()
        }else{
            notifyDataSetChanged()
        }
    }

    /**
     * Null becomes an empty list. The copy matters because the differ ignores a list that is the
     * same instance as the current one, and later edits to the caller's list cannot reach it.
     */
    override fun submitList(list: List<Any?>?) {
        super.submitList(ArrayList(list ?: emptyList()))
    }

    inner class ItemViewHolder(
        private val lifecycle: Lifecycle,
        val binding: ItemCustomMyZipListBinding
    ) : RecyclerView.ViewHolder(binding.root), DefaultLifecycleObserver {

        val adapter: MyZipListAdapter get() = this@MyZipListAdapter

        val zipperView: ZipperUnlockView

        /**
         * Each holder builds its zipper view once and attaches it to frameThumb; later binds only
         * feed it new data.
         */
        init {
            lifecycle.addObserver(this)
            binding.root.roundCorner(10f)
            val frameThumb = binding.frameThumb
            zipperView = ZipperUnlockView(
                frameThumb.context
            ).apply {
                setup(ZipperUnlockView.Mode.THUMB, false)
            }
            zipperView.addViewToParent(frameThumb)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            binding.root.setOnClickListener(null)
            try {
                lifecycle.removeObserver(this)
            } catch (_: Throwable) {
            }
            super.onDestroy(owner)
        }

        fun updateSelectionUI(theme: MyZipModel) {
            // An item counts as selected only if an equal MyZipModel is in the list.
            val isSelected = mListItemSelect.contains(theme)
            if (isSelected) {
                binding.selectedIcon.setImageResource(R.drawable.ic_tick_primary)
            } else {
                binding.selectedIcon.setImageResource(R.drawable.ic_circle_white)
            }
            // The border needs both selection mode and membership. The icon shows on every row in
            // selection mode, as a tick or an empty circle.
            binding.selectedBorder.visibleOrGone(mIsSelectionMode && isSelected)
            binding.selectedIcon.visibleOrGone(mIsSelectionMode)
        }
    }

    class ItemCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is MyZipModel && newItem is MyZipModel) {
                // Identity is the id, so an edited model with the same id animates as a change,
                // not as a remove plus an insert.
                oldItem.id == newItem.id
            } else {
                false
            }
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is MyZipModel && newItem is MyZipModel) {
                // Full equality decides whether a row with the same id is rebound.
                oldItem == newItem
            } else {
                false
            }
        }

        /**
         * The payload is the whole new item. The two-argument onBindViewHolder ignores payloads,
         * so changed rows rebind fully.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any {
            return newItem
        }
    }

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_AD = 2
        /**
         * Created once with the companion object and shared by every adapter instance.
         */
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
