/*
 * Checks the theme catalogue screen against the test content server. The first test waits for four
 * tabs and the first page of ten themes plus a load-more row. It then scrolls until the second
 * page replaces that row, checks that a native ad sits after the first ten themes and binds, and
 * switches to a collection tab. The second test opens the screen offline, checks the no-data
 * layout, goes back online and taps Retry to load the same first page.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.TestServer
import com.google.android.gms.ads.nativead.NativeAd
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.ui.theme.passSafeClickInterval

@RunWith(RobolectricTestRunner::class)
class ThemeListTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    @Test
    fun forYouPagesWithAdsThenCollectionTab() {
        // Network state is set before the activity is built, because the first load happens during
        // setup.
        setOnline(true)
        val activity = Robolectric.buildActivity(ThemeListActivity::class.java).setup().get()
        val binding = activity.binding!!
        // Themes are listed by id and every other row by its class name, so load-more and ad rows
        // show up as "LoadMoreModel" and "NativeAdRemote".
        val shown = { activity.listAdapter.currentList.map { (it as? ThemeItemModel)?.id ?: it.javaClass.simpleName } }
        // A list size of 11 is ten themes plus the trailing load-more row.
        assertTrue(idleMainUntil(15000) { binding.tabLayout.tabCount == 4 && activity.listAdapter.currentList.size == 11 })
        assertEquals(listOf("For you", "Love", "Neon", "Nature"), (0 until 4).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals((1..10).map { "$it" } + "LoadMoreModel", shown())

        // Scrolling to the end shows the next page, with a native ad after the first ten themes.
        assertTrue(idleMainUntil(15000) {
            // The scroll runs inside the predicate, so every poll scrolls again until the next
            // page has replaced the load-more row. That gives 10 themes, 1 ad and 2 new themes, 13
            // rows in all.
            binding.recyclerView.scrollBy(0, 5000)
            shown().size == 13 && "LoadMoreModel" !in shown()
        })
        assertEquals((1..10).map { "$it" } + "NativeAdRemote" + listOf("11", "12"), shown())
        // The second page is requested at offset 10, right after the first ten themes.
        assertTrue(ContentServer.requests.contains("GET /themes?offset=10"))
        // Scrolls to the ad's position, index 10, so its view holder is bound before its title is
        // read.
        binding.recyclerView.scrollToPosition(10)
        assertTrue(idleMainUntil(15000) {
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(10) as? NativeAdListThemeViewHolder
            // The ad row counts as bound once its title shows the headline of the loaded NativeAd.
            holder?.binding?.adTitle?.text == NativeAd.PLACEHOLDER_HEADLINE
        })

        // A collection tab lists that collection's themes only.
        binding.tabLayout.getTabAt(2)!!.select()
        // Tab 2 is "Neon" in the tab order checked above, and its request carries hashtag=neon
        // from offset 0.
        assertTrue(idleMainUntil(15000) { shown() == listOf("2", "5", "8", "11") })
        assertTrue(ContentServer.requests.contains("GET /themes?offset=0&hashtag=neon"))
    }

    @Test
    fun offlineOpenShowsNoDataAndRetryLoads() {
        setOnline(false)
        val activity = Robolectric.buildActivity(ThemeListActivity::class.java).setup().get()
        val binding = activity.binding!!
        // When offline, the list stays empty and the no-data layout is shown.
        assertTrue(idleMainUntil { binding.layoutNoData.rootView.visibility == View.VISIBLE })
        assertEquals(0, activity.listAdapter.itemCount)

        setOnline(true)
        passSafeClickInterval()
        binding.layoutNoData.btnRetry.performClick()
        // After Retry, the same first load happens as online: four tabs and 11 rows. The no-data
        // layout is then gone.
        assertTrue(idleMainUntil(15000) { binding.tabLayout.tabCount == 4 && activity.listAdapter.itemCount == 11 })
        assertEquals(View.GONE, binding.layoutNoData.rootView.visibility)
    }
}
