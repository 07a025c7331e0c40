/*
 * Checks ThemeRepository against the local test content server: paging through the main theme
 * list, filtering by hashtag collection, similar-theme lookup, collection names, zip rows and
 * backgrounds. The repository is built by hand from the Hilt singleton component's post API
 * provider rather than injected. The class-level hook reads TestServer.baseUrl once before any
 * test, and each test first marks the device online. All checks run in one blocking coroutine
 * against fixed server data.
 */
package zipper.lockscreens.customize.wallpaper.data.repository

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
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.DaggerMyApp_HiltComponents_SingletonC
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.data.network.CollectionType
import zipper.lockscreens.customize.wallpaper.setOnline

@RunWith(RobolectricTestRunner::class)
class ThemeRepositoryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The value is read and thrown away, so only the act of reading it matters, and it
            // happens once before any test in the class.
            TestServer.baseUrl
        }
    }

    @Before
    fun online() = setOnline(true)

    /**
     * Lazy, so the Hilt component is only read once the Robolectric application exists inside a
     * test.
     */
    private val repository by lazy {
        ThemeRepository(((RuntimeEnvironment.getApplication() as MyApp).generatedComponent()
            as DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl).providePostApiProvider.get())
    }

    @Test
    fun pagesCollectionsAndSimilarThemes() = runBlocking {
        val first = repository.getList(0)
        // getList returns a triple of items, a has-more flag and a status string; a full first
        // page must report more pages and status "200".
        assertEquals(Triple(ContentServer.PAGE_SIZE, true, "200"), Triple(first.first.size, first.second, first.third))
        val last = repository.getList(ContentServer.PAGE_SIZE)
        assertFalse(last.second)
        // Counting distinct ids across both pages proves the two offsets return 12 different
        // themes together.
        assertEquals(12, (first.first + last.first).map { it.id }.toSet().size)

        val neon = repository.getThemeOfCollection(0, "neon").first
        assertTrue(neon.isNotEmpty() && neon.all { it.hashtag == "neon" })
        // Proves the hashtag travels to the server as a query parameter alongside the offset.
        assertTrue(ContentServer.requests.contains("GET /themes?offset=0&hashtag=neon"))

        val similar = repository.getThemeOfSimilar("2").first
        // The theme asked about must not be listed as similar to itself; theme 2 is a neon theme,
        // so the first match shares that hashtag.
        assertFalse(similar.any { it.id == 2 })
        assertEquals("neon", similar.first().hashtag)

        val collections = repository.getListCollection(CollectionType.THEME)
        // Collections keep the server's order, not an alphabetical one.
        assertEquals(listOf("Love", "Neon", "Nature"), collections.first.map { it.name })
        assertEquals("200", collections.second)

        assertEquals(listOf(1, 2), repository.getZipRowList(0).first.take(2).map { it.id })
        assertTrue(repository.getBackgroundOfCollection(0, "love").first.isNotEmpty())
    }
}
