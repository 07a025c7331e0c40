/*
 * Shows the screen confirming that a saved zipper item was set up, with a live preview of that
 * item. initViewAndData sizes the status-bar spacer and wires the buttons. It then asks the view
 * model for preview data using an int id from the intent, and builds a ZipperUnlockView inside
 * frameThumb when previewData emits. The back button, the Done button and system back all run one
 * callback that finishes the activity. Screen-open and screen-duration events are both recorded
 * under the "setup_success" key.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.databinding.FragmentCustomSuccessfullyBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.EventRefreshMyZip
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

@AndroidEntryPoint
class MyZipApplySuccessfullyActivity : BaseActivity<FragmentCustomSuccessfullyBinding>() {

    private val viewModel: MyZipApplySuccessfullyViewModel by viewModels()

    private var zipperView: ZipperUnlockView? = null

    /**
     * Enabled from construction; this single instance is added in onResume and removed in onPause,
     * so it intercepts system back only while the activity is resumed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun makeBinding(inflater: LayoutInflater): FragmentCustomSuccessfullyBinding {
        return FragmentCustomSuccessfullyBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentCustomSuccessfullyBinding) {
        // The spacer takes the status bar's height so the title row is laid out below it.
        binding.spaceStatusBar.updateLayoutParams {
            height = DisplayManager.getStatusBarHeight(this@MyZipApplySuccessfullyActivity)
        }

        val title = this.getString(R.string.setup_successfully)
        binding.tvTitle.text = title
        binding.frameThumb.roundCorner(14f)

        binding.tvTitle.setTitleColor()

        binding.backButton.setSafeOnClickListener {
            backPressedCallback.handleOnBackPressed()
        }
        binding.btnPreview.setSafeOnClickScaleEffect() {

        }
        binding.btnDone.setSafeInternetScaleEffectOnClick {
            backPressedCallback.handleOnBackPressed()
        }
        // If the extra is absent, 0 is passed as the id.
        viewModel.getDataForPreview(intent.getIntExtra("KEY_BUNDLE_MY_ZIP_ITEM", 0))
        viewModel.previewData.observe(this) {
            // Preview is drawn in a later post; the posted pair must be non-null here.
            postDelayedSkipException {
                // The view is kept in zipperView so onDestroy can release it after the frame drops
                // its children.
                zipperView = ZipperUnlockView(this).apply {
                    // isPreviewAble is false and the trailing callback ignores both of its
                    // arguments.
                    setupInfo(it!!.first, it.second, binding.frameThumb, isPreviewAble = false) { _, _ -> }
                    binding.frameThumb.addView(this)
                }
            }
        }
        // Posted on each call of initViewAndData, independent of whether preview data ever
        // arrives.
        EventHelper.post(EventRefreshMyZip())
    }

    /**
     * Children are removed from frameThumb first, then the zipper view is destroyed and its
     * reference cleared before the base class tears down.
     */
    override fun onDestroy() {
        (binding as? FragmentCustomSuccessfullyBinding)?.frameThumb?.removeAllViews()
        zipperView?.destroy()
        zipperView = null
        super.onDestroy()
    }



    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get()
            .recordGoToScreenEvent("setup_success")
    }

    /**
     * currentScreenDuration comes from BaseActivity and is reported under the same key as
     * onOpenScreen.
     */
    override fun onScreenEndOfLifecycle() {
        viewModel.eventTrackingManager.get()
            .recordScreenDurationEvent(
                "setup_success",
                currentScreenDuration
            )
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Registered with this activity as lifecycle owner, so it is added again on every resume.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }
}
