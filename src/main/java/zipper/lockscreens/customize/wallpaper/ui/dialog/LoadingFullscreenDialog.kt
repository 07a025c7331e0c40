/*
 * Shows a centered, full-screen loading overlay that the user cannot dismiss, with an animation
 * and an optional line of text. Callers either build an instance with getInstance, which packs a
 * message and an optional percentage into the arguments, or use the companion's show, hide and
 * showDownloadSuccess, which look the dialog up in a FragmentManager by the class's simple name.
 * In initViewAndData the window is made full screen, the content panel is rounded and revealed,
 * the text is filled from the arguments, and the animation is either played or frozen.
 */
package zipper.lockscreens.customize.wallpaper.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.LoadingFullscreenDialogBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseDialog
import zipper.lockscreens.customize.wallpaper.ui.common.isLiving

class LoadingFullscreenDialog : BaseDialog() {
    override fun getGravityForDialog(): Int = Gravity.CENTER

    override fun initViewAndData(bundle: Bundle?, binding: ViewBinding) {
        val bindingView = (binding as LoadingFullscreenDialogBinding)
        // Full-screen layout is applied before the panel is styled, and cancellation is turned off
        // here as well as in onCreateDialog.
        setFullScreenDialog()
        setCancelable(false)
        bindingView.constraint.roundCorner(12.0f)
        bindingView.constraint.visible()
        // Text comes only from the arguments, so an instance made without getInstance shows no
        // text.
        showMessage(bindingView)
        // With reduced animations, show a static middle frame instead of playing
        if (AppConfig.reduceAnimation(requireContext())) {
            bindingView.loading.progress = 0.5f
        } else bindingView.loading.playAnimation()
    }

    companion object {
        const val TAG = "LoadingFullscreenDialog"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_PROGRESS = "KEY_PROGRESS"

        /**
         * A loading dialog that shows message and, when progress is given, the percentage done.
         */
        fun getInstance(message: String?, progress: Int?): LoadingFullscreenDialog {
            return LoadingFullscreenDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_MESSAGE, message)
                    // A null progress leaves the key out entirely, which lets showMessage tell "no
                    // progress" apart from 0%.
                    progress?.let { putInt(KEY_PROGRESS, it) }
                }
            }
        }

        /**
         * Closes the loading dialog and tells the user the download is saved.
         */
        fun showDownloadSuccess(manager: FragmentManager) {
            hide(manager)
            postDelayedSkipException {
                Toast.makeText(MyApp.context, R.string.wallpaper_is_saved, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Shows a bare instance with no arguments, so no text appears. Nothing happens if the
         * manager is not living or a dialog already sits under TAG, and runCatching swallows any
         * failure from show.
         */
        fun show(manager: FragmentManager) {
            runCatching {
                // TAG and the class's simple name are the same string, so this check matches the
                // tag used on the next line.
                if (manager.isLiving() && manager.findFragmentByTag(TAG) == null) {
                    LoadingFullscreenDialog().show(manager, LoadingFullscreenDialog::class.java.simpleName)
                }
            }
        }

        /**
         * Looks the dialog up by the class's simple name, so a dialog shown under any other tag is
         * not found and stays open.
         */
        fun hide(manager: FragmentManager) {
            postDelayedSkipException {
                manager.findFragmentByTag(LoadingFullscreenDialog::class.java.simpleName)?.let {
                    // dismissAllowingStateLoss still works after the host's state has been saved;
                    // runCatching discards a failed cast or dismissal.
                    runCatching { (it as DialogFragment).dismissAllowingStateLoss() }
                }
            }
        }
    }

    private fun showMessage(bindingView: LoadingFullscreenDialogBinding) {
        val message = arguments?.getString(KEY_MESSAGE)
        // Bundle.getInt returns 0 for a missing key, so containsKey is checked first to keep
        // progress null when none was passed.
        val progress = arguments?.takeIf { it.containsKey(KEY_PROGRESS) }?.getInt(KEY_PROGRESS)
        if (message == null && progress == null) {
            bindingView.textLoading.gone()
        } else {
            // message "Downloading" with progress 40 gives "Downloading 40%"; progress 40 alone
            // gives "40%"; a message alone is shown unchanged.
            bindingView.textLoading.text = listOfNotNull(message, progress?.let { "$it%" }).joinToString(" ")
            bindingView.textLoading.visible()
        }
    }

    /**
     * Blocks both the back button and taps outside the window from closing the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun makeBinding(inflater: LayoutInflater): ViewBinding {
        return LoadingFullscreenDialogBinding.inflate(inflater)
    }

    override fun onStart() {
        super.onStart()
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.setDimAmount(0f)
    }

    /**
     * The as? cast yields null for a missing or different binding, in which case nothing is hidden
     * before the base teardown.
     */
    override fun onDestroyView() {
        (binding as? LoadingFullscreenDialogBinding)?.constraint?.gone()
        super.onDestroyView()
    }
}
