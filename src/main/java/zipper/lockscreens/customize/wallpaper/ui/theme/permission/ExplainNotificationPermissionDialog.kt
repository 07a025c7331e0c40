/*
 * Shows a bottom-anchored dialog that explains the notification permission. Agree runs the
 * caller-supplied onClickAgree callback and then dismisses the dialog, while Close only dismisses
 * it.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.permission

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.ExplainNotificationPermissionDialogBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class ExplainNotificationPermissionDialog : BaseDialog() {
    /**
     * Assign this before the user can tap Agree. If it is still null, Agree just closes the
     * dialog.
     */
    var onClickAgree: (() -> Unit)? = null

    override fun getGravityForDialog(): Int {
        return Gravity.BOTTOM
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ViewBinding) {
        // The cast holds only because makeBinding inflates this exact binding type. Changing one
        // without the other makes this line throw ClassCastException.
        binding as ExplainNotificationPermissionDialogBinding
        binding.btnAgree.setSafeOnClickListener {
            // The callback runs before dismissDialog, so the caller's action starts while the
            // dialog is still showing.
            onClickAgree?.invoke()
            dismissDialog()
        }

        binding.btnClose.setSafeOnClickListener {
            dismissDialog()
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return ExplainNotificationPermissionDialogBinding.inflate(inflater)
    }

    companion object
}
