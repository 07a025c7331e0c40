/*
 * ConstraintLayout whose height comes only from its width, in a 2:3 portrait shape. Example: 400
 * px wide gives 600 px; for 401 px, integer division gives 1203 / 2 = 601.
 */
package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintLayout2v3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Width 2 to height 3: height is one and a half times the width.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 3 / 2, MeasureSpec.EXACTLY))
    }
}
