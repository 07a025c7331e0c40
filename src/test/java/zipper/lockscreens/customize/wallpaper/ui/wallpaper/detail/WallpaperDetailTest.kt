package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import android.view.View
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
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityPreviewWallpaperBinding
import zipper.lockscreens.customize.wallpaper.databinding.ActivityWallpaperListBinding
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

    @Before
    fun setUp() = setOnline(true)

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the catalogue, taps the grid item at [position] and starts the detail screen the tap asked for. */
    private fun openDetailFromList(position: Int, tab: Int = 0): WallpaperDetailActivity {
        val list = Robolectric.buildActivity(WallpaperListActivity::class.java).setup().get()
        val binding = list.binding as ActivityWallpaperListBinding
        assertTrue(idleMainUntil { binding.tabLayout.tabCount > tab && list.listAdapter.itemCount > position })
        if (tab > 0) {
            binding.tabLayout.getTabAt(tab)!!.select()
            assertTrue(idleMainUntil { (list.listAdapter.currentList.firstOrNull() as? WallpaperItemModel)?.isVideo() == true })
        }
        tap(binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView)
        var intent: android.content.Intent? = null
        assertTrue(idleMainUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null })
        assertEquals(WallpaperDetailActivity::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
    }

    private fun WallpaperDetailActivity.pageIds() =
        listAdapter?.currentList.orEmpty().filterIsInstance<WallpaperItemModel>().map { it.id }

    @Test
    fun detailPagesSimilarWallpapersAndPreviewShowsHomeAndLockMockUp() {
        val detail = openDetailFromList(0)
        // The tapped wallpaper first, then the similar ones of its collection ("city").
        assertTrue(idleMainUntil { detail.pageIds().size > 1 })
        assertEquals(listOf("1", "3", "5", "7", "9", "11"), detail.pageIds().take(6))
        assertEquals("1", detail.currentItem?.id)

        assertTrue(idleMainUntil { detail.getCurrentViewHolder() != null })
        tap(detail.getCurrentViewHolder()!!.binding.btnPreview)
        var intent: android.content.Intent? = null
        assertTrue(idleMainUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null })
        assertEquals(WallpaperPreviewActivity::class.java.name, intent!!.component!!.className)

        val preview = Robolectric.buildActivity(WallpaperPreviewActivity::class.java, intent).setup().get()
        val binding = preview.binding as ActivityPreviewWallpaperBinding
        idleMainUntil(2000)
        assertFalse(preview.isFinishing)
        assertEquals(View.VISIBLE, binding.layoutHome.visibility)
        assertEquals(View.VISIBLE, binding.layoutLock.visibility)
        assertTrue(binding.txtTime.text.isNotEmpty())
    }
}
