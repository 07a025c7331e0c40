/*
 * Runs the inter ad only when ConfigManager.isOnInterAdAll is on: the load method fetches it ahead
 * of time, and the show method either shows it or runs the caller's dismiss callback at once.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import zipper.lockscreens.customize.wallpaper.ads.inter.InterAdAllManager
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

@HiltViewModel
class CustomSuccessAdViewModel @Inject constructor(
    val interAdAllManager: Lazy<InterAdAllManager>,
) : ViewModel() {

    fun loadInterAllIfNeedToLoad() {
        if (ConfigManager.isOnInterAdAll) {
            // dagger.Lazy builds the manager only on the first get(), so it is not created while
            // the flag is off, and later calls reuse that instance.
            interAdAllManager.get().load()
        }
    }

    // Shows the inter ad when enabled, otherwise dismisses right away
    fun onAdAllowed(activity: AppCompatActivity, onDismiss: () -> Unit) {
        if (!ConfigManager.isOnInterAdAll) {
            onDismiss()
        } else {
            interAdAllManager.get().show(activity, "custom") {
                onDismiss()
            }
        }
    }

    companion object
}
