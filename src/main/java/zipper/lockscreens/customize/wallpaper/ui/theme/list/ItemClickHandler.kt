/*
 * Handles a theme tap: ignored once the activity is finishing or destroyed, shows the no-internet
 * dialog when offline, and otherwise records a click with the tab's collection name and opens the
 * detail screen from the interstitial step's callback.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list

import android.view.View
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailActivity

internal class ItemClickHandler(private val activity: ThemeListActivity) : (View, Int, ThemeItemModel) -> Unit {

    override fun invoke(sharedElementView: View, position: Int, item: ThemeItemModel) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (NetworkUtils.isConnected().not()) {
            activity.openNoInternetDialog()
            return
        }
        // Tab 0 maps to "all"; other tabs use their collection's hashtag, or "" if the index is
        // out of range or the hashtag is null.
        val collectionName = if (activity.currentPosTab == 0) {
            "all"
        } else {
            runCatching {
                activity.viewModel.listCollection[activity.currentPosTab].hashtag
            }.getOrNull() ?: ""
        }
        activity.viewModel.eventTrackingManager.get()
            .recordClickEvent(item.id, "zipper", collectionName)
        activity.viewModelAd.showInterAll(activity, "click_theme") {
            ThemeDetailActivity.start(activity, item, collectionName)
        }
    }
}
