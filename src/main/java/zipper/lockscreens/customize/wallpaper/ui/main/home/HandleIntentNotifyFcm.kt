/*
 * Refreshes notification click status, then reloads unread notifications with a null argument.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home

internal suspend fun HomeFragment.handleIntentNotifyFcm() {
    viewModel.updateStatusByNotifyClick()
    viewModel.getUnReadNotification(null)
}
