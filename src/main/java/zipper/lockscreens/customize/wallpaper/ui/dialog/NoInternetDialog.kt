/*
 * Tells the user the device is offline, offers two actions, and closes itself when connectivity
 * returns. The caller assigns the three callback fields before showing it. initViewAndData starts
 * observing a MyInternet instance tied to this fragment and wires both buttons and the background
 * to close the dialog. onDestroy clears all three callbacks, so the finished fragment keeps no
 * reference to the caller's lambdas.
 */
package zipper.lockscreens.customize.wallpaper.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.common.utils.MyInternet
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.databinding.NoInternetDialogBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

/**
 * NoInternetDialog thong bao mat ket noi
 */

class NoInternetDialog : BaseDialog() {

    override fun getGravityForDialog(): Int = Gravity.CENTER
    var onClickOpenSetting: (() -> Unit)? = null
    var onClickOpenMyZip: (() -> Unit)? = null
    var onNetWorkConnected: (() -> Unit)? = null

    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return NoInternetDialogBinding.inflate(inflater)
    }

    override fun initViewAndData(bundle: Bundle?, binding: ViewBinding) {
        val bindingView = (binding as NoInternetDialogBinding)
        // Unlike the loading dialog, this one can be closed with the back button.
        setCancelable(true)
        context?.let {
            val myInternet = MyInternet(it, true)
            // Only a true value reacts: the dialog is dismissed first and onNetWorkConnected runs
            // afterward. False or null values are ignored.
            myInternet.observe(this@NoInternetDialog) { isOnline ->
                when (isOnline) {
                    true -> {
                        dismiss()
                        onNetWorkConnected?.invoke()
                    }
                    else -> {}
                }
            }
        }
        bindingView.layoutContent.roundCorner(20.0f)
        // The button's callback runs before dismissDialog, so the caller acts while the dialog is
        // still attached.
        bindingView.btnOpenSettings.setSafeOnClickScaleEffect {
            onClickOpenSetting?.invoke()
            dismissDialog()
        }
        bindingView.btnOpenMyZip.setSafeOnClickScaleEffect {
            onClickOpenMyZip?.invoke()
            dismissDialog()
        }
        // A tap on the background closes the dialog without running any callback.
        bindingView.root.setSafeOnClickListener {
            dismissDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onClickOpenSetting = null
        onClickOpenMyZip = null
        onNetWorkConnected = null
    }
}
