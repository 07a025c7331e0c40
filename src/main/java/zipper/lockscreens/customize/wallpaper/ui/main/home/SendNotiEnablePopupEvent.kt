package zipper.lockscreens.customize.wallpaper.ui.main.home

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

// Runs when the notification permission flow ends: the enable event is sent when permission is
// held 500 ms later
class SendNotiEnablePopupEvent(private val fragment: HomeFragment, private val classId: Int) : () -> Unit {
    override fun invoke() {
        postDelayedSkipException(500) {
            if (fragment.isAdded && fragment.hasPermission()) {
                fragment.lifecycleScope.launch {
                    EventTrackingManager.Builder()
                        .setNotiEnablePopupEvent()
                        .send(fragment.viewModel.eventTrackingManager.get())
                }
            }
        }
    }
}
