/*
 * A full-screen, undimmed, unanimated loading overlay for interstitial ads. It dismisses itself
 * one second after each resume. The static hide only finds an instance added under the tag
 * "InterAdLoadingDialog", so showing code must use that tag.
 */
package zipper.lockscreens.customize.wallpaper.ads.loading

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.common.utils.myEnableEdgeToEdge
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.databinding.LayoutLoadingAdsBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog
import zipper.lockscreens.customize.wallpaper.ui.common.isLiving

class InterAdLoadingDialog() : BaseDialog() {

    companion object {
        /**
         * Checks isLiving before the lookup, and prints and absorbs any exception, so callers can
         * invoke it without knowing whether the dialog is showing.
         */
        fun hide(fm: FragmentManager) {
            try {
                if (fm.isLiving()) {
                    val dialog = fm.findFragmentByTag("InterAdLoadingDialog")
                    if (dialog is InterAdLoadingDialog) {
                        dialog.hideDialog()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Holds at most one pending auto-dismiss timer. It is cancelled before a new one starts in
     * onResume and again in onDestroyView, so a timer from an earlier view cannot fire late.
     */
    private var autoDismissJob: Job? = null

    override fun getGravityForDialog(): Int {
        return Gravity.FILL
    }

    fun hideDialog() {
        runCatching {
            // The state-loss variant still dismisses after onSaveInstanceState, and runCatching
            // absorbs failures such as the fragment not being attached.
            dismissAllowingStateLoss()
        }
    }

    override fun initViewAndData(savedInstance: Bundle?, binding: ViewBinding) {
        // A dialog recreated from saved state is dismissed at once instead of being restored.
        if (savedInstance != null) hideDialog()
    }

    override fun makeBinding(inflater: LayoutInflater): LayoutLoadingAdsBinding {
        return LayoutLoadingAdsBinding.inflate(inflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        activity?.myEnableEdgeToEdge()
        setFullScreenDialog()
        return dialog
    }

    override fun onDestroyView() {
        autoDismissJob?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        activity?.myEnableEdgeToEdge()
        autoDismissJob?.cancel()
        // The job runs in the view lifecycle scope, so it also ends when the view is destroyed.
        // Each resume restarts the full 1000 ms: pausing at 600 ms and resuming gives a fresh 1000
        // ms, not the remaining 400.
        autoDismissJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            hideDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists. Dim amount 0 leaves the screen behind
        // undarkened, and windowAnimations = 0 removes the enter and exit animation.
        dialog?.window?.run {
            setDimAmount(0f)
            attributes = attributes.apply {
                windowAnimations = 0
            }
        }
    }
}
