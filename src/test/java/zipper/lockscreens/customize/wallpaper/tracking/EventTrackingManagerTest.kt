/*
 * Launches MainActivity and checks what the event tracker reports during startup. It checks that
 * the config-load event carries the common fields (app id, city, country, age range,
 * start-by-notification flag, mobile id, event order), that a screen event names splash, and that
 * a user profile with the configured city and a non-empty FCM token reaches the test server. City
 * and country are set on ConfigManager before launch, and the analytics event count is noted first
 * so only events from this launch are examined.
 */
package zipper.lockscreens.customize.wallpaper.tracking

import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageFragment

@RunWith(RobolectricTestRunner::class)
class EventTrackingManagerTest {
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
        // The test WorkManager must exist before the activity starts, because startup code may
        // schedule work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @Test
    fun startLogsEventsWithTheCommonFieldsAndSendsTheProfile() {
        // These values are set before launch so they are the ones copied into every event and into
        // the profile.
        ConfigManager.city = "Hanoi"
        ConfigManager.country = "VN"
        val analytics = FirebaseAnalytics.getInstance(app)
        // FirebaseAnalytics here exposes the events it has logged; this baseline count lets
        // earlier tests' events be skipped below.
        val logged = analytics.loggedEvents.size
        // Cleared so the wait below can only match a profile sent during this launch.
        ContentServer.profiles.clear()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(idleMainUntil(15000) { activity.supportFragmentManager.fragments.any { it is LanguageFragment } })
        // The profile upload is asynchronous, so this polls until one whose properties carry the
        // city arrives.
        assertTrue(idleMainUntil { ContentServer.profiles.values.any { it.getAsJsonObject("properties")?.get("city")?.asString == "Hanoi" } })

        val events = analytics.loggedEvents.drop(logged)
        val config = events.first { it.name == "ev2_g5_load_config" }.params!!
        assertEquals("zipper_lockscreen153", config.getString("tp_appid"))
        assertEquals("Hanoi", config.getString("tp_city"))
        assertEquals("VN", config.getString("tp_country"))
        // Age range is 0 and start-by-notification is 0 because no age has been chosen and the app
        // was not opened from a notification.
        assertEquals(0, config.getInt("tp_range_age"))
        assertEquals(0L, config.getLong("tp_start_by_noti"))
        assertTrue(config.containsKey("tp_mobileid"))
        assertTrue(events.any { it.name == "ev2_g4a_gotoscreen" && it.params!!.getString("tp_screen_name") == "splash" })
        // The order counter starts at 1 or above for the first tracked events.
        assertTrue(config.getInt("tp_event_order") >= 1)

        val profile = ContentServer.profiles.values.last().getAsJsonObject("properties")
        // Reads the most recent profile only; its fcmToken must have been filled in before
        // sending.
        assertTrue(profile.get("fcmToken").asString.isNotEmpty())
    }
}
