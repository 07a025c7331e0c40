/*
 * Shows a centered, cancellable confirmation dialog with a back button and a discard button. Back
 * only closes the dialog. Discard calls onClickDiscard first and then closes. In onStart the
 * dialog rounds the corners of its constraint view and switches to full-screen sizing, and this
 * repeats on every start.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.DialogDontSaveZipCustomBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class DialogDontSaveZipCustom : BaseDialog() {
    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return DialogDontSaveZipCustomBinding.inflate(inflater)
    }

    override fun getGravityForDialog(): Int {
        return Gravity.CENTER
    }

    override fun initViewAndData(bundle: Bundle?, binding: ViewBinding) {
        setCancelable(true)
        (this.binding as DialogDontSaveZipCustomBinding?)?.let { it ->
            it.backButton.setSafeOnClickListener {
                dismissDialog()
            }
            it.discardButton.setSafeOnClickListener {
                // A null callback is skipped, but the dialog still dismisses.
                onClickDiscard?.let { it() }
                dismissDialog()
            }
        }
    }

    var onClickDiscard: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        (binding as DialogDontSaveZipCustomBinding?)?.constraint?.apply {
            // The radius value is passed to roundCorner unchanged.
            roundCorner(20f)
        }
        setFullScreenDialog()
    }

    companion object
}
