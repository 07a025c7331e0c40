/*
 * Checks the theme detail screen opened from the list's second theme. It waits for the adapter to
 * hold 11 themes, checks their order and collection, and checks that the similar-themes request
 * reached the content server. It then clicks Edit and reads the started intent to confirm that the
 * customizer opens on the same theme with the expected screen name.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.ThemeCustomActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.passSafeClickInterval
import zipper.lockscreens.customize.wallpaper.ui.theme.tapSecondThemeOfList
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailViewHolder

@RunWith(RobolectricTestRunner::class)
class ThemeDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    @Test
    fun tappedThemeThenSimilarOnesAndEditOpensCustomizer() {
        val detail = Robolectric.buildActivity(ThemeDetailActivity::class.java, tapSecondThemeOfList()).setup().get()
        // Filters out rows that are not themes, so the counts and ids cover themes only.
        val themes = { detail.listAdapter!!.currentList.filterIsInstance<ThemeItemModel>() }
        assertTrue(idleMainUntil(15000) { themes().size == 11 })
        // The tapped theme "2" comes first, and the similar themes follow it.
        assertEquals(listOf("2", "5", "8", "11"), themes().take(4).map { it.id })
        assertTrue(themes().all { it.collectionName == "all" })
        // ContentServer.requests records each request as "METHOD path?query", so this proves the
        // similar list was fetched for id 2.
        assertTrue(ContentServer.requests.contains("GET /themes/similar?id=2"))

        passSafeClickInterval()
        (detail.binding!!.recyclerView.findViewHolderForAdapterPosition(0) as ThemeDetailViewHolder).binding.btnEdit.performClick()
        // Idles so the Edit click can start the customizer before the test reads the started
        // intent.
        idleMainUntil(2000)
        val edit = shadowOf(detail).nextStartedActivity
        assertEquals(ThemeCustomActivity::class.java.name, edit.component!!.className)
        // The customizer receives the theme itself as the "initModel" parcelable, not just its id.
        assertEquals("2", edit.getParcelableExtra("initModel", ThemeItemModel::class.java)!!.id)
        assertEquals("zipper_theme", edit.getStringExtra("screenName"))
    }
}
