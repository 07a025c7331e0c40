package zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound

import zipper.lockscreens.customize.wallpaper.databinding.FragmentSelectSoundStyleBinding
import zipper.lockscreens.customize.wallpaper.databinding.ItemCustomSoundStyleBinding

/**
 * Small shared action picked by [kind]: start the screen loading, reset an item's progress,
 * or release the view model's provide lock.
 */
class SelectSoundStyleStateActions(val target: Any, val kind: Int) : () -> Unit {

    /**
     * The type of target must match kind: 0 the screen binding, 1 an item binding, anything else
     * the view model. A mismatch throws ClassCastException.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                (target as FragmentSelectSoundStyleBinding).loadingView.startLoading(true)
            }
            1 -> {
                (target as ItemCustomSoundStyleBinding).circleProgress.setProgress(0)
            }
            else -> {
                (target as SelectSoundStyleViewModel).lockProvideData = false
            }
        }
    }
}
