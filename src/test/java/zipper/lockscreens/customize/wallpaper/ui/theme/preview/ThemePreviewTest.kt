/*
 * Checks the theme preview opened from the detail screen's Preview button. The test waits for a
 * ThemePreviewFragment whose zipper view has been laid out, then confirms the view is in preview
 * mode. It also loads the preview row from the repository and checks that the row's background and
 * zip-row files were downloaded. Synthetic drags on the zipper view then show that a short pull
 * leaves the preview open while a full-height pull closes it.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.preview

import android.os.SystemClock
import android.view.MotionEvent
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailViewHolder
import zipper.lockscreens.customize.wallpaper.ui.theme.passSafeClickInterval
import zipper.lockscreens.customize.wallpaper.ui.theme.tapSecondThemeOfList
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

@RunWith(RobolectricTestRunner::class)
class ThemePreviewTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    /**
     * Sends a down, move and up gesture down the vertical centre line, all sharing one down time
     * and spaced 50 ms apart. It starts at y 10, passes through half of toY and ends at toY. On a
     * view 1000 px high, a 0.2 pull moves 10 → 100 → 200.
     */
    private fun drag(view: ZipperUnlockView, toY: Float) {
        val t = SystemClock.uptimeMillis()
        // x is taken from the view's width, so the view must already be laid out.
        val x = view.width / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0))
    }

    @Test
    fun previewShowsTheThemeZipperAndUnzippingClosesIt() {
        val detail = Robolectric.buildActivity(ThemeDetailActivity::class.java, tapSecondThemeOfList()).setup().get()
        val recyclerView = detail.binding!!.recyclerView
        assertTrue(idleMainUntil(15000) { recyclerView.findViewHolderForAdapterPosition(0) is ThemeDetailViewHolder })
        passSafeClickInterval()
        (recyclerView.findViewHolderForAdapterPosition(0) as ThemeDetailViewHolder).binding.btnPreview.performClick()

        val preview = { detail.supportFragmentManager.fragments.filterIsInstance<ThemePreviewFragment>().firstOrNull() }
        // Waits for a positive height because the drags below are sized from zipperView.height.
        assertTrue(idleMainUntil(20000) { preview()?.zipperView?.height?.let { it > 0 } == true })
        val fragment = preview()!!
        val zipperView = fragment.zipperView!!
        assertEquals(ZipperUnlockView.Mode.PREVIEW, zipperView.mode)
        // The preview runs on a saved preview row of the tapped theme, its files downloaded.
        val row = runBlocking { fragment.viewModel.myZipRepository.get().getItem(fragment.requireArguments().getInt("myZipId")) }!!
        // The preview is saved as its own row, flagged isPreview, that holds the tapped theme "2".
        assertEquals("2", row.theme.id)
        assertTrue(row.isPreview)
        // A length above 0 shows that each file exists and has bytes.
        assertTrue(File(row.theme.background!!.localPath).length() > 0)
        assertTrue(File(row.theme.zipRow!!.itemPath).length() > 0)

        // A short pull closes nothing; pulling it open closes the preview.
        drag(zipperView, zipperView.height * 0.2f)
        // Idles after the short pull so any close it might trigger would run before the check.
        idleMainUntil(1000)
        assertTrue(preview() != null)
        drag(zipperView, zipperView.height.toFloat())
        // The full-height pull closes the preview, so the fragment leaves the fragment manager.
        assertTrue(idleMainUntil(5000) { preview() == null })
    }
}
