/*
 * Constraint layout that passes the touch events it sees while intercepting to onInterceptTouch,
 * but never takes those events from its children.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class TouchInterceptorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onInterceptTouch: ((MotionEvent) -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        onInterceptTouch?.invoke(ev)
        // Returning false lets the event continue on to the children as usual.
        return false
    }
}
