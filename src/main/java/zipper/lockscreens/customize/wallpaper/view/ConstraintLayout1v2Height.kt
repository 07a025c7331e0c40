package zipper.lockscreens.customize.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintLayout1v2Height @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Width is half the height, so the ratio holds whatever width the parent offers.
        super.onMeasure(MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY), heightMeasureSpec)
    }
}
