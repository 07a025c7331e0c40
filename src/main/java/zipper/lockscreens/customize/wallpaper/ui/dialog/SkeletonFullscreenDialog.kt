/*
 * A loading overlay built on the loading-ads layout that closes itself after a short delay. It
 * can't be cancelled by the user, has no dim or window animation, and sits centred. Each onResume
 * cancels any pending countdown and starts a new coroutine. That coroutine waits the delay read
 * from arguments, or 650 ms by default, then dismisses while allowing state loss.
 */
package zipper.lockscreens.customize.wallpaper.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import zipper.lockscreens.customize.wallpaper.common.utils.mainLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.databinding.LayoutLoadingAdsBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog

class SkeletonFullscreenDialog : BaseDialog() {

    /**
     * Kept so onResume can cancel the previous countdown first; otherwise every resume would add
     * another timer.
     */
    private var autoDismissJob: Job? = null

    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return LayoutLoadingAdsBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ViewBinding) {
        (binding as LayoutLoadingAdsBinding).rootView.setSafeOnClickListener {
            // block touch underneath
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With both flags off, Back and outside taps don't close it, so only the timer or a caller
        // dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setDimAmount(0f)
            // A window animation id of 0 makes the overlay appear and vanish instantly.
            attributes = attributes.apply { windowAnimations = 0 }
        }
    }

    override fun onResume() {
        super.onResume()
        autoDismissJob?.cancel()
        autoDismissJob = mainLaunchSafe {
            // The 650 ms default applies both when arguments is null and when the key is absent.
            val delayMs = arguments?.getLong(ARG_AUTO_DISMISS_AFTER, 650L) ?: 650L
            delay(delayMs)
            // Any exception from the dismiss is discarded, so a late timer can't crash the
            // coroutine.
            runCatching { dismissAllowingStateLoss() }
        }
    }

    override fun getGravityForDialog(): Int {
        return Gravity.CENTER
    }

    companion object {
        private const val ARG_AUTO_DISMISS_AFTER = "AUTO_DISMISS_AFTER"
    }
}
