/*
 * Drives a first app launch under Robolectric to check the ten-minute come-back reminder. The
 * reminder is a WorkManager job tagged TAG_NOTIFICATION_10_MINUTES. When it comes due while the
 * app is in the foreground, it must requeue itself as new work rather than notify. Once the
 * activity is paused and stopped, and the process-lifecycle state reports background, the requeued
 * job must post exactly one notification that opens MainActivity and then not schedule again. The
 * androidx.startup provider and the test WorkManager must be set up before the activity is built,
 * because foreground tracking and the job both depend on them.
 */
package zipper.lockscreens.customize.wallpaper.notification

import android.Manifest
import android.content.Context
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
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
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageFragment

@RunWith(RobolectricTestRunner::class)
class ComeBackReminderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    private val app: MyApp get() = RuntimeEnvironment.getApplication() as MyApp
    /**
     * Written with its full name because NotificationManager in this package refers to the app's
     * own class that holds the work tag.
     */
    private val notifications get() = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        // What the device runs at process start: the androidx.startup initializers (process lifecycle).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // Swaps in the synchronous test WorkManager, whose driver lets the test fire delayed work
        // at will.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Without this grant, posting a notification could be refused on newer API levels and the
        // test would wait forever for one.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Matches only ENQUEUED work, so finished or running runs of the same tag are ignored; null
     * means nothing is waiting.
     */
    private fun reminder(): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosByTag(NotificationManager.TAG_NOTIFICATION_10_MINUTES).get()
            .firstOrNull { it.state == WorkInfo.State.ENQUEUED }

    /** A reminder due while the app is shown waits ten minutes more; then it is posted once, in the background. */
    @Test
    fun firstOpenLeftInTheBackgroundGetsOneReminderTenMinutesLater() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The language screen appearing marks the end of splash; 15000 ms allows for config and ad
        // startup.
        assertTrue(idleMainUntil(15000) { controller.get().supportFragmentManager.fragments.any { it is LanguageFragment } })
        val first = reminder()!!
        assertTrue(app.isAppInForeground)
        // Makes the first reminder come due while the activity is still resumed.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(first.id)
        // A new enqueued id means the due job put itself back in the queue instead of posting.
        assertTrue(idleMainUntil { reminder()?.id?.let { it != first.id } == true })
        val work = reminder()!!

        controller.pause().stop()
        // Waits for the lifecycle-driven flag to turn false before letting the requeued job run.
        assertTrue(idleMainUntil { !app.isAppInForeground })
        assertTrue(notifications.isEmpty())
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)

        assertTrue(idleMainUntil { notifications.isNotEmpty() })
        // No enqueued work is left after posting, so the reminder is not repeated.
        assertTrue(reminder() == null)
        assertEquals(1, notifications.size)
        assertEquals(app.getString(zipper.lockscreens.customize.wallpaper.R.string.hey_there), shadowOf(notifications[0]).contentTitle)
        assertEquals(MainActivity::class.java.name, shadowOf(notifications[0].contentIntent).savedIntent.component?.className)
        assertTrue(idleMainUntil {
            // The default is true, so the wait only succeeds once the flag has actually been
            // written as false.
            !app.getSharedPreferences("zipper_unlock_prefs", Context.MODE_PRIVATE).getBoolean("KEY_NOTIFY_ONBOARD", true)
        })
    }
}
