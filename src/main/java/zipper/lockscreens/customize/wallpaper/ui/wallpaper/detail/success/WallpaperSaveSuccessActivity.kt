/*
 * Shows the screen after a wallpaper is saved. It reads the saved wallpaper from the launching
 * intent, loads its image into a rounded preview, and shows a native ad whose state comes from
 * LiveData on the ad view model. Leaving goes through doFinish: when the all-screens interstitial
 * flag is on, that interstitial is shown first and the activity finishes only from its callback.
 * onResume preloads that interstitial after a delay. Entering the screen and the time spent on it
 * are both recorded under the same "setup_success" name that the interstitial placement uses.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityDownloadSuccessBinding
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.rate.RatingManager

@AndroidEntryPoint
class WallpaperSaveSuccessActivity : BaseActivity<ActivityDownloadSuccessBinding>() {
    // Back press is consumed; the screen is left through the back or done buttons
    override fun handleBackPress(): Boolean {
        return true
    }

    /**
     * Both buttons route here. With the interstitial flag off, the activity closes at once;
     * otherwise finish runs only from the show callback, so the screen stays open until that
     * callback fires.
     */
    override fun doFinish() {
        if (!ConfigManager.isOnInterAdAll) {
            finish()
        } else {
            viewModelAd.interAdAllManager.get().show(this, "setup_success") {
                finish()
            }
        }
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityDownloadSuccessBinding) {
        val binding = binding as ActivityDownloadSuccessBinding
        // Sets the shared RatingManager.canShowRate flag to true each time this screen is built.
        RatingManager.canShowRate = true
        // The spacer takes the status bar height so the content below it starts under the status
        // bar.
        binding.spaceStatusBar.run {
            layoutParams = layoutParams.apply {
                height = DisplayManager.getStatusBarHeight(this@WallpaperSaveSuccessActivity)
            }
        }
        binding.tvTitle.setTitleColor()
        binding.btnBack.setSafeOnClickListener {
            doFinish()
        }
        binding.imgDownloaded.roundCorner(14f)
        // The extra is read with the typed getParcelableExtra on API 33 and later, and with the
        // deprecated form before that. runCatching turns any exception during unparcelling into
        // null, and a null or missing model just leaves the preview without an image.
        val bundle = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra("KEY_BUNDLE_WALLPAPER", WallpaperItemModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<WallpaperItemModel>("KEY_BUNDLE_WALLPAPER")
            }
        }.getOrNull()
        if (bundle is WallpaperItemModel) {
            bundle.run {
                ImageLoader.loadImage(binding.imgDownloaded, UrlBuilder.getUrl(this))
            }
        }
        binding.btnDone.setSafeOnClickListener {
            doFinish()
        }
        // OFF hides the native layout through off(). FAIL stops its loading state and makes it
        // invisible, so its space is kept. Other statuses change nothing here.
        viewModelAd.nativeAdSuccessManager.get().loading.observe(this) { loadStatus ->
            if (loadStatus == BaseNativeAdManager.LoadStatus.OFF) {
                binding.layoutNative.off()
            }
            if (loadStatus == BaseNativeAdManager.LoadStatus.FAIL) {
                val layoutNative = binding.layoutNative
                synchronized(layoutNative) {
                    layoutNative.stopLoading()
                    layoutNative.invisible()
                }
            }
        }
        viewModelAd.nativeAdSuccessManager.get().nativeAds.observe(this) {
            // Null emissions are ignored, so a cleared value does not replace an ad already shown.
            if (it == null) {
                return@observe
            }
            binding.layoutNative.showAd(it)
        }
        // Both observers are attached before load is called, so the results it emits are received.
        if (ConfigManager.isOnWallpaperDownSuccessAdNative) {
            viewModelAd.nativeAdSuccessManager.get().load()
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityDownloadSuccessBinding {
        return ActivityDownloadSuccessBinding.inflate(inflater)
    }

    /**
     * The native ad view is released before the base class's teardown runs.
     */
    override fun onDestroy() {
        (binding as? ActivityDownloadSuccessBinding)?.layoutNative?.release()
        super.onDestroy()
    }

    private val viewModelAd: WallpaperSaveSuccessAdViewModel by viewModels()
    private val viewModel: WallpaperSaveSuccessViewModel by viewModels()

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("setup_success")
    }

    override fun onResume() {
        super.onResume()
        // The preload is posted for later instead of running inside onResume itself.
        postDelayedSkipException {
            if (ConfigManager.isOnInterAdAll) {
                viewModelAd.interAdAllManager.get().load()
            }
        }
    }

    /**
     * The duration from getCurrentScreenDuration is logged when the base class's end-of-lifecycle
     * hook fires.
     */
    override fun onScreenEndOfLifecycle() {
        viewModel.eventTrackingManager.get().recordScreenDurationEvent(
            "setup_success",
            getCurrentScreenDuration()
        )
    }
}
