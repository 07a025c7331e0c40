/*
 * Feeds Firebase messaging intents into the app's messaging service under Robolectric and checks
 * what a tap on the resulting notification and a token refresh lead to. push builds a message,
 * starts the service with it, checks the posted notification's title and returns the intent a tap
 * would deliver. The tests hand that intent to MainActivity either at launch or, while home is
 * visible, as a new intent. The first test also pins ANDROID_ID so it can check the read status
 * and unread badge for one profile against the test server, then sends a new token and waits for a
 * server profile to hold it. setUp runs before each test, granting notification permission and
 * storing the first-open flag as false.
 */
package zipper.lockscreens.customize.wallpaper.common.fcm

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.FirebaseMessagingService.Companion.ACTION_MESSAGING_EVENT
import com.google.firebase.messaging.FirebaseMessagingService.Companion.ACTION_NEW_TOKEN
import com.google.firebase.messaging.FirebaseMessagingService.Companion.EXTRA_TOKEN
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.appGraph
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListActivity
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListActivity

@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }

        /** A profile of this test alone, whose notifications start unread. */
        private const val PROFILE = "push-tap-profile"
    }

    private val app: MyApp get() = RuntimeEnvironment.getApplication() as MyApp

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Granted before each test, as push expects a notification to have been posted and reads
        // it back.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // commit() writes synchronously, so the flag is stored before either test builds its
        // activity.
        app.getSharedPreferences("zipper_unlock_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_FIRST_TIME_OPEN_APP", false).commit()
    }

    private fun push(vararg data: Pair<String, String>): Intent {
        // Every push carries this title, which is how the posted notification is recognised below;
        // each pair in data becomes an extra beside it.
        val intent = Intent(ACTION_MESSAGING_EVENT).putExtra("gcm.notification.title", "Neon week")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // The service handles the intent on this start; its notification is then read back as the
        // last one the shadow manager holds.
        Robolectric.buildService(FirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        val manager = app.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.last()
        assertEquals("Neon week", shadowOf(posted).contentTitle)
        // savedIntent is the intent wrapped in the notification's PendingIntent, which is what a
        // tap would deliver.
        return shadowOf(posted.contentIntent).savedIntent
    }

    /**
     * Null until a home fragment with its view binding exists, so callers poll it inside
     * idleMainUntil.
     */
    private fun homeOf(controller: ActivityController<MainActivity>): HomeFragment? {
        return controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>()
            .firstOrNull { it.binding != null }
    }

    @Test
    fun tappedPushOpensTheScreenItNamesAndNewTokenUploadsTheProfile() {
        // Gives this install the device id equal to PROFILE, so the profile checked below is the
        // one the fixture leaves unread.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, PROFILE)
        val tapped = push("collection" to "neon", "screen" to "theme", "notificationId" to "2", "notificationGroupId" to "101")

        val controller = Robolectric.buildActivity(MainActivity::class.java, tapped).setup()
        // Waits up to 15000 for the tap intent to start ThemeListActivity, the screen that "theme"
        // names in the push.
        assertTrue(idleMainUntil(15000) {
            shadowOf(controller.get()).peekNextStartedActivity()?.component?.className == ThemeListActivity::class.java.name
        })
        assertEquals("neon", MyApp.instance.collectionNotify)
        assertEquals(101L, MyApp.instance.notificationGroupId)
        // The tapped notification is marked read for this install's profile, and the badge drops.
        val repo = appGraph().notificationManagerProvider.get().notifyCloudRepo
        assertTrue(idleMainUntil {
            // The profile list and the badge text are polled together, so neither is asserted
            // before the other has settled.
            repo.profileIdsFlow.value == listOf(PROFILE) && homeOf(controller)?.binding?.numberUnRead?.text.toString() == "4"
        })
        // The item is found by notificationId 2, the id the push carried, and must now have status
        // "seen".
        assertEquals("seen", runBlocking { repo.getNotifications(Long.MAX_VALUE) }!!.first { it.context?.notificationId == 2L }.status)

        // A new-token intent with "token-2" runs the token path; startId 2 marks it as the
        // service's second start.
        Robolectric.buildService(FirebaseMessagingService::class.java, Intent(ACTION_NEW_TOKEN).putExtra(EXTRA_TOKEN, "token-2"))
            .create().startCommand(0, 2)
        assertTrue(idleMainUntil {
            // Passes once any profile stored by the test server has "token-2" as
            // properties.fcmToken.
            ContentServer.profiles.values.any { it.getAsJsonObject("properties")?.get("fcmToken")?.asString == "token-2" }
        })
    }

    @Test
    fun pushTappedWhileHomeIsShownOpensItsScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(idleMainUntil(15000) { homeOf(controller)?.binding?.numberUnRead?.visibility == View.VISIBLE })
        // Drops activities started during launch, so the next peek can only see the one the push
        // starts.
        shadowOf(controller.get()).clearNextStartedActivities()

        // newIntent delivers the tap to the running activity instead of a fresh launch, the case
        // where home is already on screen.
        controller.newIntent(push("screen" to "wallpaper"))
        assertTrue(idleMainUntil {
            shadowOf(controller.get()).peekNextStartedActivity()?.component?.className == WallpaperListActivity::class.java.name
        })
    }
}
