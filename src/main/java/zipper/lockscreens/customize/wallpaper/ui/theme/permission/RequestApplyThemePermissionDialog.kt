/*
 * Shows a bottom-anchored dialog asking the user to grant permissions for applying a theme, with
 * rounded corners. Agree runs the caller-supplied onClickAgree callback and then dismisses the
 * dialog, while Close only dismisses it. On devices whose manufacturer string contains "xiaomi" in
 * any letter case, extra text lists the device-specific permissions.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.permission

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.RequestPermissionDialogBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class RequestApplyThemePermissionDialog : BaseDialog() {
    /**
     * A null value means Agree only dismisses the dialog.
     */
    var onClickAgree: (() -> Unit)? = null

    override fun getGravityForDialog(): Int {
        return Gravity.BOTTOM
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ViewBinding) {
        // The cast is valid only while makeBinding inflates RequestPermissionDialogBinding; the
        // two must stay in sync.
        binding as RequestPermissionDialogBinding
        binding.constraint.roundCorner(16f)

        binding.btnAgree.setSafeOnClickListener {
            // Invoked before dismissDialog, so the callback runs while the dialog is still
            // visible.
            onClickAgree?.invoke()
            dismissDialog()
        }

        binding.btnClose.setSafeOnClickListener {
            dismissDialog()
        }

        // Xiaomi devices need extra permissions, so list them for the user
        if (Build.MANUFACTURER.lowercase().contains("xiaomi")) {
            // These Xiaomi-only views are changed only in this branch. On other devices they keep
            // whatever visibility and text the layout gives them.
            binding.tvXiaomi.visible()
            binding.tvDescriptionXiaomi.visible()
            binding.tvXiaomi.text = getString(R.string.xiaomi_permission_title)
            // Joins four string resources with newlines, so each permission appears on its own
            // line.
            binding.tvDescriptionXiaomi.text = "${getString(R.string.xiaomi_permission_lock_screen)}\n${getString(R.string.xiaomi_permission_background_windows)}\n${getString(R.string.xiaomi_permission_popup_windows)}\n${getString(R.string.xiaomi_permission_go_back_app)}"
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return RequestPermissionDialogBinding.inflate(inflater)
    }

    companion object
}
