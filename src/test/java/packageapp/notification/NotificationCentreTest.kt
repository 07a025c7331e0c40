/*
 * Drives the app's home screen against the local content server and checks the notification bell
 * from start to finish. openHome marks the app as opened before, starts MainActivity and waits
 * until the home fragment shows its unread badge. The test opens the notification fragment, waits
 * for its list and clicks the first item. It then checks the server calls, the theme list screen
 * that opens, the collection value, the badge count and that the fragment closes. findList
 * searches the fragment's view tree for the RecyclerView.
 */
package packageapp.notification

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import packageapp.notification.presentation.view.fragment.NotificationFrg
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListActivity

@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest {
    companion object {
        /**
         * Reading baseUrl starts the shared server once and points the app at it before any
         * activity is built.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    /**
     * Each test's app gets a test WorkManager, so app code that uses WorkManager finds it
     * initialised.
     */
    @Before
    fun initWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
    }

    private fun openHome(): Pair<MainActivity, HomeFragment> {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("zipper_unlock_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_FIRST_TIME_OPEN_APP", false).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var home: HomeFragment? = null
        // Waits up to 15 s for the badge to become visible, which happens once unread
        // notifications have come back.
        assertTrue(idleMainUntil(15000) {
            home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            home?.binding?.numberUnRead?.visibility == View.VISIBLE
        })
        return activity to home!!
    }

    @Test
    fun bellListsServerNotificationsAndAClickMarksItReadAndOpensItsScreen() {
        val (activity, home) = openHome()
        val badge = home.binding!!.numberUnRead
        // Kept so the test can later check that reading one item lowers the count by exactly one.
        val unread = badge.text.toString().toInt()
        assertTrue(unread > 0)

        home.binding!!.imgNotify.performClick()
        var list: RecyclerView? = null
        assertTrue(idleMainUntil {
            val frg = activity.supportFragmentManager.findFragmentByTag(NotificationFrg.TAG) as? NotificationFrg
            list = (frg?.view as? android.view.ViewGroup)?.let { findList(it) }
            (list?.childCount ?: 0) > 0
        })
        // Opening the list must have asked the server for the user's notifications.
        assertTrue(ContentServer.requests.any { it.startsWith("POST /api/notifications/user/list") })

        list!!.getChildAt(0).performClick()
        assertTrue(idleMainUntil {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == ThemeListActivity::class.java.name
        })
        // The click must report the read status to the server as well as open ThemeListActivity.
        assertTrue(ContentServer.requests.any { it.startsWith("POST /api/notifications/user/status") })
        assertEquals("love", MyApp.instance.collectionNotify)
        assertTrue(idleMainUntil { badge.text.toString() == (unread - 1).toString() })
        assertTrue(idleMainUntil { activity.supportFragmentManager.findFragmentByTag(NotificationFrg.TAG) == null })
    }

    /**
     * Depth first; returns the first RecyclerView found in child order, or null when there is
     * none.
     */
    private fun findList(group: android.view.ViewGroup): RecyclerView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is RecyclerView) return child
            if (child is android.view.ViewGroup) findList(child)?.let { return it }
        }
        return null
    }
}
