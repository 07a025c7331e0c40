/*
 * Shows the screen that follows applying a theme: a rounded thumbnail of the saved theme, a
 * preview button and a native ad slot. A positive myZipId from the intent drives both the
 * thumbnail query and the preview fragment. The native ad is driven by two LiveData streams from
 * the ad manager: one for load status and one for the ad itself. The back and done buttons both go
 * through doFinish, which may show an interstitial first. That interstitial is loaded on each
 * resume.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.success

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager.LoadStatus
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.databinding.ActivityThemeApplySuccessBinding
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.EventRefreshMyZip
import zipper.lockscreens.customize.wallpaper.ui.rate.RatingManager

@AndroidEntryPoint
class ThemeApplySuccessActivity : BaseActivity<ActivityThemeApplySuccessBinding>() {

    private val viewModel : ThemeApplySuccessViewModel by viewModels()

    private val viewModelAd : ThemeApplySuccessAdViewModel by viewModels()

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityThemeApplySuccessBinding) {
        binding.apply {
            // Sets the shared rating flag to true each time this screen is set up.
            RatingManager.canShowRate = true
            // The spacer takes the status bar height, so the content below starts under the system
            // bar.
            spaceStatusBar.updateLayoutParams {
                this.height = DisplayManager.getStatusBarHeight(this@ThemeApplySuccessActivity)
            }

            imageBackground.roundCorner(14f)

            tvTitle.setTitleColor()
            backButton.setSafeOnClickListener {
                doFinish()
            }
            btnDone.setSafeOnClickScaleEffect {
                doFinish()
            }
            btnPreview.setSafeOnClickScaleEffect {
                // The extra defaults to 0 when it is absent, so a missing or non-positive id makes
                // the preview tap do nothing.
                if (intent.getIntExtra("myZipId", 0)>0) {
                    val screenName = intent.getStringExtra("screenName") ?: ""
                    // Previews opened from the custom or zip preview flow carry no content id
                    val contentId = if (screenName == "custom_success" || screenName == "preview_zip") {
                        "none"
                    } else {
                        // For other screens the numeric id becomes the content id, e.g. 42 is
                        // recorded as "42".
                        intent.getIntExtra("myZipId", 0).toString()
                    }
                    viewModel.eventTrackingManager.get().recordPreviewContentEvent(contentId, "zipper", screenName)
                    // The preview fragment goes into previewFrame inside this activity's own
                    // fragment manager.
                    NavigationManager.navigateToThemePreview(
                        R.id.previewFrame,
                        supportFragmentManager,
                        intent.getIntExtra("myZipId", 0)
                    )
                }
            }

            val myZipId = intent.getIntExtra("myZipId", 0)
            // The preview data is requested only for a positive id, so otherwise previewData never
            // supplies a thumbnail here.
            if (myZipId>0) {
                viewModel.getDataForPreview(myZipId)
            }

            viewModel.previewData.observe(this@ThemeApplySuccessActivity) {
                it?.let {
                    val thumbPath = it.theme.thumbPath
                    // An empty thumbPath falls back to a URL built from the theme entity; any
                    // non-empty path is loaded as is.
                    val thumbUrl = if (thumbPath.isEmpty()) {
                        UrlBuilder.getUrl(it.theme)
                    } else {
                        thumbPath
                    }
                    ImageLoader.loadImage(
                        imageBackground,
                        thumbUrl
                    )
                }
            }

            // Posts a refresh event for the my-zip list every time this screen is set up.
            EventHelper.post(EventRefreshMyZip())

            viewModelAd.nativeAdSuccessManager.get().loading.observe(this@ThemeApplySuccessActivity){
                it?.let {
                    // OFF hands the layout to its own off handling, while FAIL stops the loading
                    // indicator and hides the layout but keeps its space.
                    if (it == LoadStatus.OFF) {
                        layoutNative.off()
                    }
                    if (it==LoadStatus.FAIL) {
                        // Locking on the layout keeps stopLoading and invisible together as one
                        // step against other code holding the same lock.
                        synchronized(layoutNative) {
                            layoutNative.stopLoading()
                            layoutNative.invisible()
                        }
                    }
                }
            }

            viewModelAd.nativeAdSuccessManager.get().nativeAds.observe(this@ThemeApplySuccessActivity) {
                it?.let {
                    // Each non-null ad the manager publishes replaces what the layout shows.
                    layoutNative.showAd(it)
                }
            }

            // Both observers are registered before this branch. A disabled config therefore still
            // reaches the status observer as OFF, through postValue on the main thread.
            if (ConfigManager.isOnThemeSetSuccessAdNative) {
                viewModelAd.nativeAdSuccessManager.get().load()
            } else {
                viewModelAd.nativeAdSuccessManager.get().loading.postValue(LoadStatus.OFF)
            }
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityThemeApplySuccessBinding {
        return ActivityThemeApplySuccessBinding.inflate(inflater)
    }

    override fun handleBackPress(): Boolean {
        return true
    }

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("setup_success")
    }

    override fun onScreenEndOfLifecycle() {
        // currentScreenDuration comes from the base activity and is reported under the same screen
        // name as the open event.
        viewModel.eventTrackingManager.get().recordScreenDurationEvent("setup_success", currentScreenDuration)
    }

    override fun doFinish() {
        // With interstitials off, the activity closes at once. Otherwise finish runs only in the
        // callback given to show.
        if (!ConfigManager.isOnInterAdAll) {
            finish()
        } else {
            viewModelAd.interAdAllManager.get().show(this, "apply_theme") {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The load is deferred through postDelayedSkipException, and the config is read only when
        // it runs, so a flag turned off by then skips the load.
        postDelayedSkipException {
            if (ConfigManager.isOnInterAdAll) {
                viewModelAd.interAdAllManager.get().load()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Binding is nullable here, so the native layout is released only if it still exists after
        // super.onDestroy.
        binding?.layoutNative?.release()
    }
}
