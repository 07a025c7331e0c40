/*
 * Removes the home fragment's notify fragment from the activity, with a slide-right exit
 * animation, but only when it is found and currently added.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home

import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity

internal fun finishFragNotifyAdded(it: HomeFragment, activity: MainActivity) {
    val notifyFragment = it.findNotifyFrg()
    if (it.findNotifyFrg() != null && notifyFragment != null && notifyFragment.isAdded) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            0, R.anim.exit_to_right
        )
        transaction.remove(notifyFragment)
        // Allowing state loss lets the removal go through even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss()
    }
}
