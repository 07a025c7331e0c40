/*
 * Click handler for one sound-style row. Tapping the item that is already selected replays its
 * sound. Tapping another item hands the row to the callback, which may change the selection. The
 * row's tick and highlight are then set from the adapter's selection, and the sound plays only
 * when the device is online and the item is not the none entry.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.appResources
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleListAdapter

internal class SoundItemClickHandler(
    private val model: SoundItemModel,
    private val holder: SelectSoundStyleListAdapter.ItemViewHolder,
    private val adapter: SelectSoundStyleListAdapter,
    private val lambda: ((ConstraintLayout, Int, SoundItemModel?) -> Unit)?,
    private val i: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val url = model.url
        // Only items with a URL pause playback, and they do so before either branch runs.
        if (url.isNotEmpty()) {
            holder.pauseSound()
        }
        if (model.id == adapter.selectedItem?.id) {  //Check if it is the same with the old
            if (url.isNotEmpty()) {
                holder.playSound(model)
            }
        } else {
            lambda?.invoke(holder.binding.rootView, i, model)

            // The selection is checked again after the callback, because only the callback can
            // change adapter.selectedItem here; if it stays unchanged, this row is shown
            // unselected.
            if (model.id == adapter.selectedItem?.id) {
                holder.binding.icTick.visible()
                holder.binding.viewPick.visible()
            } else {
                holder.binding.icTick.gone()
                holder.binding.viewPick.gone()
            }
            //if model.name != none then play sound
            if (NetworkUtils.isConnected()) {
                if(model.name != appResources().getString(R.string.none)){
                    holder.playSound(model)
                }
            }
        }
    }
}
