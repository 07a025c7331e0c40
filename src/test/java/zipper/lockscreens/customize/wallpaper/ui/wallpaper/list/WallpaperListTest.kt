/*
 * Robolectric tests of the wallpaper catalogue screen against the shared test server. The first
 * test checks the four tabs, the first page of ids 1 to 10, the next page fetched on scroll, and
 * the lists behind the Live and Space tabs. The second test opens the screen offline and checks
 * that Retry loads the first page once the app is back online. Every wait goes through
 * idleMainUntil, whose Boolean result is asserted, so a condition that never holds fails the test.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.list

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityWallpaperListBinding
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.tap

@RunWith(RobolectricTestRunner::class)
class WallpaperListTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Only reads TestServer.baseUrl, for the side effect of initialising TestServer once
            // before this class's tests; the value is discarded.
            TestServer.baseUrl
        }
    }

    /**
     * Each test starts online, and the retry test switches the connection off and on itself.
     */
    @Before
    fun setUp() = setOnline(true)

    /**
     * A safe cast inside mapNotNull skips any list entry that is not a WallpaperItemModel, so
     * sizes and ids below count wallpapers alone.
     */
    private fun WallpaperListActivity.items() =
        (0 until listAdapter.itemCount).mapNotNull { listAdapter.currentList[it] as? WallpaperItemModel }

    @Test
    fun catalogueShowsForYouLiveAndCollectionTabs() {
        val activity = Robolectric.buildActivity(WallpaperListActivity::class.java).setup().get()
        val binding = activity.binding as ActivityWallpaperListBinding
        // Tabs and items are awaited together, so neither assertion below runs before both are in
        // place.
        assertTrue(idleMainUntil { binding.tabLayout.tabCount == 4 && activity.items().isNotEmpty() })
        assertEquals(
            listOf("For you", "Live", "City", "Space"),
            (0 until 4).map { binding.tabLayout.getTabAt(it)!!.text.toString() }
        )
        assertEquals((1..10).map { it.toString() }, activity.items().map { it.id })
        // Scrolling to the end of the grid loads the next page.
        binding.recyclerView.scrollBy(0, 10_000)
        // The first page held ids 1 to 10, so 11 items means the page requested with offset=10
        // added exactly one.
        assertTrue(idleMainUntil { activity.items().size == 11 })
        assertTrue("GET /wallpapers?offset=10" in ContentServer.requests)

        // Index 1 is the Live tab, whose list must hold only video items, with ids 9, 10 and 11.
        binding.tabLayout.getTabAt(1)!!.select()
        assertTrue(idleMainUntil { activity.items().map { it.id } == listOf("9", "10", "11") })
        assertTrue(activity.items().all { it.isVideo() })

        // Index 3 is the Space tab, and its request to the server must carry hashtag=space.
        binding.tabLayout.getTabAt(3)!!.select()
        assertTrue(idleMainUntil { activity.items().map { it.id } == listOf("2", "4", "6", "8", "10") })
        assertTrue(ContentServer.requests.any { it.startsWith("GET /wallpapers?") && "hashtag=space" in it })
    }

    @Test
    fun retryOnAListOpenedOfflineLoadsTheFirstPage() {
        // Going offline before the activity is built makes its first load fail, so the no-data
        // layout shows.
        setOnline(false)
        val activity = Robolectric.buildActivity(WallpaperListActivity::class.java).setup().get()
        val binding = activity.binding as ActivityWallpaperListBinding
        assertTrue(idleMainUntil { binding.layoutNoData.rootView.visibility == View.VISIBLE })

        setOnline(true)
        tap(binding.layoutNoData.btnRetry)
        assertTrue(idleMainUntil { binding.tabLayout.tabCount == 4 && activity.items().isNotEmpty() })
        assertEquals((1..10).map { it.toString() }, activity.items().map { it.id })
    }
}
