/*
 * Reads screen metrics from a context's resources: size in pixels, the status bar height and
 * dp-to-pixel conversion.
 */
package zipper.lockscreens.customize.wallpaper.common.display

import android.content.Context
import android.util.TypedValue

object DisplayManager {
    /**
     * Screen height over width, set once by MyApp at start.
     */
    var mPhotoRatio: Float = 0f

    fun getScreenWidthAndHeight(context: Context): Pair<Int, Int> {
        val metrics = context.resources.displayMetrics
        return Pair(metrics.widthPixels, metrics.heightPixels)
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimension is absent, so the height falls back to 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun dpToPx(context: Context, dp: Float): Int {
        // The fraction is truncated, so 1 dp at density 2.625 gives 2.625 and returns 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }
}
