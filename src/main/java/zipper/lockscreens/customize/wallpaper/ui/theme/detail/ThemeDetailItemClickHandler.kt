/*
 * Handles clicks on theme list items: dispatch 0 opens a preview of the activity's current item,
 * and any other value starts the apply flow through the activity's permissionFlow.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import android.view.View
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.ui.common.isLiving
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog

/**
 * Item click callbacks of the theme list: open the preview (0) or start the apply flow.
 */
class ThemeDetailItemClickHandler(
    val activity: ThemeDetailActivity,
    val `$dispatch`: Int,
) : (View, Int, ThemeItemModel) -> Unit {

    override operator fun invoke(p1: View, p2: Int, p3: ThemeItemModel) {
        when (`$dispatch`) {
            0 -> {
                // The clicked view, position and model are not read; the preview uses
                // activity.currentItem and bails out if the activity is ending, no view holder is
                // current or no item is current.
                if (activity.isFinishing || activity.isDestroyed) return
                activity.getCurrentViewHolder() ?: return
                val currentItem = activity.currentItem ?: return
                // The timestamp is taken before the loading dialog shows, so it marks the start of
                // the preview load.
                activity.startTimeLoadPreview = System.currentTimeMillis()
                LoadingFullscreenDialog.Companion.show(activity.supportFragmentManager)
                activity.viewModel.getDataForPreview(currentItem)
            }

            else -> {
                // Requires a network connection and a live activity, otherwise the click does
                // nothing; ThemeDetailActivityActions with 3 is handed to permissionFlow.start as
                // its callback.
                if (!NetworkUtils.isConnected() || !activity.isLiving()) return
                activity.permissionFlow.start(ThemeDetailActivityActions(activity, 3)::invoke)
            }
        }
    }
}
