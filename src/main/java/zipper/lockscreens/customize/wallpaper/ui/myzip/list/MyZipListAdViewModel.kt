/*
 * Gates an action behind an ad. When the config flag is off, the callback runs at once. Otherwise
 * the ad manager shows the ad under the "click_theme" placement and calls the callback when it
 * finishes.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.list

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

@StabilityInferred(parameters = 1)
@HiltViewModel
class MyZipListAdViewModel @Inject constructor(val interAdAllManager: Lazy<InterAdAllManager>) : ViewModel() {
    fun showInterAll(activity: FragmentActivity, onDismiss: () -> Unit) {
        if (!ConfigManager.isOnInterAdAll) {
            onDismiss()
            return
        }
        // Lazy.get() creates the manager only on first use, so when the flag is off it is never
        // built here.
        interAdAllManager.get().show(activity, "click_theme") {
            onDismiss()
        }
    }
    companion object
}
