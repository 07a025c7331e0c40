package zipper.lockscreens.customize.wallpaper.zipper_unlock

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zipper.lockscreens.customize.wallpaper.idleMainUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZipperUnlockViewTest {

    private fun view(mode: ZipperUnlockView.Mode, onDismiss: () -> Unit) =
        ZipperUnlockView(RuntimeEnvironment.getApplication()).apply {
            setup(mode, true)
            setDismissListener(onDismiss)
            measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
            layout(0, 0, 400, 800)
        }

    private fun drag(view: View, fromY: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200f, fromY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 200f, toY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 200f, toY, 0))
    }

    @Test
    fun aShortPullClosesAgainAndOnlyAPullPastHalfUnzips() {
        var dismissed = 0
        val preview = view(ZipperUnlockView.Mode.PREVIEW) { dismissed++ }
        drag(preview, 120f, 300f)
        idleMainUntil(1000)
        assertEquals(0f, preview.progress)
        assertFalse(preview.isUnzipped)

        drag(preview, 120f, 500f)
        assertTrue(idleMainUntil { preview.isUnzipped })
        assertEquals(1f, preview.progress)
        assertEquals(1, dismissed)
    }

    @Test
    fun aThumbnailIgnoresTouches() {
        var dismissed = false
        val thumb = view(ZipperUnlockView.Mode.THUMB) { dismissed = true }
        drag(thumb, 120f, 800f)
        idleMainUntil(1000)
        assertEquals(0f, thumb.progress)
        assertFalse(dismissed)
    }
}
