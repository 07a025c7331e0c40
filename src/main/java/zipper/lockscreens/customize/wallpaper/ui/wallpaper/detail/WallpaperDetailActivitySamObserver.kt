/*
 * Adapts a Kotlin function to a LiveData Observer, passing each emitted value straight to that
 * function.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

@Suppress("ClassName")
private class WallpaperDetailActivitySamObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Wrappers around the same function compare equal, so a new wrapper matches one already
     * registered, as when removing it.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
