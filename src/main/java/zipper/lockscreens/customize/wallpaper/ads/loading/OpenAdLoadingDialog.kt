/*
 * A full-screen-gravity, undimmed, unanimated loading overlay for open ads. It has no timer. It
 * stays up through its first resume and dismisses itself on any later resume, that is, after the
 * host has been paused and come back. The static hide only finds an instance added under the tag
 * "OpenAdLoadingDialog".
 */
package zipper.lockscreens.customize.wallpaper.ads.loading

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import zipper.lockscreens.customize.wallpaper.common.utils.myEnableEdgeToEdge
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.databinding.LayoutLoadingAdsBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog
import zipper.lockscreens.customize.wallpaper.ui.common.isLiving

class OpenAdLoadingDialog() : BaseDialog() {

    companion object {
        fun hide(fm: FragmentManager) {
            try {
                if (fm.isLiving()) {
                    val dialog = fm.findFragmentByTag("OpenAdLoadingDialog")
                    if (dialog is OpenAdLoadingDialog) {
                        dialog.hideDialog()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * This flag is not saved in the bundle, but a restored instance is dismissed in
     * initViewAndData anyway.
     */
    private var isFirstResumed = true

    override fun getGravityForDialog(): Int {
        return Gravity.FILL
    }

    fun hideDialog() {
        runCatching {
            dismissAllowingStateLoss()
        }
    }

    override fun initViewAndData(savedInstance: Bundle?, binding: ViewBinding) {
        if (savedInstance != null) hideDialog()
    }

    override fun makeBinding(inflater: LayoutInflater): LayoutLoadingAdsBinding {
        return LayoutLoadingAdsBinding.inflate(inflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        activity?.myEnableEdgeToEdge()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Example: the dialog is shown and the first onResume clears the flag. Then something
        // pauses the host, and the next onResume dismisses the dialog.
        if (isFirstResumed) {
            isFirstResumed = false
        } else {
            hideDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Same window tweaks as the interstitial overlay: no background dim and no window
        // animation.
        dialog?.window?.run {
            setDimAmount(0f)
            attributes = attributes.apply {
                windowAnimations = 0
            }
        }
    }
}
