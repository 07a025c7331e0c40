/*
 * Shows a rating prompt anchored to the bottom of the screen and reports the user's choice through
 * two callback properties. The dialog dismisses itself after any of its three taps. The "later"
 * text and the "not like" image both call onClickLater, with true and false respectively. The
 * "like" image calls onClickLike. Both callbacks are cleared when the view is destroyed.
 */
package zipper.lockscreens.customize.wallpaper.ui.rate

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.DialogStarRatingBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class StarRating : BaseDialog() {

    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return DialogStarRatingBinding.inflate(inflater)
    }

    override fun getGravityForDialog(): Int {
        return Gravity.BOTTOM
    }

    override fun initViewAndData(bundle: Bundle?, binding: ViewBinding) {
        binding as DialogStarRatingBinding
        // Back presses and outside taps are ignored, so the dialog closes only through one of the
        // three buttons.
        setCancelable(false)
        // The app name fills the format placeholder in the title string.
        binding.tvTitleRate.text =
            String.format(getString(R.string.txt_enjoy_app), getString(R.string.app_name))
        binding.tvLater.setSafeOnClickListener {
            onClickLater?.invoke(true)
            dismiss()
        }
        binding.imgNotLike.setSafeOnClickListener {
            onClickLater?.invoke(false)
            dismiss()
        }
        binding.imgLike.setSafeOnClickListener {
            onClickLike?.invoke()
            dismiss()
        }
    }

    /**
     * Receives true from the later button and false from the not-like image.
     */
    var onClickLater: ((isInAppReview: Boolean) -> Unit)? = null
    var onClickLike: (() -> Unit)? = null
    override fun onDestroyView() {
        super.onDestroyView()
        onClickLater = null
        onClickLike = null
    }

    companion object
}
