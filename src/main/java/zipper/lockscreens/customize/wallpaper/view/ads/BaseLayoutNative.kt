/*
 * A base container for ad layouts that observes a Lifecycle passed to setLifecycle. It stops
 * observing when that lifecycle reaches onDestroy or when the view is detached from its window,
 * whichever happens first.
 */
package zipper.lockscreens.customize.wallpaper.view.ads

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

abstract class BaseLayoutNative @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Stays null until setLifecycle is called; until then, both teardown paths do nothing.
     */
    var mLifecycle: Lifecycle? = null

    final override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        runCatching {
            mLifecycle?.removeObserver(this)
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both teardown paths can run for the same view. runCatching swallows any exception from
        // removeObserver, and the final modifier stops subclasses from skipping this cleanup.
        runCatching {
            mLifecycle?.removeObserver(this)
        }
    }

    fun setLifecycle(lifecycle: Lifecycle) {
        mLifecycle = lifecycle
        lifecycle.addObserver(this)
    }
}
