/*
 * Checks what the home screen does when the network drops and returns. With the first-open flag
 * cleared, MainActivity lands on HomeFragment. The test first fetches the first themes page
 * online, then goes offline and proves that the same request is answered without reaching the
 * server, so it comes from a cache. While offline, tapping the wallpaper card must show the dialog
 * tagged NoInternetDialog instead of opening WallpaperListActivity. Once connectivity is back and
 * the registered network callbacks hear of it, the dialog must close and the internet-connected
 * toast must be the latest one.
 */
package zipper.lockscreens.customize.wallpaper.ui.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListActivity

@RunWith(RobolectricTestRunner::class)
class NoInternetDialogTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    private val app: MyApp get() = RuntimeEnvironment.getApplication() as MyApp

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // commit(), not apply(), so the flag is on disk before the activity reads it and the
        // launch skips onboarding.
        app.getSharedPreferences("zipper_unlock_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_FIRST_TIME_OPEN_APP", false).commit()
        setOnline(true)
    }

    @Test
    fun offlineCardAsksForTheNetworkClosesWhenItReturnsAndCachedPagesServeOffline() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var home: HomeFragment? = null
        assertTrue(idleMainUntil(15000) {
            home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            // The unread badge becoming visible is used as the sign that home has fully loaded.
            home?.binding?.numberUnRead?.visibility == View.VISIBLE
        })
        val api = app.appRepository.get().api
        // The same URL is used for both calls, so the offline call can only be answered from what
        // the online call stored.
        val url = ServerUrlManager.mServerBaseUrl + "themes"
        val online = runBlocking { api.getThemes(url, 0) }.body()!!.data!!.map { it.id }

        setOnline(false)
        assertFalse(NetworkUtils.isConnected())
        val served = ContentServer.requests.size
        assertEquals(online, runBlocking { api.getThemes(url, 0) }.body()!!.data!!.map { it.id })
        // An unchanged request count proves the offline answer never reached the content server.
        assertEquals(served, ContentServer.requests.size)

        home!!.binding!!.btnWallpaper.performClick()
        assertTrue(idleMainUntil { activity.supportFragmentManager.findFragmentByTag("NoInternetDialog") != null })
        // generateSequence stops at the first null, so this drains every started intent and checks
        // that none opened the wallpaper list.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }
            .none { it.component?.className == WallpaperListActivity::class.java.name })

        setOnline(true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Calls onAvailable on every registered network callback directly, with the now-active
        // network, so the app's listeners learn that the connection is back.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        assertTrue(idleMainUntil { activity.supportFragmentManager.findFragmentByTag("NoInternetDialog") == null })
        // The latest toast must be the internet-connected message shown when the dialog closes.
        assertEquals(app.getString(zipper.lockscreens.customize.wallpaper.R.string.internet_connected), ShadowToast.getTextOfLatestToast())
    }
}
