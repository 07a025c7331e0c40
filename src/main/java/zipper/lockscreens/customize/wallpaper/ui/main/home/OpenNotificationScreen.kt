/*
 * Maps the screen name to a destination: "wallpaper" starts WallpaperListActivity directly,
 * "custom" and "my_zip" go through NavigationManager, and every other name opens the theme list.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListActivity

// Opens the screen a notification names, after the interstitial; unknown names open the themes
class OpenNotificationScreen(
    private val screen: String,
    private val activity: FragmentActivity,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        // By the time this runs, the fragment may have left or the activity may be finishing; then
        // nothing opens.
        if (!fragment.isAdded || activity.isFinishing) return
        when (screen) {
            "wallpaper" -> {
                // A failed start is printed and swallowed, which leaves the user on Home.
                try {
                    activity.startActivity(Intent(activity, WallpaperListActivity::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "custom" -> NavigationManager.navigationToThemeCustom(activity, 0, null, "notification")
            "my_zip" -> NavigationManager.navigationToMyZipList(activity)
            else -> NavigationManager.navigationToThemeList(activity)
        }
    }
}
