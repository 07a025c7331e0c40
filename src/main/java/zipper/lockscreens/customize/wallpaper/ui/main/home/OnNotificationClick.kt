/*
 * Handles a notification tap from a data map. It can update the unread state, stores any
 * collection value app-wide, and opens the requested screen through the interstitial flow.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home

import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp

internal suspend fun HomeFragment.onNotificationClick(
    isUpdate: Boolean,
    data: Map<String, Any?>
) {
    if (isUpdate) viewModel.updateUnReadNotification()
    Logger.d("HomeFragment", "onNotificationClick data $data")
    if (data.containsKey("collection")) {
        // A present but non-string collection value sets collectionNotify to null.
        MyApp.instance.collectionNotify = data["collection"] as? String
    }
    if (data.containsKey("screen")) {
        val screen =
            (data["screen"] as? String) ?: "theme"
        val context = activity
        context?.let {
            viewModelAd.showInterAll(it, OpenNotificationScreen(screen, it, this))
        }
    }
}
