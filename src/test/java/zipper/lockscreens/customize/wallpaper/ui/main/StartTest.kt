/*
 * Covers MainActivity's start paths under Robolectric. On a first open, the remote config is
 * fetched and stored, server and storage base URLs and the animation URL are taken from it, ads
 * and consent are initialised, the zipper animation zip is downloaded and unpacked into three JSON
 * files, and navigation ends on LanguageFragment. A later open, with IS_FIRST_TIME_OPEN_APP saved
 * as false, goes from splash to HomeFragment. The animation download must skip files that are
 * already present and restore only missing ones. An activity recreated after a short wait must
 * show home in frame_main.
 */
package zipper.lockscreens.customize.wallpaper.ui.main

import androidx.lifecycle.ViewModelProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.privacy.model.GDPR
import com.google.android.gms.ads.MobileAds
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.config.StorageManager
import zipper.lockscreens.customize.wallpaper.data.local.PreferencesManager
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    @Before
    fun setUp() {
        // WorkManager must be the test instance before any activity is built, since startup code
        // may schedule work.
        WorkManagerTestInitHelper.initializeTestWorkManager(MyApp.context)
        setOnline(true)
    }

    /**
     * A getter building fresh File objects each time; index 1 is row.json, used by the re-download
     * test.
     */
    private val animationFiles
        get() = listOf("background.json", "row.json", "lock.json").map { File(MyApp.context.filesDir, "zipper_animation/$it") }

    @Test
    fun firstOpenLoadsConfigAdsAndAnimationThenGoesToLanguage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(idleMainUntil { activity.supportFragmentManager.fragments.any { it is LanguageFragment } })
        // The files are written after the language screen may already be showing, so they get
        // their own wait.
        assertTrue(idleMainUntil { animationFiles.all { it.isFile } })

        assertTrue(ContentServer.requests.contains("GET /config"))
        // The base URLs must match the test server's, proving they are read from the fetched
        // config rather than kept as built-in values.
        assertEquals(ContentServer.serverUrl(), ServerUrlManager.mServerBaseUrl)
        assertEquals(ContentServer.storageUrl(), StorageManager.mStorageBaseUrl)
        // The animation URL is the storage base plus this fixed relative path.
        assertEquals(ContentServer.storageUrl() + "animation/zipper_animation.zip", ConfigManager.animUrl)
        assertNotNull(MyApp.instance.preferencesManager.get().getString(PreferencesManager.KEY_REMOTE_CONFIG))
        // initAdsDone is read from the activity-scoped MainAdViewModel, the same instance the
        // activity uses.
        assertEquals(true, ViewModelProvider(activity)[MainAdViewModel::class.java].initAdsDone.value)
        assertTrue(MobileAds.isInitialized)
        // Non-null means a GDPR consent value was passed to Chartboost during ad setup.
        assertNotNull(Chartboost.getDataUseConsent(MyApp.context, GDPR.GDPR_STANDARD))
        assertTrue(ContentServer.requests.contains("GET /storage/animation/zipper_animation.zip"))
    }

    @Test
    fun laterOpenGoesFromSplashToHome() {
        // Saved before the activity is built so splash reads it and skips onboarding.
        MyApp.instance.preferencesManager.get().save("IS_FIRST_TIME_OPEN_APP", false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(idleMainUntil { activity.supportFragmentManager.fragments.any { it is HomeFragment } })
        assertTrue(activity.supportFragmentManager.fragments.none { it is LanguageFragment })
    }

    @Test
    fun animationIsDownloadedAgainOnlyWhenAFileIsMissing() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(idleMainUntil { animationFiles.all { it.isFile } && activity.supportFragmentManager.fragments.any { it is LanguageFragment } })
        // Keeps the downloaded contents so the restored file can be compared with them.
        val row = animationFiles[1]
        val saved = row.readText()

        row.writeText("{}")
        runBlocking { appRepository().downloadAndSaveZipperAnimation() }
        // The file still exists, so the download leaves it untouched and the "{}" written by the
        // test remains.
        assertEquals("{}", row.readText())

        row.delete()
        runBlocking { appRepository().downloadAndSaveZipperAnimation() }
        // Once the file is missing, the download writes it again with the same contents as the
        // first time.
        assertEquals(saved, row.readText())
    }

    @Test
    fun activityRecreatedAfterTwoSecondsGoesStraightToHome() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(idleMainUntil { controller.get().supportFragmentManager.fragments.any { it is LanguageFragment } })
        // Called with only a duration, as a 2500 ms pause of main-thread idling, which is longer
        // than the two seconds the test name refers to.
        idleMainUntil(2500)
        controller.recreate()
        // Checks the fragment actually held in frame_main, not just any HomeFragment still
        // attached.
        assertTrue(idleMainUntil { controller.get().supportFragmentManager.findFragmentById(R.id.frame_main) is HomeFragment })
    }
}
