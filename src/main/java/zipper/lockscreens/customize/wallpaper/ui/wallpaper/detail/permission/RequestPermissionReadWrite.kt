/*
 * Shows a centered storage-permission dialog whose description has the app name inserted into its
 * format string. The user closes it only through its two buttons: Agree asks the parent fragment
 * to start the read/write permission request and then dismisses, while Disagree just dismisses.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.permission

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.ReadWritePermissionDialogBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class RequestPermissionReadWrite : BaseDialog() {
    override fun getGravityForDialog(): Int {
        return Gravity.CENTER
    }

    override fun makeBinding(inflater: LayoutInflater): ReadWritePermissionDialogBinding {
        return ReadWritePermissionDialogBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, viewBinding: ViewBinding) {
        val binding = viewBinding as ReadWritePermissionDialogBinding
        // Back presses and outside taps do not close the dialog, so the user must choose a button.
        isCancelable = false
        binding.tvDescription.text =
            String.format(getString(R.string.description_request_permission_storage), getString(R.string.app_name))
        binding.layoutContent.roundCorner(20f)
        binding.btnAgree.setSafeOnClickListener {
            // If the parent is not a RequestPermissionListener, Agree only closes the dialog and
            // no request starts.
            if (parentFragment is RequestPermissionListener) {
                (parentFragment as RequestPermissionListener).onRequestReadWritePermission()
            }
            // Dismissing with state loss allowed avoids a failure when the host state is already
            // saved.
            dismissAllowingStateLoss()
        }
        binding.btnDisagree.setSafeOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.layoutRoot.setSafeOnClickListener { }
    }

    companion object
}
