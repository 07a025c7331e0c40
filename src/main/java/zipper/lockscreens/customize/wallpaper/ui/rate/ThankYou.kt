/*
 * Shows a cancellable thank-you dialog anchored to the bottom of the screen, with a single confirm
 * button. Confirming dismisses the dialog and then invokes clickClose. A cancel is routed through
 * the same button click, so both paths end in the same callback.
 */
package zipper.lockscreens.customize.wallpaper.ui.rate

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.DialogThankYouBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class ThankYou : BaseDialog() {

    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return DialogThankYouBinding.inflate(inflater)
    }

    override fun getGravityForDialog(): Int {
        return Gravity.BOTTOM
    }

    override fun initViewAndData(bundle: Bundle?, binding: ViewBinding) {
        binding as DialogThankYouBinding
        setCancelable(true)
        binding.btnConfirm.setSafeOnClickListener {
            // Dismissal happens before the callback, so the callback runs after the dialog is
            // already closing.
            dismissDialog()
            clickClose?.invoke()
        }

        // Cancelling the dialog behaves like pressing the confirm button
        dialog?.setOnCancelListener { binding.btnConfirm.performClick() }
    }

    var clickClose: (() -> Unit)? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the caller's lambda once the view is gone.
        clickClose = null
    }

    companion object
}
