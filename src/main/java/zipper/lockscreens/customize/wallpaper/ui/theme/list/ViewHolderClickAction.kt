/*
 * Wraps one pending row click as a no-argument function; invoke casts the stored slots back to the
 * types that kind expects. The private constructor is reached through two public ones. The general
 * constructor puts the callback in target and the holder in source. The MyZip constructor fixes
 * kind 1 and puts the holder in target, the model in source and the callback in item. The caller
 * must pair kind with matching arguments, or the casts in invoke fail.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListAdapter
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailViewHolder
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListViewHolder

/**
 * Click action shared by several list view holders; [kind] selects which holder and callback it serves.
 */
class ViewHolderClickAction private constructor(
    private val kind: Int,
    private val target: Any?,
    private val source: Any?,
    private val position: Int,
    private val item: Any?
) : () -> Unit {

    /**
     * Use kind 0 with a ThemeListViewHolder and a ThemeItemModel, kind 2 with a
     * WallDetailViewHolder and a WallpaperItemModel, and any other value except 1 with a
     * WallpaperListViewHolder and a WallpaperItemModel.
     */
    constructor(
        onClick: Function3<*, *, *, *>?,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        kind: Int
    ) : this(kind, onClick, holder, position, item)

    /**
     * The position is passed through unchanged to the callback as its Int argument.
     */
    constructor(
        holder: MyZipListAdapter.ItemViewHolder,
        model: MyZipModel,
        onClick: ((View, Int, MyZipModel) -> Unit)?,
        position: Int
    ) : this(1, holder, model, position, onClick)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val onClick = target as ((View, Int, ThemeItemModel) -> Unit)?
                onClick?.invoke(
                    (source as ThemeListViewHolder).binding.rootView,
                    position,
                    item as ThemeItemModel
                )
            }

            1 -> {
                val holder = target as MyZipListAdapter.ItemViewHolder
                val adapter = holder.adapter
                val model = source as MyZipModel
                // In selection mode a click toggles membership: a selected model is removed and an
                // unselected one is added. Outside selection mode the set is left alone, but the
                // UI is still refreshed and the callback still fires.
                if (adapter.mIsSelectionMode) {
                    val mListItemSelect = adapter.mListItemSelect
                    if (mListItemSelect.contains(model)) {
                        mListItemSelect.remove(model)
                    } else {
                        mListItemSelect.add(model)
                    }
                }
                holder.updateSelectionUI(model)
                val onClick = item as ((View, Int, MyZipModel) -> Unit)?
                onClick?.invoke(holder.binding.rootView, position, model)
            }

            // Unlike the other kinds, the callback is cast as non-null here, so target must not be
            // null.
            2 -> {
                val rootView = (source as WallDetailViewHolder).binding.rootView
                val model = item as WallpaperItemModel
                (target as (View, Int, WallpaperItemModel) -> Unit).invoke(rootView, position, model)
            }

            else -> {
                // Reached for every kind other than 0, 1 and 2.
                val onClick = target as ((View, Int, WallpaperItemModel) -> Unit)?
                onClick?.invoke(
                    (source as WallpaperListViewHolder).binding.rootView,
                    position,
                    item as WallpaperItemModel
                )
            }
        }
    }
}
