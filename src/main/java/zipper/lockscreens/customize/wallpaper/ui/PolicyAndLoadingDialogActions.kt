package zipper.lockscreens.customize.wallpaper.ui

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import zipper.lockscreens.customize.wallpaper.ads.loading.InterAdLoadingDialog
import zipper.lockscreens.customize.wallpaper.ads.loading.RewardAdLoadingDialog
import zipper.lockscreens.customize.wallpaper.ui.main.home.menu.PolicyActivity

// classId picks the action: 0 opens the policy screen, 1 hides the interstitial loading dialog,
// anything else hides the reward loading dialog
class PolicyAndLoadingDialogActions(
    val activity: FragmentActivity,
    val classId: Int
) : () -> Unit {

    /**
     * A classId other than 0 or 1, including a negative one, always hides the reward dialog. Both
     * hide calls get the activity's own supportFragmentManager.
     */
    override fun invoke() {
        when (classId) {
            0 -> {
                activity.startActivity(Intent(activity, PolicyActivity::class.java))
            }
            1 -> {
                InterAdLoadingDialog.hide(activity.supportFragmentManager)
            }
            else -> {
                RewardAdLoadingDialog.hide(activity.supportFragmentManager)
            }
        }
    }
}
