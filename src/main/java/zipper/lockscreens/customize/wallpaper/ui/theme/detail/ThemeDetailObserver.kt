/*
 * Adapts a plain lambda to a LiveData Observer, passing each changed value to it.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ThemeDetailObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers of one lambda
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
