/*
 * Checks the wallpaper catalogue and detail screens against the test content server, going online
 * before each test. openDetailFromList opens the list, taps an item and builds the detail activity
 * from the intent that tap started. downloadCurrent and setWallpaper are used in that order, since
 * the Set button only shows after a download. The tests cover similar-wallpaper paging and the
 * preview mock-up, a download held behind a rewarded ad whose claim is remembered, and a still
 * image set as home or lock background with the active My Zip row updated. They also cover a video
 * handed to the live-wallpaper chooser and its service. A content-provider test checks that
 * releasing the player leaves no descriptor open.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.content.pm.PackageManager
import android.view.View
import java.io.File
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
import org.robolectric.shadows.ShadowSettings
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.data.database.table.MyZipTable
import zipper.lockscreens.customize.wallpaper.databinding.DialogSettingWallpaperBinding
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessActivity
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockService
import zipper.lockscreens.customize.wallpaper.live_wallpaper.LiveWallpaperService
import zipper.lockscreens.customize.wallpaper.live_wallpaper.LiveWallpaperPlayerHelper
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityPreviewWallpaperBinding
import zipper.lockscreens.customize.wallpaper.databinding.ActivityWallpaperListBinding
import zipper.lockscreens.customize.wallpaper.databinding.DialogShowRequestRewardBinding
import zipper.lockscreens.customize.wallpaper.ui.dialog.RequestRewardAdDialog
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.tap
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailViewHolder
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview.WallpaperPreviewActivity
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.list.WallpaperListActivity

@RunWith(RobolectricTestRunner::class)
class WallpaperDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    /**
     * Runs before every test so that each screen loads from the server.
     */
    @Before
    fun setUp() = setOnline(true)

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the catalogue, taps the grid item at [position] and starts the detail screen the tap asked for. */
    private fun openDetailFromList(position: Int, tab: Int = 0): WallpaperDetailActivity {
        val list = Robolectric.buildActivity(WallpaperListActivity::class.java).setup().get()
        val binding = list.binding as ActivityWallpaperListBinding
        // Waits until the tab to be selected exists and the tapped position is bound, so the
        // indexes used below are valid.
        assertTrue(idleMainUntil { binding.tabLayout.tabCount > tab && binding.recyclerView.findViewHolderForAdapterPosition(position) != null })
        // For any tab other than the first, the test waits until the list has switched to video
        // items before tapping, so the tap does not land on a stale row.
        if (tab > 0) {
            binding.tabLayout.getTabAt(tab)!!.select()
            assertTrue(idleMainUntil {
                (list.listAdapter.currentList.firstOrNull() as? WallpaperItemModel)?.isVideo() == true &&
                    binding.recyclerView.findViewHolderForAdapterPosition(position) != null
            })
        }
        tap(binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView)
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent from the queue as it reads it, so `also` keeps it
        // from the poll that found it, and a second read would return null.
        assertTrue(idleMainUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null })
        assertEquals(WallpaperDetailActivity::class.java.name, intent!!.component!!.className)
        // Robolectric does not launch the started activity by itself, so the detail screen is
        // built from the captured intent.
        return Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
    }

    /**
     * An adapter that is not set yet gives an empty list rather than a null.
     */
    private fun WallpaperDetailActivity.pageIds() =
        listAdapter?.currentList.orEmpty().filterIsInstance<WallpaperItemModel>().map { it.id }

    @Test
    fun detailPagesSimilarWallpapersAndPreviewShowsHomeAndLockMockUp() {
        val detail = openDetailFromList(0)
        // The tapped wallpaper first, then the similar ones of its collection ("city").
        assertTrue(idleMainUntil { detail.pageIds().size > 1 })
        // The ids shown are the first six pages in order.
        assertEquals(listOf("1", "3", "5", "7", "9", "11"), detail.pageIds().take(6))
        // currentItem is the tapped wallpaper, which sits first in the pages.
        assertEquals("1", detail.currentItem?.id)

        assertTrue(idleMainUntil { detail.getCurrentViewHolder() != null })
        tap(detail.getCurrentViewHolder()!!.binding.btnPreview)
        var intent: android.content.Intent? = null
        assertTrue(idleMainUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null })
        assertEquals(WallpaperPreviewActivity::class.java.name, intent!!.component!!.className)

        // Builds the preview from the started intent, then idles so its setup can run before the
        // mock-up is checked.
        val preview = Robolectric.buildActivity(WallpaperPreviewActivity::class.java, intent).setup().get()
        val binding = preview.binding as ActivityPreviewWallpaperBinding
        idleMainUntil(2000)
        // The preview stays open, shows both the home and lock layouts, and fills in the clock
        // text.
        assertFalse(preview.isFinishing)
        assertEquals(View.VISIBLE, binding.layoutHome.visibility)
        assertEquals(View.VISIBLE, binding.layoutLock.visibility)
        assertTrue(binding.txtTime.text.isNotEmpty())
    }

    @Test
    fun downloadIsBehindARewardedAdUntilClaimedAndSavesTheFileAndRows() {
        val detail = openDetailFromList(1)
        // Waits until position 1 of the list, wallpaper "2", is the page shown.
        assertTrue(idleMainUntil { detail.getCurrentViewHolder()?.itemData?.id == "2" })
        // Not yet claimed: the reward dialog asks first; watching the ad downloads.
        downloadCurrent(detail)
        // The downloaded file is stored at filesDir/wallpaper/<id>.
        val file = File(app.filesDir, "wallpaper/2")
        val repository = detail.viewModel.wallpaperRepository.get()
        assertTrue(file.length() > 0)
        // The download writes a wallpaper row whose localPath is that file, and a reward row keyed
        // by the id and "wallpaper".
        assertEquals(file.absolutePath, runBlocking { repository.appDatabase.wallpaperDao().getByWallpaperId("2") }?.localPath)
        assertTrue(runBlocking { repository.appDatabase.rewardDao().getReward("2", "wallpaper") } != null)
        // The download button is hidden once the file is present.
        assertEquals(View.INVISIBLE, detail.getCurrentViewHolder()!!.binding.buttonDownload.visibility)

        // The reward stays claimed: with the file gone, the next download goes without the ad.
        file.delete()
        val again = openDetailFromList(1)
        assertTrue(idleMainUntil { again.getCurrentViewHolder()?.binding?.buttonDownload?.visibility == View.VISIBLE })
        tap(again.getCurrentViewHolder()!!.binding.buttonDownload)
        assertTrue(idleMainUntil(10_000) { file.length() > 0 })
        // No RequestRewardAdDialog fragment exists, so the ad was never shown.
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("RequestRewardAdDialog"))
    }

    /** Downloads the wallpaper of the page shown, through the reward dialog and its ad. */
    private fun downloadCurrent(detail: WallpaperDetailActivity) {
        // The reward dialog is found by its tag, and its Watch Ad button is tapped. The wait ends
        // when the Set button appears, which shows the download has finished.
        tap(detail.getCurrentViewHolder()!!.binding.buttonDownload)
        var dialog: RequestRewardAdDialog? = null
        assertTrue(idleMainUntil { detail.supportFragmentManager.findFragmentByTag("RequestRewardAdDialog")?.let { dialog = it as RequestRewardAdDialog } != null })
        tap((dialog!!.binding as DialogShowRequestRewardBinding).btnWatchAd)
        assertTrue(idleMainUntil(10_000) { detail.getCurrentViewHolder()?.binding?.buttonSetting?.visibility == View.VISIBLE })
    }

    /** Taps Set, then [choice] of the dialog, and returns the success screen's intent. */
    private fun setWallpaper(detail: WallpaperDetailActivity, choice: (DialogSettingWallpaperBinding) -> View): android.content.Intent {
        // Only valid after downloadCurrent, since the Set button needs the file. The dialog is
        // found by its "SetWallpaperDialog" tag.
        tap(detail.getCurrentViewHolder()!!.binding.buttonSetting)
        var dialog: SetWallpaperDialog? = null
        assertTrue(idleMainUntil { detail.supportFragmentManager.findFragmentByTag("SetWallpaperDialog")?.let { dialog = it as SetWallpaperDialog } != null })
        tap(choice(dialog!!.binding as DialogSettingWallpaperBinding))
        var intent: android.content.Intent? = null
        // Waits up to 10 seconds for the success screen, which starts only after the wallpaper has
        // been set.
        assertTrue(idleMainUntil(10_000) { shadowOf(app).nextStartedActivity?.also { intent = it } != null })
        assertEquals(WallpaperSaveSuccessActivity::class.java.name, intent!!.component!!.className)
        return intent!!
    }

    @Test
    fun stillWallpaperSetsHomeOrLockAndTheActiveZipAndOpensTheSuccessScreen() {
        // Overlay permission is granted before the active row is seeded.
        ShadowSettings.setCanDrawOverlays(true)
        val folder = File(app.filesDir, "theme_active").apply { mkdirs() }
        val zipDao = appRepository().appDatabase.get().myZipDao()
        runBlocking {
            // Seeds an active My Zip row whose background sits in the "theme_active" folder. Most
            // of its other paths are empty, and its behind-background fields are null.
            zipDao.activate(
                MyZipTable(
                    id = 0, folder = folder.name, remoteId = "1", thumbUrl = "t", thumbPath = "",
                    backgroundId = "b", backgroundUrl = "b", backgroundPath = File(folder, "background").path,
                    zipRowId = "r", zipRowUrl = "r", zipRowItemPath = "", zipRowBotLeftPath = "", zipRowBotRightPath = "",
                    zipLockId = "l", zipLockUrl = "l", zipLockPath = "", zipBorderHex = "#000000",
                    zipSoundId = null, zipSoundName = null, zipSoundUrl = null, zipSoundPath = null,
                    backgroundBehindId = null, backgroundBehindUrl = null, backgroundBehindPath = null,
                    isActive = true, isPreview = false
                )
            )
        }
        val detail = openDetailFromList(0)
        assertTrue(idleMainUntil { detail.getCurrentViewHolder()?.itemData?.id == "1" })
        downloadCurrent(detail)
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))

        // The home choice sets only the system wallpaper and writes the image into the row's
        // behind-background fields. It starts no service.
        val success = setWallpaper(detail) { it.tvSetHome }
        assertEquals("1", success.getParcelableExtra("KEY_BUNDLE_WALLPAPER", WallpaperItemModel::class.java)!!.id)
        assertTrue(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null)
        assertEquals(null, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        val home = runBlocking { zipDao.getActiveItem() }!!
        assertEquals("1", home.backgroundBehindId)
        assertTrue(File(home.backgroundBehindPath!!).length() > 0)
        assertEquals(null, shadowOf(app).peekNextStartedService())
        // Builds the success screen from its intent before the second set.
        Robolectric.buildActivity(WallpaperSaveSuccessActivity::class.java, success).setup()

        // The lock choice sets the lock wallpaper and the row's main background, then starts
        // ZipperUnlockService.
        setWallpaper(detail) { it.tvSetZipper }
        assertTrue(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null)
        val lock = runBlocking { zipDao.getActiveItem() }!!
        assertEquals("1", lock.backgroundId)
        assertTrue(File(lock.backgroundPath).length() > 0)
        assertEquals(ZipperUnlockService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun videoBecomesTheLiveWallpaperThroughTheSystemChooserAndItsService() {
        // The shadow package manager is made to report live-wallpaper support before the video is
        // set.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true)
        // Tab 1 holds the video wallpapers, and wallpaper "9" sits first in it.
        val detail = openDetailFromList(0, tab = 1)
        assertTrue(idleMainUntil { detail.getCurrentViewHolder()?.itemData?.id == "9" })
        downloadCurrent(detail)
        tap(detail.getCurrentViewHolder()!!.binding.buttonSetting)

        // The system's live-wallpaper chooser is asked for this app's service.
        var chooser: android.content.Intent? = null
        assertTrue(idleMainUntil { shadowOf(app).nextStartedActivity?.also { chooser = it } != null })
        // These are the action and extra behind WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER and
        // EXTRA_LIVE_WALLPAPER_COMPONENT.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser!!.action)
        val component = chooser!!.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", ComponentName::class.java)
        assertEquals(LiveWallpaperService::class.java.name, component!!.className)

        // The user sets it: the system announces the change, the video is kept for the service.
        app.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_WALLPAPER_CHANGED))
        var success: android.content.Intent? = null
        assertTrue(idleMainUntil(10_000) { shadowOf(app).nextStartedActivity?.also { success = it } != null })
        assertEquals(WallpaperSaveSuccessActivity::class.java.name, success!!.component!!.className)
        val prefs = appRepository().preferencesManager.get()
        // The video's local path and its backup URL are kept in preferences for the service to
        // use.
        assertEquals(File(app.filesDir, "wallpaper/9").path, prefs.getString(WallDetailViewModel.KEY_SAVE_VIDEO_PATH))
        assertTrue(prefs.getString(WallDetailViewModel.KEY_SAVE_VIDEO_BACKUP_URL)!!.endsWith("videos/v1.mp4"))

        // The system starts the service and asks it for its engine.
        val service = Robolectric.buildService(LiveWallpaperService::class.java).create().get()
        // onCreateEngine returns the app's own engine type. Its playerHelper is still null right
        // after creation.
        val engine = service.onCreateEngine() as LiveWallpaperService.LiveWallpaperEngine
        assertTrue(engine.engineHelper.playerHelper == null)
    }

    @Test
    fun aVideoFromAContentUriKeepsNoFileOpenOnceThePlayerIsReleased() {
        val provider = Robolectric.buildContentProvider(VideoProvider::class.java).create("videos").get()
        val helper = LiveWallpaperPlayerHelper.getInstance(app, LiveWallpaperPlayerHelper.Type.WALLPAPER, 0, 0)
        helper.prepare(app, "content://videos/v1", true)
        // Waits until the player has opened the URI at least twice. Each open adds a new
        // descriptor to opened.
        assertTrue(idleMainUntil { provider.opened.size >= 2 })
        helper.release()
        // Every descriptor handed out must be invalid, which means closed, once release has run.
        assertTrue(idleMainUntil(5000) { provider.opened.none { it.fileDescriptor.valid() } })
    }
}

/** Serves a video's bytes and keeps each descriptor it hands out. */
class VideoProvider : ContentProvider() {
    /**
     * The list is synchronized because openFile may run on a thread other than the test's, while
     * the test reads the list.
     */
    val opened: MutableList<ParcelFileDescriptor> = java.util.Collections.synchronizedList(mutableListOf())
    override fun onCreate() = true
    /**
     * Opens the same local video read-only whatever the URI or mode, and records every descriptor
     * it returns.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File("stubs/server/media/videos/v1.mp4"), ParcelFileDescriptor.MODE_READ_ONLY).also { opened += it }
    /**
     * The provider serves files only. Query, type, insert, delete and update return null or 0.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
