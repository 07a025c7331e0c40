/*
 * Shows a full-screen loading dialog while a reward ad loads, and closes it either on request or
 * after a fixed timeout. onStart strips the window's dim and animation. Each onResume starts a
 * fresh auto-dismiss coroutine on the view lifecycle, and onDestroyView cancels it. The companion
 * helper finds the shown instance by tag in a fragment manager and hides it.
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
import zipper.lockscreens.customize.wallpaper.ui.common.isLiving
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class RewardAdLoadingDialog : BaseDialog() {

    override fun getGravityForDialog(): Int {
        return Gravity.FILL
    }

    override fun makeBinding(inflater: LayoutInflater): LayoutLoadingAdsBinding {
        return LayoutLoadingAdsBinding.inflate(inflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        activity?.myEnableEdgeToEdge()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // No dimming behind the dialog, and a window animation of 0 makes it appear and vanish
            // without any transition.
            setDimAmount(0f)

            val layoutParams = attributes
            layoutParams.windowAnimations = 0
            attributes = layoutParams
        }
    }

    override fun initViewAndData(bundle: Bundle?, binding: ViewBinding) {
        // A non-null bundle means the dialog is being restored, so it closes itself instead of
        // staying on screen.
        if (bundle != null) {
            hideDialog()
        }
    }

    fun hideDialog() {
        // Allowing state loss lets this run after the host's state is saved, and any exception
        // from dismissing is swallowed.
        runCatching { dismissAllowingStateLoss() }
    }

    var autoDismissJob: Job? = null

    override fun onDestroyView() {
        autoDismissJob?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Dismiss automatically if the ad has not taken over in time
        autoDismissJob?.cancel()
        // The previous timer is cancelled first, so each resume restarts a single 8500 ms
        // countdown.
        autoDismissJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(8500)
            hideDialog()
        }
    }

    companion object {

        fun hide(manager: FragmentManager) {
            try {
                // The lookup runs only when the manager passes isLiving, and any exception is
                // printed rather than rethrown.
                if (manager.isLiving()) {
                    val dialog =
                        manager.findFragmentByTag("RewardAdLoadingDialog") as? RewardAdLoadingDialog
                    dialog?.hideDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
