/*
 * Drives the theme-apply flow end to end from the detail screen of the list's second theme, using
 * Robolectric shadows in place of the system. Each test builds a ThemeDetailActivity, waits for
 * the first view holder and clicks Apply. The test then plays the system's part by granting or
 * denying permissions, answering the overlay settings screen and delivering results by hand. It
 * checks the outcome through the My Zip repository, the shadow wallpaper manager, the queue of
 * started services and the started activities. The tests cover a full apply, a theme whose
 * background cannot be fetched, and a denied notification permission.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.pm.PackageManager
import android.provider.Settings
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.databinding.RequestPermissionDialogBinding
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailViewHolder
import zipper.lockscreens.customize.wallpaper.ui.theme.passSafeClickInterval
import zipper.lockscreens.customize.wallpaper.ui.theme.permission.ExplainNotificationPermissionDialog
import zipper.lockscreens.customize.wallpaper.ui.theme.permission.RequestApplyThemePermissionDialog
import zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.tapSecondThemeOfList
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockService

@RunWith(RobolectricTestRunner::class)
class ApplyThemeTest {
    /**
     * Runs once before any test in the class. The value of baseUrl is thrown away, so only the
     * side effect of reading it matters.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    /**
     * Both permissions are granted in order, notification first and overlay second, and only after
     * that does the apply run and open the success screen.
     */
    @Test
    fun applyAsksBothPermissionsThenSavesActiveZipSetsWallpapersAndStartsLock() {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(ThemeDetailActivity::class.java, tapSecondThemeOfList()).setup().get()
        val recyclerView = detail.binding!!.recyclerView
        // The detail list binds asynchronously, so the test cannot click until adapter position 0
        // holds the tapped theme's ThemeDetailViewHolder. The assertTrue fails the test if that
        // never happens.
        assertTrue(idleMainUntil(15000) { recyclerView.findViewHolderForAdapterPosition(0) is ThemeDetailViewHolder })
        passSafeClickInterval()
        (recyclerView.findViewHolderForAdapterPosition(0) as ThemeDetailViewHolder).binding.buttonApply.performClick()

        // The notification permission is asked first.
        assertTrue(idleMainUntil { shadowOf(detail).lastRequestedPermission != null })
        // The request is read only after the wait, because it stays null until the click has been
        // handled.
        val request = shadowOf(detail).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Robolectric never answers a permission request by itself. The permission is granted on
        // the shadow so later permission checks agree, and then the result is delivered with the
        // same request code so the activity can match it to its request.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Then the overlay permission, through its explanation dialog and the system settings screen.
        val dialog = { detail.supportFragmentManager.fragments.filterIsInstance<RequestApplyThemePermissionDialog>().firstOrNull() }
        // The lambda looks the dialog up again on each poll because the fragment is added later.
        // Waiting for a non-null view makes sure its binding is inflated before it is cast.
        assertTrue(idleMainUntil { dialog()?.view != null })
        passSafeClickInterval()
        (dialog()!!.binding as RequestPermissionDialogBinding).btnAgree.performClick()
        // Idles without a predicate so that the Agree click can start the settings intent.
        idleMainUntil(500)
        // Taking the intent removes it from the shadow's queue of activities started for result.
        val settings = shadowOf(detail).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        // Overlay permission is turned on before the result arrives, so the activity finds it
        // granted when it checks again after RESULT_OK.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(detail).receiveResult(settings.intent, Activity.RESULT_OK, null)
        // Clears any leftover started intents, so the next started activity the test reads is the
        // success screen.
        shadowOf(detail).clearNextStartedActivities()

        // Applied: the theme is the active My Zip row with its files, wallpapers are set, the lock
        // service runs and the success screen opens on that row.
        assertTrue(idleMainUntil(20000) { shadowOf(detail).peekNextStartedActivity() != null })
        // The wait above only peeked, so this call is the one that removes the success intent from
        // the queue.
        val success = shadowOf(detail).nextStartedActivity
        assertEquals(ThemeApplySuccessActivity::class.java.name, success.component!!.className)
        val active = runBlocking { detail.viewModel.myZipRepository.get().getActiveItem() }
        assertNotNull(active)
        // The id "2" is the second theme of the list, the one that tapSecondThemeOfList opens.
        assertEquals("2", active!!.theme.id)
        // getIntExtra falls back to 0, so this check fails if the extra is missing, unless the
        // row's own id happens to be 0.
        assertEquals(active.id, success.getIntExtra("myZipId", 0))
        // File.length returns 0 for a missing file, so this one check proves that the file exists
        // and that its download wrote bytes.
        assertTrue(File(active.theme.zipLock!!.localPath).length() > 0)
        assertTrue(File(active.theme.sound!!.localPath).length() > 0)
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // generateSequence stops at the first null, so this drains every service started so far.
        // The check then passes no matter where ZipperUnlockService sits in that order.
        val services = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(ZipperUnlockService::class.java.name in services)
    }

    /** Opens the detail of the list's second theme, changed by [change], with both permissions already held. */
    private fun detailWithPermissions(change: (ThemeItemModel) -> ThemeItemModel): ThemeDetailActivity {
        // The permissions are granted before the activity is built, so Apply skips both permission
        // steps.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        val intent = tapSecondThemeOfList()
        // The "item" extra is replaced by the changed copy, so the screen opens on the altered
        // theme and not the one the list supplied.
        intent.putExtra("item", change(intent.getParcelableExtra("item", ThemeItemModel::class.java)!!))
        val detail = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup().get()
        assertTrue(idleMainUntil(15000) { detail.binding!!.recyclerView.findViewHolderForAdapterPosition(0) is ThemeDetailViewHolder })
        return detail
    }

    @Test
    fun aThemeWhoseFilesCannotBeFetchedIsNotApplied() {
        // Only the background URL is changed, pointing it at a path the server does not have, so
        // that one download fails.
        val detail = detailWithPermissions { it.copy(background = it.background!!.copy(url = "backgrounds/missing.png")) }
        passSafeClickInterval()
        (detail.binding!!.recyclerView.findViewHolderForAdapterPosition(0) as ThemeDetailViewHolder).binding.buttonApply.performClick()
        // The setup_false toast is the signal that the failed apply has finished. The checks after
        // it all depend on that point being reached.
        assertTrue(idleMainUntil(20000) { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.setup_false) })
        // A failed fetch leaves no active row behind, starts no activity and leaves no loading
        // dialog showing.
        assertNull(runBlocking { detail.viewModel.myZipRepository.get().getActiveItem() })
        assertNull(shadowOf(detail).nextStartedActivity)
        assertTrue(LoadingFullscreenDialog::class.java.simpleName !in detail.supportFragmentManager.fragments.map { it.javaClass.simpleName })
    }

    @Test
    fun aDeniedNotificationPermissionStopsApplyAndIsExplainedNextTime() {
        val app = RuntimeEnvironment.getApplication()
        val intent = tapSecondThemeOfList()
        // Shared by both activities: it waits for position 0 to bind, then clicks Apply.
        val tapApply = { detail: ThemeDetailActivity ->
            val recyclerView = detail.binding!!.recyclerView
            assertTrue(idleMainUntil(15000) { recyclerView.findViewHolderForAdapterPosition(0) is ThemeDetailViewHolder })
            passSafeClickInterval()
            (recyclerView.findViewHolderForAdapterPosition(0) as ThemeDetailViewHolder).binding.buttonApply.performClick()
        }
        val first = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup().get()
        tapApply(first)
        assertTrue(idleMainUntil { shadowOf(first).lastRequestedPermission != null })
        val request = shadowOf(first).lastRequestedPermission
        // Rationale is set to true before the denial, which is the case where the system would
        // still show its own prompt.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Gives the denial time to be handled before the test checks that the overlay dialog never
        // appeared and that nothing was saved.
        idleMainUntil(1000)
        assertTrue(first.supportFragmentManager.fragments.none { it is RequestApplyThemePermissionDialog })
        assertNull(runBlocking { first.viewModel.myZipRepository.get().getActiveItem() })

        // Once the system no longer asks, a later apply explains where to grant it instead.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false)
        // A fresh activity built from the same intent. With rationale now false, tapping Apply has
        // to show the explanation dialog instead of asking the system.
        val second = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup().get()
        tapApply(second)
        assertTrue(idleMainUntil { second.supportFragmentManager.fragments.any { it is ExplainNotificationPermissionDialog } })
    }
}
