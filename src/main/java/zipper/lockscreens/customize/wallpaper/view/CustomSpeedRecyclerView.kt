/*
 * RecyclerView that multiplies fling velocities on both axes by a fixed factor before the normal
 * fling; with the factor at 1.0, velocities pass through unchanged.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CustomSpeedRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val speed: Float = 1.0f;

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return super.fling((velocityX * speed).toInt(), (velocityY * speed).toInt())
    }
}
