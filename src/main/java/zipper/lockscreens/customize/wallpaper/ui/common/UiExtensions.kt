package zipper.lockscreens.customize.wallpaper.ui.common

import android.app.Activity
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager

fun Activity.isLiving(): Boolean = !isFinishing && !isDestroyed

fun FragmentManager.isLiving(): Boolean = !isDestroyed && !isStateSaved

/**
 * Runs block once: now if the owner is resumed, else at its next resume. Nothing runs if the
 * owner is destroyed first.
 */
fun LifecycleOwner.launchOnceWhenResumed(block: () -> Unit) {
    lifecycleScope.launch {
        withResumed { block() }
    }
}

/**
 * Pads a horizontal pager so that one page of the photo ratio stands in the middle with its
 * neighbours showing at the sides. Applied again whenever the height changes.
 */
fun RecyclerView.setPaddingHorizontalByRatio() {
    val apply = {
        if (height > 0 && width > 0 && DisplayManager.mPhotoRatio > 0f) {
            val pageWidth = (height / DisplayManager.mPhotoRatio).toInt()
            val padding = ((width - pageWidth) / 2).coerceAtLeast(0)
            if (paddingLeft != padding || paddingRight != padding) {
                setPadding(padding, paddingTop, padding, paddingBottom)
            }
        }
    }
    clipToPadding = false
    apply()
    addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop) post { apply() }
    }
}

/**
 * Paints the title with the app's purple-to-pink gradient across the text's width, set again
 * whenever the view's width changes.
 */
fun TextView.setTitleColor() {
    val apply = {
        val textWidth = paint.measureText(text.toString()).coerceAtLeast(1f)
        paint.shader = LinearGradient(
            0f, 0f, textWidth, 0f,
            ContextCompat.getColor(context, R.color.purple_6A52E7),
            ContextCompat.getColor(context, R.color.pink_FE69E4),
            Shader.TileMode.CLAMP
        )
        invalidate()
    }
    setTextColor(ContextCompat.getColor(context, R.color.textTitle))
    apply()
    addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
        if (right - left != oldRight - oldLeft) apply()
    }
}
