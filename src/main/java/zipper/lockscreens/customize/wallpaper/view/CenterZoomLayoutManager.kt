/*
 * Horizontal LinearLayoutManager that rescales every attached child after each completed layout
 * pass and after each horizontal scroll. Items near the center stay close to full size, and items
 * toward the edges shrink.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CenterZoomLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {

    private val mShrinkAmount = 0.15f

    private val mShrinkDistance = 0.85f

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleChildren()
            return scrolled
        }
        return 0
    }

    // Shrinks each child in proportion to its distance from the horizontal center.
    private fun scaleChildren() {
        val midpoint = width / 2f
        val d0 = mShrinkDistance * midpoint
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childMidpoint = (getDecoratedRight(child!!) + getDecoratedLeft(child)) / 2f
            val d = d0.coerceAtMost(abs(midpoint - childMidpoint))
            // Example: a width of 1000 gives a midpoint of 500 and a d0 of 425. A child centered
            // at 200 is 300 away, so its scale is 1 - 0.15 * 300 / 425 ≈ 0.894. From 425 away
            // outward the scale stays at 0.85.
            val scale = 1f - mShrinkAmount * d / d0
            // A zero width makes d0 zero and the division 0/0, so the NaN case falls back to full
            // size.
            child.scaleX = if (!scale.isNaN()) scale else 1f
            child.scaleY = if (!scale.isNaN()) scale else 1f
        }
    }
}
