/*
 * Draws a five-step timeline: a horizontal track line through the view's vertical center with
 * evenly spaced circles along it. Circles up to and including the active position get an outline
 * ring and a gradient fill, and later ones get a flat fill. setActivePosition clamps the index and
 * triggers a redraw.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager

class CustomTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val circleCount = 5
    private var activePosition = 0
    private val circleRadius = 16f
    private val outlineRadius = 17f

    private val lineMarginHorizontal = DisplayManager.dpToPx(context, 12f).toFloat()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        color = Color.parseColor("#E4D8FC")
    }

    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DisplayManager.dpToPx(context, 2f).toFloat()
        color = Color.parseColor("#D6CAF9")
    }

    fun setActivePosition(position: Int) {
        // Clamped to 0..4. For example, 7 becomes 4 and every circle is filled, while -1 becomes
        // 0, which still fills the first circle.
        activePosition = position.coerceIn(0, circleCount - 1)
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val totalWidth = width.toFloat()
        // Example: a width of 500 px with a margin of 36 px gives a step of (500 - 72) / 4 = 107
        // px, so the centers sit at 36, 143, 250, 357 and 464.
        val step = (totalWidth - 2 * lineMarginHorizontal) / (circleCount - 1)
        val centerY = height / 2f

        canvas.drawLine(lineMarginHorizontal, centerY, totalWidth - lineMarginHorizontal, centerY, linePaint)

        for (i in 0 until circleCount) {
            val cx = lineMarginHorizontal + i * step

            if (i <= activePosition) {
                // The ring's radius is only one pixel larger than the fill's, so the fill drawn
                // next covers the inner part of the stroke.
                canvas.drawCircle(cx, centerY, outlineRadius, outlinePaint)

                // A new gradient is built for each circle because its endpoints span that circle's
                // own box. The other branch resets the shader to null because both branches share
                // one paint.
                gradientPaint.shader = LinearGradient(
                    cx - circleRadius, centerY - circleRadius,
                    cx + circleRadius, centerY + circleRadius,
                    intArrayOf(Color.parseColor("#A16CFE"), Color.parseColor("#D957FC")),
                    null, Shader.TileMode.CLAMP
                )
                canvas.drawCircle(cx, centerY, circleRadius, gradientPaint)
            } else {
                gradientPaint.shader = null
                gradientPaint.color = Color.parseColor("#E6E6E6")
                canvas.drawCircle(cx, centerY, circleRadius, gradientPaint)
            }
        }
    }
}
