/*
 * Checks WallpaperRepository against the test server and the app database: paged and live-only
 * lists, hashtag collections, similar wallpapers, and the local records for claimed rewards and
 * downloaded files. The repository is built from the Hilt singleton component's database and post
 * API providers. One test exercises the network paths; the other exercises only local state, using
 * real files in the app's files directory so that download checks can see whether a file still
 * exists.
 */
package zipper.lockscreens.customize.wallpaper.data.repository

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zipper.lockscreens.customize.wallpaper.DaggerMyApp_HiltComponents_SingletonC
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.setOnline

@RunWith(RobolectricTestRunner::class)
class WallpaperRepositoryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    @Before
    fun online() = setOnline(true)

    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private val repository by lazy {
        val graph = app.generatedComponent() as DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl
        WallpaperRepository(graph.appDatabaseProvider.get(), graph.providePostApiProvider.get())
    }

    @Test
    fun listsLiveCollectionAndSimilarWallpapers() = runBlocking {
        // The second argument picks live wallpapers only; the unfiltered first page must report
        // that more pages follow.
        val all = repository.getList(0, false)
        assertTrue(all.second)
        val live = repository.getList(0, true)
        // Only ids 9, 10 and 11 are live, and they fit on one page, so the has-more flag is false.
        assertEquals(listOf(9, 10, 11), live.first.map { it.id })
        assertFalse(live.second)
        // all() is also true on an empty list, so this line alone does not prove the space
        // collection has items.
        assertTrue(repository.getWallpaperOfCollection(0, "space").first.all { it.hashtag == "space" })
        val similar = repository.getWallpaperOfSimilar("1").first
        assertFalse(similar.any { it.id == 1 })
        assertEquals("city", similar.first().hashtag)
        assertTrue(repository.getListCollection().first.isNotEmpty())
    }

    @Test
    fun rewardsAndDownloadsAreRecordedOncePerWallpaper() = runBlocking {
        // Reward claims are keyed by wallpaper id, so claiming "5" must leave "6" unclaimed.
        assertFalse(repository.isRewardClaimed("5"))
        repository.claimReward("5")
        assertTrue(repository.isRewardClaimed("5"))
        assertFalse(repository.isRewardClaimed("6"))

        val first = File(app.filesDir, "w1").apply { writeText("1") }
        val second = File(app.filesDir, "w2").apply { writeText("2") }
        repository.saveDownloadedWallpaper("5", first.path)
        // Keeps the database row id from the first save so the second save can be compared with
        // it.
        val id = repository.getItemWallpaperDownload("5")!!.id
        repository.saveDownloadedWallpaper("5", second.path)
        // A second save for the same wallpaper reuses the same record rather than adding another.
        assertEquals(id, repository.getItemWallpaperDownload("5")!!.id)
        assertTrue(repository.isWallpaperDownloaded("5"))
        second.delete()
        // Only the most recently saved path counts: deleting the second file makes the check false
        // even though the first file still exists.
        assertFalse(repository.isWallpaperDownloaded("5"))
        assertFalse(repository.isWallpaperDownloaded("6"))
    }
}
