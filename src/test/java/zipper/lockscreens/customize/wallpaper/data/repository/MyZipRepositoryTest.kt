/*
 * Exercises MyZipRepository from the Hilt graph against the test server. Saving a theme downloads
 * each of its parts into a folder for the row and records the row, with at most one row active.
 * remoteTheme rebuilds a ThemeItemModel from the server's first theme page. Tests save it through
 * MyZipModel.newModel, with the applied flag and, for previews, isAutoReplaceCurrentContent. Other
 * tests cover saving a saved row again, a part missing on the server, file reuse in
 * downloadFileIfNeeded, deleting rows with their folders, and setting the active row's background
 * files from a downloaded wallpaper.
 */
package zipper.lockscreens.customize.wallpaper.data.repository

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.DaggerMyApp_HiltComponents_SingletonC
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundBehindItemModel
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel

@RunWith(RobolectricTestRunner::class)
class MyZipRepositoryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    @Before
    fun online() = setOnline(true)

    private val graph
        get() = (RuntimeEnvironment.getApplication() as MyApp).generatedComponent()
            as DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl
    /**
     * Lazy, so each test instance builds one repository on first use and keeps it for that test.
     */
    private val repository by lazy { graph.myZipRepositoryProvider.get() }

    /** Theme [index] of the server's first page, as the theme list builds it. */
    private fun remoteTheme(index: Int): ThemeItemModel = runBlocking {
        // The first page is fetched on every call, so each call returns a new model built from the
        // same server data.
        val it = ThemeRepository(graph.providePostApiProvider.get()).getList(0).first[index]
        ThemeItemModel(
            it.id.toString(), "${it.url}", "",
            background = BackgroundItemModel(it.background?.id.toString(), it.background?.url.toString(), it.background?.borderHex.toString()),
            zipRow = ZipRowItemModel("${it.zipperRemoteItem?.id}", "${it.zipperRemoteItem?.url}", "", "", ""),
            zipLock = it.lockRemoteItem?.let { l -> ZipLockItemModel("${l.id}", l.url.toString()) },
            sound = it.sound?.let { s -> SoundItemModel(s.id.toString(), s.url.toString(), name = s.name.toString()) },
            backgroundBehind = it.backgroundBehind?.let { b -> BackgroundBehindItemModel(b.id.toString(), b.url.toString()) }
        )
    }

    @Test
    fun saveDownloadsEveryPartAndKeepsOneActiveRow() = runBlocking {
        val firstId = repository.save(MyZipModel.newModel(remoteTheme(0), true))
        val first = repository.getItem(firstId)!!
        assertTrue(first.folder.startsWith("theme_"))
        with(first.theme) {
            // Each part must be a file inside the row's folder; the path is the assertion message.
            listOf(thumbPath, background!!.localPath, zipLock!!.localPath, sound!!.localPath, backgroundBehind!!.localPath)
                .forEach { assertTrue(it, File(it).isFile && it.contains(first.folder)) }
            // The three zip-row images are saved under fixed file names.
            assertEquals(listOf("item.png", "botleft.png", "botright.png"),
                listOf(zipRow!!.itemPath, zipRow!!.botLeftPath, zipRow!!.botRightPath).map { File(it).name })
            assertTrue(File(zipRow!!.botRightPath).isFile)
        }

        // A second applied theme takes the active flag; a preview row stays out of the list.
        val secondId = repository.save(MyZipModel.newModel(remoteTheme(1), true))
        repository.save(MyZipModel.newModel(remoteTheme(2), false, isAutoReplaceCurrentContent = true))
        // Previewing the applied theme shows its row and leaves it active and listed.
        assertEquals(secondId, repository.save(MyZipModel.newModel(remoteTheme(1), false, isAutoReplaceCurrentContent = true)))
        assertEquals(secondId, repository.getActiveItem()!!.id)
        // An id alone or a theme id alone can identify the row: the first row lost the flag, and
        // id 0 with theme 1's id still finds the active row.
        assertFalse(repository.isActivated(firstId, ""))
        assertTrue(repository.isActivated(0, remoteTheme(1).id))
        // The active row comes first, then the older saved row.
        assertEquals(listOf(secondId, firstId), repository.getList().map { it.id })
    }

    @Test
    fun savingASavedThemeAgainKeepsItsFilesAndRow() = runBlocking {
        val id = repository.save(MyZipModel.newModel(remoteTheme(0), false))
        // Applying from My Zip saves the row read back, with its local paths.
        val saved = repository.getItem(id)!!.apply { isActive = true }
        // Saving a row that already holds local paths returns its own id instead of adding a row.
        assertEquals(id, repository.save(saved))
        val again = repository.getItem(id)!!
        assertTrue(again.isActive)
        assertTrue(File(again.theme.background!!.localPath).isFile)
        assertTrue(File(again.theme.zipLock!!.localPath).isFile)
        // A single listed row shows the save did not add a duplicate.
        assertEquals(1, repository.getList().size)
    }

    @Test
    fun aFileMissingOnTheServerFailsTheSaveAfterOneRetry() = runBlocking {
        // Only the lock points at a file the server lacks; every other part of theme 0 can be
        // downloaded.
        val theme = remoteTheme(0).apply { zipLock = ZipLockItemModel("99", "locks/missing.png") }
        val error = runCatching { repository.save(MyZipModel.newModel(theme, true)) }.exceptionOrNull()
        assertEquals("Cannot download all local files!", error?.message)
        // Two requests for the missing file: the first try and one retry.
        assertEquals(2, ContentServer.requests.count { it == "GET /storage/locks/missing.png" })
        // The failed save leaves no active row behind.
        assertNull(repository.getActiveItem())
    }

    @Test
    fun downloadFileIfNeededReusesTheFileUnlessOverwritten() = runBlocking {
        val url = ContentServer.storageUrl() + "locks/l1.png"
        // The first call downloads the file and returns its path.
        val path = repository.downloadFileIfNeeded(url, "lock", "dl")!!
        File(path).writeText("kept")
        // A second call finds the file and returns the same path, leaving the text written into it
        // in place.
        assertEquals(path, repository.downloadFileIfNeeded(url, "lock", "dl"))
        assertEquals("kept", File(path).readText())
        // overwrite = true downloads again over the same path.
        assertEquals(path, repository.downloadFileIfNeeded(url, "lock", "dl", overwrite = true))
        assertNotEquals("kept", File(path).readText())
        // With no url, the file already saved under "lock" is still found, while "other" was never
        // saved and gives null.
        assertEquals(path, repository.downloadFileIfNeeded(null, "lock", "dl"))
        assertNull(repository.downloadFileIfNeeded(null, "other", "dl"))
    }

    @Test
    fun deleteRemovesRowsAndFolders() = runBlocking {
        val a = repository.getItem(repository.save(MyZipModel.newModel(remoteTheme(0), true)))!!
        val b = repository.getItem(repository.save(MyZipModel.newModel(remoteTheme(1), false)))!!
        val c = repository.getItem(repository.save(MyZipModel.newModel(remoteTheme(2), false)))!!
        repository.delete(listOf(a, c))
        assertEquals(listOf(b.id), repository.getList().map { it.id })
        // The deleted row's folder, the parent of its background file, is gone while b's files
        // remain.
        assertFalse(File(a.theme.background!!.localPath).parentFile!!.exists())
        assertTrue(File(b.theme.background!!.localPath).isFile)
    }

    @Test
    fun updatesForActivatingReplaceTheActiveRowsFiles() = runBlocking {
        val wallpaper = repository.downloadFileIfNeeded(ContentServer.storageUrl() + "wallpapers/p3.png", "p3", "dl")!!
        // No row has been saved yet, so there is no active row to update and the call returns
        // false.
        assertFalse(repository.updateBackgroundForActivating("3", "wallpapers/p3.png", wallpaper))

        // backgroundBehind is cleared so the checks below show updateWallpaperForActivating
        // filling it in.
        val id = repository.save(MyZipModel.newModel(remoteTheme(0).apply { backgroundBehind = null }, true))
        assertTrue(repository.updateBackgroundForActivating("3", "wallpapers/p3.png", wallpaper))
        assertTrue(repository.updateWallpaperForActivating("3", "wallpapers/p3.png", wallpaper))
        val item = repository.getItem(id)!!.theme
        assertEquals("3", item.background!!.id)
        // The thumb path is emptied once the background has been replaced.
        assertEquals("", item.thumbPath)
        assertTrue(File(wallpaper).readBytes().contentEquals(File(item.background!!.localPath).readBytes()))
        // backgroundBehind gets its own copy: the same bytes, at a path other than the downloaded
        // wallpaper's.
        assertNotEquals(wallpaper, item.backgroundBehind!!.localPath)
        assertTrue(File(wallpaper).readBytes().contentEquals(File(item.backgroundBehind!!.localPath).readBytes()))
    }
}
