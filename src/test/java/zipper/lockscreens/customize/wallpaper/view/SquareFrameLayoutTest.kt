/*
 * Checks that SquareFrameLayout sets its height to its measured width even when the parent allows
 * less, and that committed string resources resolve under a plain Application.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.app.Application
import android.view.View.MeasureSpec
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zipper.lockscreens.customize.wallpaper.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquareFrameLayoutTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun heightFollowsWidthWhateverTheParentAllows() {
        val layout = SquareFrameLayout(context)
        // The width is exactly 300 and the height at most 120, so a measured height of 300 shows
        // the layout overrides the parent's limit.
        layout.measure(
            MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(120, MeasureSpec.AT_MOST)
        )
        assertEquals(300, layout.measuredWidth)
        assertEquals(300, layout.measuredHeight)
    }

    @Test
    fun committedResourceIdsResolve() {
        assertEquals("Zipper Lock Screen", context.getString(R.string.app_name))
    }
}
