/*
 * Opens PreviewMyZipActivity on saved My Zip rows and follows its Apply button in two states. For
 * an inactive row, Apply must open the success screen with the row's id and make that row the only
 * active one. It must also start ZipperUnlockService, set a lock-screen wallpaper and finish the
 * preview. For a row that is already active, the same button opens ThemeCustomActivity on that row
 * instead. openPreview stores the controller so that closePreview can tear the activity down after
 * each test.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.appGraph
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.tap
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.saveServerTheme
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success.MyZipApplySuccessfullyActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomActivity
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockService
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

@RunWith(RobolectricTestRunner::class)
class PreviewMyZipTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    /**
     * Kept so closePreview can close whichever preview the test opened.
     */
    private var preview: ActivityController<PreviewMyZipActivity>? = null

    // EventBus is one per JVM: a preview left alive would reload on a later test's EventRefreshMyZip,
    // racing that test's downloads over the same temp files.
    @After
    fun closePreview() {
        // Stays null when a test never opened a preview, and then nothing is closed.
        preview?.close()
    }

    /** PreviewMyZipActivity as the My Zip list opens it (NavigationManager.navigationToMyZipDetail). */
    private fun openPreview(item: MyZipModel): PreviewMyZipActivity {
        val app = RuntimeEnvironment.getApplication()
        // The row travels as the "myZipModel" extra, so the activity starts from exactly the saved
        // row.
        val intent = Intent(app, PreviewMyZipActivity::class.java).putExtra("myZipModel", item)
        preview = Robolectric.buildActivity(PreviewMyZipActivity::class.java, intent).setup().visible()
        return preview!!.get()
    }

    @Test
    fun applyActivatesTheZipSetsTheWallpaperAndStartsTheLockScreen() {
        setOnline(true)
        val app = RuntimeEnvironment.getApplication()
        // The apply flow is exercised with overlay drawing and notification posting both already
        // allowed.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // One row starts active and the other inactive, so the test can see activation move from
        // the first row to the second.
        val before = saveServerTheme(0, active = true)
        val item = saveServerTheme(1, active = false)

        val activity = openPreview(item)
        // Apply is tapped only once the live thumbnail exists, so the preview is fully loaded.
        assertTrue(idleMainUntil(10000) { activity.binding!!.frameThumb.getChildAt(0) is ZipperUnlockView })
        tap(activity.binding!!.btnApply)

        // Up to 15 s are allowed because applying goes through the repository and the wallpaper
        // before the next screen starts.
        assertTrue(idleMainUntil(15000) { shadowOf(activity).peekNextStartedActivity() != null })
        val success = shadowOf(activity).nextStartedActivity
        assertEquals(MyZipApplySuccessfullyActivity::class.java.name, success.component?.className)
        assertEquals(item.id, success.getIntExtra("KEY_BUNDLE_MY_ZIP_ITEM", 0))
        val repository = appGraph().myZipRepositoryProvider.get()
        assertEquals(item.id, runBlocking { repository.getActiveItem() }?.id)
        // The previously active row must now be inactive, leaving a single active row.
        assertEquals(false, runBlocking { repository.getItem(before.id) }?.isActive)
        // generateSequence drains the queue of started services until it returns null, so every
        // service started so far is collected, not only the latest one.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(ZipperUnlockService::class.java.name in started)
        // The lock-screen flag is checked, so the wallpaper must be set for the lock screen
        // specifically.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK))
        assertTrue(activity.isFinishing)

        // The success screen is built from the exact intent the preview sent, which checks that
        // its extras are enough to render the thumbnail.
        val screen = Robolectric.buildActivity(MyZipApplySuccessfullyActivity::class.java, success).setup().visible().get()
        assertTrue(idleMainUntil(10000) { screen.binding!!.frameThumb.getChildAt(0) is ZipperUnlockView })
    }

    @Test
    fun activeZipOpensTheCustomizerOnItsRow() {
        setOnline(true)
        val item = saveServerTheme(2, active = true)

        val activity = openPreview(item)
        tap(activity.binding!!.btnApply) // reads "Edit" on the active zip
        // The edit path starts its activity without a long load, so the default wait is used.
        assertTrue(idleMainUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ThemeCustomActivity::class.java.name, edit.component?.className)
        // The customizer receives the row's id, the "my_zip" screen name and the theme itself,
        // whose background id must match the saved one.
        assertEquals(item.id, edit.getIntExtra("initMyZipId", 0))
        assertEquals("my_zip", edit.getStringExtra("screenName"))
        assertEquals(item.theme.background?.id, edit.getParcelableExtra("initModel", ThemeItemModel::class.java)?.background?.id)
    }
}
