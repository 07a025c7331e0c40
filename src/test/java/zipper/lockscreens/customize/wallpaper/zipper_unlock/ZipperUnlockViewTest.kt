/*
 * Robolectric tests of ZipperUnlockView on its own. A short drag springs back, while a drag past
 * half the height unzips the view and calls the dismiss listener once. A thumbnail ignores touch,
 * and setData puts each picture of a theme into the matching Lottie layer. Every view is measured
 * and laid out at 400 by 800, so drag positions map onto a known height whose middle is 400.
 */
package zipper.lockscreens.customize.wallpaper.zipper_unlock

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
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
        // Ends at 300, above the middle at 400, so the view must close again to progress 0.
        drag(preview, 120f, 300f)
        // No condition is given and the result is ignored; the call only gives pending work time
        // to run before progress is checked.
        idleMainUntil(1000)
        assertEquals(0f, preview.progress)
        assertFalse(preview.isUnzipped)

        // Ends at 500, past the middle at 400, so the view unzips fully and dismisses exactly
        // once.
        drag(preview, 120f, 500f)
        assertTrue(idleMainUntil { preview.isUnzipped })
        assertEquals(1f, preview.progress)
        assertEquals(1, dismissed)
    }

    @Test
    fun aThumbnailIgnoresTouches() {
        var dismissed = false
        val thumb = view(ZipperUnlockView.Mode.THUMB) { dismissed = true }
        // Even a drag from 120 to the full 800 leaves a thumbnail at progress 0, and its listener
        // is never called.
        drag(thumb, 120f, 800f)
        idleMainUntil(1000)
        assertEquals(0f, thumb.progress)
        assertFalse(dismissed)
    }

    @Test
    fun eachViewDrawsItsOwnThemesPicturesEachInItsPiece() {
        // The zipper animation the server gives, unpacked as the app unpacks it.
        val dir = Files.createTempDirectory("zipper_animation").toFile()
        // Read relative to the working directory, and each entry is written directly under dir by
        // its entry name.
        ZipFile("stubs/server/media/animation/zipper_animation.zip").use { zip ->
            zip.entries().asSequence().forEach { e -> File(dir, e.name).writeBytes(zip.getInputStream(e).readBytes()) }
        }
        // Separate JSON files drive the background, row and lock layers.
        val animation = ZipperAnimationModel(null, "$dir/background.json", "$dir/row.json", "$dir/lock.json")
        val media = "stubs/server/media"
        // The two views differ only in the lock picture; the rest of the set is the same.
        fun shown(lock: String) = view(ZipperUnlockView.Mode.PREVIEW) {}.apply {
            setData(animation, ZipperSetModel("$media/backgrounds/b1.png", lock, "$media/locks/l2.png",
                "$media/locks/l3.png", "$media/locks/l4.png", null, null, null))
        }
        // Takes the first image asset of a layer's composition, and the !! fails the test if the
        // layer has no composition loaded.
        fun ZipperUnlockView.asset(layer: Int) = findViewById<LottieAnimationView>(layer).composition!!.images.values.first()
        // The picture the view draws for its puller.
        fun ZipperUnlockView.puller() = (findViewById<LottieAnimationView>(R.id.lottieViewZipper).drawable as LottieDrawable)
            .getBitmapForId(asset(R.id.lottieViewZipper).id)

        val first = shown("$media/locks/l1.png")
        val second = shown("$media/themes/t1.png")
        // The lock pictures are 16 and 36 wide, so each view's puller bitmap shows it was built
        // from its own theme's picture rather than a shared one.
        assertEquals(16, first.puller()?.width)
        assertEquals(36, second.puller()?.width)
        // The puller and the row are pieces of the frame, so the background shows around them.
        val frame = second.findViewById<LottieAnimationView>(R.id.lottieViewWallpaper).composition!!.bounds.width()
        // The background image spans the whole composition width.
        assertEquals(frame, second.asset(R.id.lottieViewWallpaper).width)
        // The row and puller images stay under a quarter of the frame width.
        assertTrue(second.asset(R.id.lottieViewRow).width < frame / 4)
        assertTrue(second.asset(R.id.lottieViewZipper).width < frame / 4)
    }
}
