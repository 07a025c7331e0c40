/*
 * Shows a bottom-anchored, cancelable dialog with a close button and two choices: set the image as
 * the home wallpaper, or set it as the zipper. The host assigns onClickSetWall and
 * onClickSetZipper, and each button's click is passed to SetWallpaperDialogClickListener with a
 * case id.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.DialogSettingWallpaperBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class SetWallpaperDialog : BaseDialog() {
    var onClickSetWall: (() -> Unit)? = null
    var onClickSetZipper: (() -> Unit)? = null

    /**
     * The binding passed in is the one built by makeBinding, which is why the cast is valid.
     */
    override fun initViewAndData(savedInstanceState: Bundle?, viewBinding: ViewBinding) {
        val binding = viewBinding as DialogSettingWallpaperBinding
        setCancelable(true)
        // Case ids 0, 1 and 2 map to close, set home and set zipper in
        // SetWallpaperDialogClickListener.
        binding.icClose.setSafeOnClickListener(SetWallpaperDialogClickListener(this, 0))

        binding.tvSetHome.setSafeOnClickListener(SetWallpaperDialogClickListener(this, 1))
        binding.tvSetZipper.setSafeOnClickListener(SetWallpaperDialogClickListener(this, 2))
    }

    override fun makeBinding(inflate: LayoutInflater): ViewBinding {
        return DialogSettingWallpaperBinding.inflate(inflate)
    }

    override fun getGravityForDialog(): Int {
        return Gravity.BOTTOM
    }

    companion object
}
