/*
 * Extension helpers for views, windows and activities: visibility toggles, rounded clipping, click
 * debouncing with a press-scale effect, and fades that follow the system animator setting. Also
 * covers capturing a view to a bitmap and edge-to-edge window setup. Each fade helper cancels the
 * view's running animation first and resets alpha and scale when it ends, so a view it hid shows
 * at full opacity after visible(). Debounce state lives in each listener's closure, so every setup
 * call starts a fresh interval.
 */
package zipper.lockscreens.customize.wallpaper.common.utils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager

/**
 * Milliseconds. Example: after a click handled at 1000, a click at 1400 is dropped and one at 1700
 * is handled.
 */
private const val SAFE_CLICK_INTERVAL = 600L
private const val DEFAULT_FADE_DURATION = 300L

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibleOrGone(visible: Boolean) {
    if (visible) visible() else gone()
}

/**
 * Both INVISIBLE and GONE read as hidden, but setting true always uses INVISIBLE, which keeps the
 * view's layout space.
 */
var View.isHidden: Boolean
    get() = visibility != View.VISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

/**
 * The isHidden setter already compiles to setHidden(View, boolean), so this function needs another
 * JVM name.
 */
@JvmName("setHiddenState")
fun View.setHidden(hidden: Boolean) {
    isHidden = hidden
}

/**
 * Clips the view to a rounded rectangle; the radius is in dp.
 */
fun View.roundCorner(cornerRadius: Float) {
    // The radius is converted to pixels once, here. Width and height are read on each outline
    // query, so the clip follows resizes.
    val radius = DisplayManager.dpToPx(context, cornerRadius).toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    // Without clipToOutline the outline only shapes shadows and does not clip drawing.
    clipToOutline = true
}

/**
 * A second click within SAFE_CLICK_INTERVAL ms of the last handled one is dropped.
 */
fun View.setSafeOnClickListener(block: (View) -> Unit) {
    // Starts at 0, so the first click passes. Only handled clicks move it forward.
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // Example: with the last handled click at 1000, a click at 1400 is dropped (400 < 600).
        if (now - lastClickTime < SAFE_CLICK_INTERVAL) return@setOnClickListener
        lastClickTime = now
        block(view)
    }
}

/**
 * Safe click with the view scaled down while pressed.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setSafeOnClickScaleEffect(onClick: (View) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        false
    }
    // Replaces any click listener already on the view. The touch listener above only animates.
    setSafeOnClickListener(onClick)
}

fun View.fadeIn(duration: Long = DEFAULT_FADE_DURATION) {
    // Cancelling skips a running fadeOut's end action, which would otherwise hide the view again.
    animate().cancel()
    alpha = 0f
    visible()
    // Resets the start delay and listener that an earlier call may have left on the view's shared
    // animator.
    animate().alpha(1f).setStartDelay(0).setDuration(duration).setListener(null).start()
}

fun View.fadeOut(after: Long = 0L, duration: Long = DEFAULT_FADE_DURATION) {
    animate().cancel()
    // After hiding, alpha goes back to 1, so a later visible() shows the view opaque.
    animate().alpha(0f).setStartDelay(after).setDuration(duration).withEndAction {
        gone()
        alpha = 1f
    }.start()
}

/**
 * Fades only while the system runs animations (the user can turn them off); otherwise the view
 * just shows.
 */
fun View.fadeInDynamic(duration: Long = DEFAULT_FADE_DURATION) {
    // areAnimatorsEnabled is false when the animator duration scale is 0.
    if (ValueAnimator.areAnimatorsEnabled()) fadeIn(duration) else {
        animate().cancel()
        alpha = 1f
        visible()
    }
}

fun View.fadeOutDynamic(duration: Long = DEFAULT_FADE_DURATION, onEnd: (() -> Unit)? = null) {
    animate().cancel()
    // When animations are off, onEnd runs at once, so callers get it on both paths.
    if (!ValueAnimator.areAnimatorsEnabled()) {
        gone()
        onEnd?.invoke()
        return
    }
    animate().alpha(0f).setStartDelay(0).setDuration(duration).withEndAction {
        gone()
        alpha = 1f
        onEnd?.invoke()
    }.start()
}

fun View.fadeAndScaleDownDynamic(onEnd: () -> Unit) {
    animate().cancel()
    if (!ValueAnimator.areAnimatorsEnabled()) {
        gone()
        onEnd()
        return
    }
    // Scales to half size around the view's pivot, then resets alpha and scale once the view is
    // hidden.
    animate().alpha(0f).scaleX(0.5f).scaleY(0.5f).setStartDelay(0).setDuration(DEFAULT_FADE_DURATION)
        .withEndAction {
            gone()
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            onEnd()
        }.start()
}

/**
 * Draws the view into a new bitmap; null while it has no size.
 */
fun View.capture(): Bitmap? {
    // Before layout the size is 0, and createBitmap rejects a zero size.
    if (width <= 0 || height <= 0) return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Draws the view and its children at the view's own origin, leaving out its position in the
    // parent.
    draw(Canvas(bitmap))
    return bitmap
}

/**
 * Content is drawn behind transparent bars; lightDark gives dark bar icons for light content.
 */
fun Window.myEnableEdgeToEdge(
    isEdgeToEdge: Boolean = true,
    lightDark: Boolean = false,
    transparentNavigationBar: Boolean = false,
) {
    // With isEdgeToEdge false the decor fits system windows again, but the bar colours and icon
    // appearance are still changed.
    WindowCompat.setDecorFitsSystemWindows(this, !isEdgeToEdge)
    statusBarColor = Color.TRANSPARENT
    // The navigation bar changes only when asked. The status bar is always made transparent.
    if (transparentNavigationBar) navigationBarColor = Color.TRANSPARENT
    WindowInsetsControllerCompat(this, decorView).apply {
        isAppearanceLightStatusBars = lightDark
        isAppearanceLightNavigationBars = lightDark
    }
}

fun Activity.myEnableEdgeToEdge(
    isEdgeToEdge: Boolean = true,
    lightDark: Boolean = false,
    transparentNavigationBar: Boolean = false,
) {
    window.myEnableEdgeToEdge(isEdgeToEdge, lightDark, transparentNavigationBar)
}

fun Activity.resetTransitions() {
    // Clears the window's shared-element and content transitions, so none are run for this
    // activity.
    window.sharedElementEnterTransition = null
    window.sharedElementReturnTransition = null
    window.enterTransition = null
    window.returnTransition = null
}
