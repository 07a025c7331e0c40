package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import android.widget.Toast
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog

/**
 * Handles the result of applying a theme: hides the loading dialog, then shows an interstitial or a failure toast.
 */
class ThemeApplyResultHandler(
    val activity: ThemeDetailActivity,
    val `$param`: Int,
) : () -> Unit {

    override operator fun invoke() {
        // The loading dialog is hidden whatever the result.
        LoadingFullscreenDialog.Companion.hide(activity.supportFragmentManager)
        // A positive value means success and leads to the interstitial; zero or negative shows the
        // failure toast.
        if (`$param` > 0) {
            activity.viewModelAd.showInterAll(activity, ThemeDetailFollowUpActions(activity, `$param`, 1))
        } else {
            Toast.makeText(activity, activity.getString(R.string.setup_false), Toast.LENGTH_SHORT).show()
        }
    }
}
