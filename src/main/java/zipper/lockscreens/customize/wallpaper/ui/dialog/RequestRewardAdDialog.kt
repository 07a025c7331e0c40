/*
 * Asks the user, in a dialog anchored to the bottom, whether to watch a rewarded ad. The caller
 * fills title, description, buttonText and onClickWatchAd before the view is built, because
 * initViewAndData copies them into the views only once. Both the close and the watch paths dismiss
 * right away and then drop the callback, so it runs at most once.
 */
package zipper.lockscreens.customize.wallpaper.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.DialogShowRequestRewardBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class RequestRewardAdDialog : BaseDialog() {
    override fun getGravityForDialog(): Int = Gravity.BOTTOM
    var onClickWatchAd: (() -> Unit)? = null
    /**
     * These texts are read only in initViewAndData, so changing them after the view is built has
     * no effect.
     */
    var title = ""
    var description = ""
    var buttonText = ""

    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return DialogShowRequestRewardBinding.inflate(inflater)
    }

    override fun initViewAndData(bundle: Bundle?, binding: ViewBinding) {
        val bindingView = (binding as DialogShowRequestRewardBinding)
        setCancelable(true)
        bindingView.tvTitle.text = title
        bindingView.tvDescription.text = description
        // An empty buttonText keeps the button label from the layout.
        if (buttonText.isNotEmpty()) {
            bindingView.btnWatchAd.text = buttonText
        }
        bindingView.icClose.setSafeOnClickListener {
            // If dismissNow throws, dismissAllowingStateLoss is used instead, so the dialog still
            // closes.
            try {
                dismissNow()
            } catch (e: Exception) {
                e.printStackTrace()
                dismissAllowingStateLoss()
            }
            // Clearing the callback on close means a later watch click cannot trigger the ad.
            onClickWatchAd = null
        }
        // Only a BaseActivity host gets a watch listener; in any other host this code gives the
        // button no action.
        if (activity is BaseActivity<*>) {
            // The callback runs after the dismissal and is then nulled, so a repeated click does
            // nothing more.
            val clickListener: (View) -> Unit = {
                try {
                    dismissNow()
                } catch (e: Exception) {
                    e.printStackTrace()
                    dismissAllowingStateLoss()
                }
                onClickWatchAd?.invoke()
                onClickWatchAd = null
            }
            bindingView.btnWatchAd.setSafeOnClickListener {
                clickListener(bindingView.btnWatchAd)
            }
        }
    }
}
