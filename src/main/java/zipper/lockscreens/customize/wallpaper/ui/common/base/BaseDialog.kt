/*
 * Each dialog makes its binding in onCreateView, receives it in initViewAndData once the view
 * exists, and drops it in onDestroyView. The window is made transparent and sized in onStart, and
 * again whenever full screen is switched on.
 */
package zipper.lockscreens.customize.wallpaper.ui.common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.R

/**
 * Base of the app's dialogs: the view binding, the gravity of the window, a transparent
 * full-width window, and an optional full-screen window.
 */
abstract class BaseDialog : DialogFragment() {

    var binding: ViewBinding? = null

    private var isFullScreen = false

    abstract fun makeBinding(inflater: LayoutInflater): ViewBinding

    abstract fun initViewAndData(savedInstanceState: Bundle?, binding: ViewBinding)

    open fun getGravityForDialog(): Int = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog object is created.
        setStyle(STYLE_NO_TITLE, R.style.AnimationDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = makeBinding(inflater)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { initViewAndData(savedInstanceState, it) }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is built. If setFullScreenDialog() is called
        // before onStart, it finds no window, and this call then applies the full-screen layout.
        applyWindowLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The window fills the screen instead of wrapping its content. */
    fun setFullScreenDialog() {
        isFullScreen = true
        applyWindowLayout()
    }

    fun dismissDialog() {
        // Exceptions here are swallowed, for example when the fragment is no longer attached to a
        // manager.
        runCatching { dismissAllowingStateLoss() }
    }

    private fun applyWindowLayout() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (isFullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(getGravityForDialog())
        }
    }
}
