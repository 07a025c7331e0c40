/*
 * Displays a saved zipper item and closes through the inter ad. The item id from the intent is
 * sent to the view model, and each previewData value rebuilds a ZipperUnlockView inside
 * frameThumb. onResume preloads the ad. The back and done buttons both call doFinish, which hands
 * finish() to the ad view model as its dismiss callback. onDestroy clears frameThumb and destroys
 * the preview view.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success

import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding

import dagger.hilt.android.AndroidEntryPoint

import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.databinding.FragmentCustomSuccessfullyBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.EventRefreshMyZip
import zipper.lockscreens.customize.wallpaper.ui.rate.RatingManager
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

@AndroidEntryPoint
class CustomSuccessfullyActivity : BaseActivity<FragmentCustomSuccessfullyBinding>() {
    /**
     * Keeps the current preview so it can be removed and destroyed before a new one replaces it,
     * and again in onDestroy.
     */
    var zipperView: ZipperUnlockView? = null
    private val viewModel by viewModels<CustomSuccessfullyViewModel>()
    private val viewModelAd  by viewModels< CustomSuccessAdViewModel>()

    override fun makeBinding(inflater: LayoutInflater) =
        FragmentCustomSuccessfullyBinding.inflate(inflater)

    override fun handleBackPress(): Boolean {
        return true
    }

    override fun onOpenScreen() =
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("custom_success")

    override fun onScreenEndOfLifecycle() =
        viewModel.eventTrackingManager.get().recordScreenDurationEvent("custom_success", currentScreenDuration)

    override fun onResume() {
        super.onResume()
        // Preloads on every resume, deferred by a post, so an ad may be ready by the time doFinish
        // asks for it.
        postDelayedSkipException {
            viewModelAd.loadInterAllIfNeedToLoad()
        }
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentCustomSuccessfullyBinding) {
        RatingManager.canShowRate = true
        binding.apply {
            // The spacer takes the status bar height, so the content below it is pushed clear of
            // the status bar.
            spaceStatusBar.layoutParams = spaceStatusBar.layoutParams.apply {
                height = DisplayManager.getStatusBarHeight(this@CustomSuccessfullyActivity)
            }
            frameThumb.roundCorner(14f)
            tvTitle.setTitleColor()

            backButton.setSafeOnClickListener {
                doFinish()
            }
            btnPreview.setSafeOnClickScaleEffect {
            }
            btnDone.setSafeInternetScaleEffectOnClick {
                doFinish()
            }
        }

        // If the extra is missing, the id falls back to 0, and that value is still passed to
        // getDataForPreview.
        val myZipItemId = intent.getIntExtra("KEY_BUNDLE_MY_ZIP_ITEM", 0)
        viewModel.getDataForPreview(myZipItemId)
        // Fires for each new previewData value; the old view is removed and destroyed first, so
        // previews do not pile up in frameThumb.
        viewModel.previewData.observe(this@CustomSuccessfullyActivity) { (animationModel, setModel) ->
            postDelayedSkipException {
                // The posted block can run after the activity is gone, so this check keeps it from
                // touching views that have been torn down.
                if (!isDestroyed) binding.apply {
                    zipperView?.let {
                        frameThumb.removeView(it)
                        it.destroy()
                    }
                    zipperView = ZipperUnlockView(this@CustomSuccessfullyActivity).apply {
                        setupInfo(
                            animationModel, setModel, frameThumb, isPreviewAble = false
                        ) { view, isSuccess ->
                        }
                        frameThumb.addView(this)
                    }
                }
            }
        }

        EventHelper.post(EventRefreshMyZip())
    }

    override fun doFinish() {
        // With the flag off, finish() runs at once; with it on, it runs from the ad manager's show
        // callback.
        viewModelAd.onAdAllowed(this) {
            finish()
        }
    }

    override fun onDestroy() {
        // Clears the container first, then destroys and drops the preview view, and calls
        // super.onDestroy last.
        binding?.apply {
            frameThumb?.removeAllViews()
        }
        zipperView?.destroy()
        zipperView = null
        super.onDestroy()
    }
}
