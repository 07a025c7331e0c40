package zipper.lockscreens.customize.wallpaper.ui.main.home

import androidx.fragment.app.FragmentActivity
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity

// Runs after the home interstitial; classId picks the card: 0 themes, 1 wallpapers, 2 My Zip,
// anything else the customizer
class OpenHomeCardTab(
    private val activity: FragmentActivity,
    private val fragment: HomeFragment,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return
        val mainActivity = activity as? MainActivity ?: return
        when (classId) {
            0 -> mainActivity.openTabListFrgWithFirstOpenFrom("home_zip")
            1 -> mainActivity.openTabListFrgWithFirstOpenFrom("home_wallpaper")
            2 -> mainActivity.openMyZipFrgWithFirstOpenFrom("home")
            else -> mainActivity.openTabListFrgWithFirstOpenFrom("home_custom")
        }
    }
}
