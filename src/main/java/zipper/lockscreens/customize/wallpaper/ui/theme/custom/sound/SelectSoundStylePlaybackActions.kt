/*
 * Wraps one of three actions in a function object, with kind choosing the branch and first and
 * second cast to the types that branch expects. A kind or argument that does not match fails with
 * a ClassCastException only when the action is invoked, not when it is built.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound

import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.databinding.FragmentSelectSoundStyleBinding
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils

/**
 * Small shared action picked by [kind]: show the empty state, play an item's sound,
 * or pause an item's sound.
 */
class SelectSoundStylePlaybackActions(val kind: Int, val first: Any, val second: Any) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = first as SelectSoundStyleActivity
                // The empty check runs at invoke time, so rows added after the action was created
                // keep the empty state hidden.
                if (activity.listAdapter.itemCount == 0) {
                    val binding = second as FragmentSelectSoundStyleBinding
                    binding.layoutNoData.root.visible()
                    binding.bannerAd.layoutAd.gone()
                }
            }
            1 -> {
                // Playback is skipped when offline or when the model has an empty URL.
                if (NetworkUtils.isConnected()) {
                    val model = first as SoundItemModel
                    if (model.url.isNotEmpty()) {
                        (second as SelectSoundStyleListAdapter.ItemViewHolder).playSound(model)
                    }
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here. The pause is attempted only for items
                // with a non-empty URL, which mirrors the play branch.
                if ((first as SoundItemModel).url.isNotEmpty()) {
                    (second as SelectSoundStyleListAdapter.ItemViewHolder).pauseSound()
                }
            }
        }
    }
}
