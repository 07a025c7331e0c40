/*
 * Horizontal row of small views acting as dots, starting with five. setDots rebuilds the row from
 * scratch for a given count and then reapplies the current active index. setActiveDot stretches
 * the active dot to 36 dp wide with the active drawable, while every other dot stays an 8 dp
 * square with the inactive drawable. The active index survives a rebuild, so it may point past the
 * new count.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.JvmOverloads
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager

class DotIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var dotCount = 5
    private var activeIndex = 0

    private val dotSize = 8f

    private val activeDotWidth = 36f

    init {
        orientation = HORIZONTAL
        setDots(dotCount)
    }

    fun setDots(count: Int) {
        dotCount = count
        removeAllViews()
        for (i in 0 until dotCount) {
            val dot = View(context)
            val params = LayoutParams(
                DisplayManager.dpToPx(context, dotSize),
                DisplayManager.dpToPx(context, dotSize)
            )
            // Four dp on every side puts 8 dp between neighbouring dots.
            val margin = DisplayManager.dpToPx(context, 4f)
            params.setMargins(margin, margin, margin, margin)
            dot.layoutParams = params
            // This background choice is provisional; the setActiveDot call after the loop sets
            // both the size and the drawable of every dot anyway.
            dot.setBackgroundResource(if (i == activeIndex) R.drawable.dot_active else R.drawable.dot_inactive)
            addView(dot)
        }
        setActiveDot(activeIndex)
    }

    fun setActiveDot(index: Int) {
        // No range check is made: an index outside 0 until childCount leaves every dot inactive.
        activeIndex = index
        for (i in 0 until childCount) {
            val dot = getChildAt(i)
            if (i == activeIndex) {
                // The cast relies on each child having been added by setDots with LinearLayout
                // params. Reassigning layoutParams requests a new layout.
                val params = dot.layoutParams as LayoutParams
                params.width = DisplayManager.dpToPx(context, activeDotWidth)
                params.height = DisplayManager.dpToPx(context, dotSize)
                dot.layoutParams = params
                dot.setBackgroundResource(R.drawable.dot_active)
            } else {
                val params = dot.layoutParams as LayoutParams
                params.width = DisplayManager.dpToPx(context, dotSize)
                params.height = DisplayManager.dpToPx(context, dotSize)
                dot.layoutParams = params
                dot.setBackgroundResource(R.drawable.dot_inactive)
            }
        }
    }
}
