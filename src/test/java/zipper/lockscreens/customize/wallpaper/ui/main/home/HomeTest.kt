/*
 * Checks navigation from the home screen after a non-first launch. The setup saves
 * IS_FIRST_TIME_OPEN_APP as false so MainActivity goes straight to HomeFragment. openHome waits
 * for the fragment's binding, idles for 700 ms, and then clears any activities already started, so
 * only intents caused by the test's own taps are inspected. One test checks that each of the four
 * cards opens its own screen; the other checks that a card tapped while offline shows the
 * no-internet dialog instead.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home

import android.view.View
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.dialog.NoInternetDialog
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.MyZipListActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListActivity
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListActivity

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    /**
     * Runs before every test, so each launch takes the later-open path to home.
     */
    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(MyApp.context)
        setOnline(true)
        MyApp.instance.preferencesManager.get().save("IS_FIRST_TIME_OPEN_APP", false)
    }

    /**
     * Returns both the activity and its home fragment, because taps go through the fragment's
     * binding while started intents are read from the activity's shadow.
     */
    private fun openHome(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var home: HomeFragment? = null
        assertTrue(idleMainUntil {
            home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            // Waits for the binding as well as the fragment, since the binding is null until the
            // view is created.
            home?.binding != null
        })
        // The 700 ms idle lets delayed startup work settle before the started-activity queue is
        // cleared.
        idleMainUntil(700)
        // Clearing here means leftover launches from startup cannot be mistaken for a card's
        // target.
        shadowOf(activity).clearNextStartedActivities()
        return activity to home!!
    }

    @Test
    fun theFourCardsOpenThemesWallpapersMyZipAndCustom() {
        val (activity, home) = openHome()
        val binding = home.binding!!
        // Each card is paired with the activity class it must start.
        val cards = listOf<Pair<View, Class<*>>>(
            binding.btnZipTheme to ThemeListActivity::class.java,
            binding.btnWallpaper to WallpaperListActivity::class.java,
            binding.btnMyZip to MyZipListActivity::class.java,
            binding.btnCustom to ThemeCustomActivity::class.java,
        )
        // Each pass consumes only the next started intent, so an extra intent from one card would
        // be seen by the next card's check.
        for ((card, screen) in cards) {
            card.performClick()
            var opened: String? = null
            assertTrue(idleMainUntil {
                // The elvis keeps a class name once found, so a later null read while polling does
                // not erase it.
                opened = shadowOf(activity).nextStartedActivity?.component?.className ?: opened
                opened != null
            })
            assertEquals(screen.name, opened)
        }
    }

    @Test
    fun offlineCardTapAsksForTheNetworkInsteadOfOpening() {
        val (activity, home) = openHome()
        // Goes offline only after home has loaded, so only the card tap sees the missing
        // connection.
        setOnline(false)

        home.binding!!.btnWallpaper.performClick()
        // Looks the dialog up by its class's simple name as the fragment tag.
        assertTrue(idleMainUntil { activity.supportFragmentManager.findFragmentByTag(NoInternetDialog::class.java.simpleName) != null })
        // Drains the whole queue until null, so no intent for the wallpaper list may appear
        // anywhere in it.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.component?.className == WallpaperListActivity::class.java.name })
    }
}
