/*
 * Two-column grid layout manager that logs and drops index-out-of-bounds errors from layout, and
 * turns a smooth scroll into an instant jump followed by a short animation. The one shared
 * scroller stores the direction in isScrollingUp when it computes its vector, then reads that flag
 * when it picks its speed.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import zipper.lockscreens.customize.wallpaper.Logger

class MyGridLayoutManager(context: Context) : GridLayoutManager(context, 2) {
    private val TAG_NAME: String = "MyGridLayoutManager"
    private val milliSecondsPerInchScrollUp: Float = 25f
    private val milliSecondsPerInchScrollDown: Float = 50f
    private var isScrollingUp: Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // An IndexOutOfBoundsException here is only logged, so that layout pass ends early
            // instead of crashing the app.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.d(TAG_NAME, "meet a IOOBE in RecyclerView")
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val maxSpan = 6
        val jumpSpans = 1
        // Jump close to the start before smooth scrolling so the animation stays short
        var preCalItemBeforePosition: Int = if (findLastVisibleItemPosition() < spanCount * maxSpan) {
            // With spanCount 2, a last visible item below 12 jumps to item 2; otherwise it jumps
            // to item 12, with a 1 pixel offset.
            jumpSpans * spanCount
        } else {
            maxSpan * spanCount
        }
        linearSmoothScroller.targetPosition = position
        scrollToPositionWithOffset(preCalItemBeforePosition, 1)
        startSmoothScroll(linearSmoothScroller)
    }

    private val linearSmoothScroller = object : LinearSmoothScroller(context) {

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            val computeScrollVectorForPosition =
                this@MyGridLayoutManager.computeScrollVectorForPosition(targetPosition)
            // A negative y means the target lies above the current items; a null vector counts as
            // downward.
            isScrollingUp = computeScrollVectorForPosition?.y ?: 0f < 0
            return computeScrollVectorForPosition
        }

        // At 400 dpi this gives 25/400 = 0.0625 ms per pixel upward and 0.125 downward, so upward
        // scrolls run twice as fast.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return if (isScrollingUp) {
                milliSecondsPerInchScrollUp.div(displayMetrics.densityDpi)
            } else {
                milliSecondsPerInchScrollDown.div(displayMetrics.densityDpi)
            }
        }
    }
}
