/*
 * Robolectric tests of ZipperUnlockService with the shared test server. A screen-on broadcast adds
 * the active theme's ZipperUnlockView to the window manager, and a full drag removes it and starts
 * the theme sound. start and stop write TURN_ON_SERVICE_ZIPPER to the preferences, and start only
 * launches the service once overlays are allowed. With no active theme nothing shows, and
 * destroying the service unregisters its ScreenReceiver. Overlays are read through the window
 * manager's shadow, and players are captured through a ShadowMediaPlayer create listener whose
 * static state is reset after each test.
 */
package zipper.lockscreens.customize.wallpaper.zipper_unlock

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundBehindItemModel
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class ZipperUnlockServiceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Only reads TestServer.baseUrl, for the side effect of initialising TestServer before
            // these tests; the value is discarded.
            TestServer.baseUrl
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the create listener that the first test installs, with the shadow of each
     * MediaPlayer created while it runs.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    /**
     * Reads the views added to the window manager through its Robolectric shadow and keeps only
     * zipper overlays, so an empty list means no lock screen is on screen.
     */
    private fun overlays(): List<ZipperUnlockView> {
        val windowManager = app.getSystemService(WindowManager::class.java)
        return Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.filterIsInstance<ZipperUnlockView>()
    }

    /** The first theme of the server, saved as the active My Zip row the way applying a theme saves it. */
    private fun applyFirstTheme(): MyZipModel = runBlocking {
        val repository = appRepository()
        // Takes the first theme of page 0. Where a remote part is null, the string templates below
        // produce the text "null", while the nullable lock, sound and background-behind models
        // stay null.
        val remote = ThemeRepository(repository.myZipRepository.get().api).getList(0).first.first()
        val item = ThemeItemModel(
            remote.id.toString(), "${remote.url}", "",
            background = BackgroundItemModel(remote.background?.id.toString(), "${remote.background?.url}", "${remote.background?.borderHex}"),
            zipRow = ZipRowItemModel("${remote.zipperRemoteItem?.id}", "${remote.zipperRemoteItem?.url}", "", "", ""),
            zipLock = remote.lockRemoteItem?.let { ZipLockItemModel("${it.id}", "${it.url}", "") },
            sound = remote.sound?.let { SoundItemModel(it.id.toString(), "${it.url}", name = "${it.name}") },
            backgroundBehind = remote.backgroundBehind?.let { BackgroundBehindItemModel(it.id.toString(), "${it.url}") }
        )
        // The zipper animation is downloaded and saved as well, before the theme row itself is
        // saved.
        repository.downloadAndSaveZipperAnimation()
        repository.myZipRepository.get().save(MyZipModel.newModel(item, isContentUsingTheme = true))
        // Returns the row read back as active, and the !! fails the test if saving did not make it
        // active.
        repository.myZipRepository.get().getActiveItem()!!
    }

    /**
     * Builds one gesture at the horizontal centre: down at fromY, a single move straight to toY at
     * 50 ms, and up there at 100 ms, with no intermediate moves.
     */
    private fun drag(view: View, fromY: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, toY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, toY, 0))
    }

    @Before
    fun setUp() {
        setOnline(true)
    }

    @After
    fun tearDown() {
        // Clears the media info provider and create listener installed by the first test, so they
        // do not carry over into other tests.
        ShadowMediaPlayer.resetStaticState()
    }

    @Test
    fun screenOnShowsTheActiveThemeAndUnzippingDismissesItWithItsSound() {
        val active = applyFirstTheme()
        // Every data source is reported as 60 000 long with a preparation delay of 0, so the theme
        // sound can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val controller = Robolectric.buildService(ZipperUnlockService::class.java).create().startCommand(0, 1)

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        assertTrue(idleMainUntil { overlays().isNotEmpty() })
        val view = overlays().single()
        // The drag coordinates are fractions of the view's height, so the view must be laid out
        // first.
        assertTrue(idleMainUntil { view.height > 0 })

        // Drags from 15% of the height down to the bottom; for an 800 px view that is 120 to 800,
        // well past half.
        drag(view, view.height * 0.15f, view.height.toFloat())
        assertTrue(idleMainUntil { overlays().isEmpty() })
        assertTrue(view.isUnzipped)
        val player = players.single()
        // The one player created must play the local file saved with the theme's sound, and must
        // have been started.
        assertEquals(DataSource.toDataSource(active.theme.sound!!.localPath), player.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        controller.destroy()
    }

    @Test
    fun startNeedsTheOverlayPermissionAndStopTurnsTheLockScreenOff() {
        val preferences = appRepository().preferencesManager.get()
        ZipperUnlockService.start()
        // The default of false means this assertion only passes if start wrote true, even though
        // no service was started.
        assertTrue(preferences.getBoolean("TURN_ON_SERVICE_ZIPPER", false))
        assertNull(shadowOf(app).nextStartedService)

        // Until overlays are allowed, start records the setting but does not launch the service.
        ShadowSettings.setCanDrawOverlays(true)
        ZipperUnlockService.start()
        assertEquals(ZipperUnlockService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        ZipperUnlockService.stop()
        // The default of true means this assertion proves that stop wrote false.
        assertFalse(preferences.getBoolean("TURN_ON_SERVICE_ZIPPER", true))
        assertEquals(ZipperUnlockService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }

    @Test
    fun withNoActiveThemeNothingShowsAndTheStoppedServiceStopsListening() {
        // No theme is applied here, so there is no active item, yet creating the service still
        // registers a ScreenReceiver.
        val controller = Robolectric.buildService(ZipperUnlockService::class.java).create().startCommand(0, 1)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScreenReceiver })

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        // The wait is bounded at 2000, and idleMainUntil gives false when no overlay appears
        // within it.
        assertFalse(idleMainUntil(2000) { overlays().isNotEmpty() })

        controller.destroy()
        assertFalse(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScreenReceiver })
    }
}
