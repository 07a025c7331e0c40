package zipper.lockscreens.customize.wallpaper.ui.common

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette

object ColorImage {
    /**
     * Reads the dominant colour of the bitmap off the main thread; onResult runs on the main
     * thread. A bitmap without a dominant swatch gives black.
     */
    fun getDominantColorFromImage(bitmap: Bitmap, onResult: (Int) -> Unit) {
        Palette.from(bitmap).generate { palette ->
            val color = palette?.dominantSwatch?.rgb ?: Color.BLACK
            onResult(color)
        }
    }

    fun isColorDark(color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) < 0.5
    }
}
