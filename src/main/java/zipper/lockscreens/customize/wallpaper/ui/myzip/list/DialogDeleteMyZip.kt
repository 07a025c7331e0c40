/*
 * Centered confirmation dialog for deleting saved zips. It inflates its own binding, styles the
 * title and card, and wires two buttons: Cancel only dismisses, while Delete runs the caller's
 * onClickDelete callback and then dismisses.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.DialogDeleteMyZipBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor

@StabilityInferred(parameters = 0)
class DialogDeleteMyZip : BaseDialog() {
    /**
     * The callback is read when Delete is tapped, so it can be assigned after the dialog is
     * created; if it is still null, Delete behaves like Cancel.
     */
    var onClickDelete: (() -> Unit)? = null
    override fun getGravityForDialog(): Int {
        return Gravity.CENTER
    }

    @SuppressLint("SetTextI18n")
    override fun initViewAndData(savedInstanceState: Bundle?, binding: ViewBinding) {
        // The smart cast holds because makeBinding below always inflates this binding type.
        binding as DialogDeleteMyZipBinding
        binding.tvTitle.text = getString(R.string.are_you_sure_delete) + " "
        binding.tvTitleTwo.setTitleColor()
        binding.constraint.roundCorner(20f)
        binding.btnCancel.setSafeOnClickListener {
            dismissDialog()
        }
        binding.btnDelete.setSafeOnClickListener {
            // The callback runs before dismissDialog, so the caller reacts while the dialog is
            // still showing.
            onClickDelete?.invoke()
            dismissDialog()
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return DialogDeleteMyZipBinding.inflate(inflater)
    }

    companion object
}
