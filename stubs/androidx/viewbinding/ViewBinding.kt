// Stand-in for androidx.viewbinding (androidx.databinding:viewbinding), which is not served here:
// the interface the generated bindings implement and the child lookup they use.
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

interface ViewBinding {
    val root: View
}

object ViewBindings {
    /** Looks for [id] below each direct child of [rootView], not in [rootView] itself. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, @IdRes id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }
}
