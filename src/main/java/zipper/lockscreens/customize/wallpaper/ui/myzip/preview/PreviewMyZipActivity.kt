/*
 * Shows one saved zip, passed in the launching intent, as a live ZipperUnlockView inside the
 * thumbnail frame, and lets the user preview, edit or apply it. The model is read again from the
 * intent each time it is needed rather than kept in a field. Applying first runs a permission
 * flow, then shows a fullscreen loading dialog and asks the view model to apply. The applyStatus
 * observer hides that dialog and, on success, opens the success screen and finishes. Each
 * previewData emission rebuilds the zipper view, and an EventRefreshMyZip event requests fresh
 * preview data.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.preview

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityPreviewMyZipBinding
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.myzip.list.EventRefreshMyZip
import zipper.lockscreens.customize.wallpaper.ui.myzip.preview.success.MyZipApplySuccessfullyActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.permission.ApplyThemePermissionFlow
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

@AndroidEntryPoint
class PreviewMyZipActivity : BaseActivity<ActivityPreviewMyZipBinding>() {

    private val viewModelAd: PreviewMyZipAdViewModel by viewModels()

    private val viewModel: PreviewMyZipViewModel by viewModels()

    /**
     * The single live zipper view in frameThumb, kept so it can be destroyed before a replacement
     * is added and again in onDestroy.
     */
    private var zipperView: ZipperUnlockView? = null

    /**
     * Created on first use, which only happens on an Apply tap; it takes its tracking manager from
     * the view model.
     */
    private val permissionFlow by lazy {
        ApplyThemePermissionFlow(
            activity = this,
            eventTrackingManager = viewModel.eventTrackingManager.get()
        )
    }

    override fun handleBackPress(): Boolean {
        return true
    }

    /**
     * finish() only runs inside the callback given to showInterAll, so the screen closes only if
     * that callback is invoked.
     */
    override fun doFinish() {
        viewModelAd.showInterAll(this) {
            finish()
        }
    }

    /**
     * The API 33+ typed overload is used when available, and the deprecated one below it.
     * runCatching turns any read failure into null, so an unreadable extra behaves like a missing
     * one and the null-guarded actions do nothing.
     */
    private fun getInitModel(): MyZipModel? {
        return runCatching {
            if (Build.VERSION.SDK_INT >= 33) {
                intent?.getParcelableExtra("myZipModel", MyZipModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<MyZipModel>("myZipModel")
            }
        }.getOrNull()
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityPreviewMyZipBinding {
        return ActivityPreviewMyZipBinding.inflate(inflater)
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityPreviewMyZipBinding) {
        ConfigManager.activeInterInDetail = false
        // Set status bar height
        run {
            // The spacer is given the status bar height so the content starts below it.
            // Reassigning layoutParams makes the new height take effect.
            val layoutParams = binding.spaceStatusBar.layoutParams
            layoutParams.height = DisplayManager.getStatusBarHeight(this)
            binding.spaceStatusBar.layoutParams = layoutParams
        }

        binding.frameThumb.roundCorner(14f)

        binding.imageThumb.roundCorner(14f)

        // An active zip is marked as such and its Apply turns into an Edit action.
        if (getInitModel()?.isActive == true) {
            binding.tvActive.visible()
            binding.btnApply.text = getString(R.string.edit)
        }

        this@PreviewMyZipActivity.binding?.apply {
            backButton.setSafeOnClickListener {
                doFinish()
            }

            btnEdit.setSafeInternetScaleEffectOnClick {
                goToEditTheme()
            }

            imageThumb.setSafeOnClickListener {
                goToPreview()
            }

            btnPreview.setSafeOnClickScaleEffect {
                goToPreview()
            }

            btnApply.setSafeOnClickScaleEffect {
                // Activity is checked at tap time, so the same button edits an active zip and
                // applies any other.
                if (getInitModel()?.isActive == true) {
                    goToEditTheme()
                } else {
                    // Everything below runs only from the callback passed to start, so nothing is
                    // applied until the permission flow calls it.
                    permissionFlow.start {
                        getInitModel()?.let {
                            // The dialog stays up until the applyStatus observer or onDestroy
                            // hides it.
                            LoadingFullscreenDialog.show(supportFragmentManager)
                            viewModel.applyTheme(it)
                        }
                        // The profile upload check runs even when no model could be read.
                        backgroundLaunchSafe {
                            if (appRepository().isProfileFcmTokenEmpty()) {
                                appRepository().uploadCDPProfile()
                            }
                        }
                    }
                }
            }
        }


        viewModel.applyStatus.observe(this) {
            it?.let {
                // The value is reset to null as soon as it is read, so an already handled result
                // is not handled again when the value is delivered anew. The null it writes is
                // skipped by the let above.
                viewModel.applyStatus.value = null

                // The dialog is hidden after 500 ms in both cases. A false result only hides it
                // and shows nothing else.
                postDelayedSkipException(500) {
                    LoadingFullscreenDialog.hide(supportFragmentManager)
                    if (it) {
                        openApplySuccess()
                    }
                }
            }
        }

        viewModel.previewData.observe(this) {
            val (animationModel, setModel) = it
            postDelayedSkipException(0) {
                this@PreviewMyZipActivity.binding?.apply {
                    // The old view is destroyed and the frame emptied first, so the frame holds
                    // exactly one zipper view after each emission.
                    zipperView?.destroy()
                    frameThumb.removeAllViews()
                    zipperView = ZipperUnlockView(this@PreviewMyZipActivity).also { view ->
                        frameThumb.addView(view)
                        view.setData(animationModel, setModel)
                    }
                }
            }
        }
        // Load preview data
        getInitModel()?.let { model ->
            viewModel.getDataForPreview(model)
        }
    }

    private fun goToPreview() {
        getInitModel()?.let {
            // The preview event is recorded with fixed values before navigating. Without a model,
            // nothing is recorded or opened.
            viewModel.eventTrackingManager.get()
                .recordPreviewContentEvent("none", "zipper", "my_zip")

            NavigationManager.navigateToThemePreview(
                R.id.fragmentPreviewMyZip, supportFragmentManager, it.id
            )
        }
    }

    private fun goToEditTheme() {
        lifecycleScope.launch {
            // Inside lifecycleScope it fetches the current stored zip data, possibly from a null
            // model, and only then opens the editor from the showInterAll callback.
            val updatedMyZipModel = viewModel.getZipData(getInitModel())
            viewModelAd.showInterAll(this@PreviewMyZipActivity) {
                NavigationManager.openEditMyZip(this@PreviewMyZipActivity, updatedMyZipModel)
            }
        }
    }

    private fun openApplySuccess() {
        getInitModel()?.run {
            // Only the zip id is passed to the success screen.
            Intent(this@PreviewMyZipActivity, MyZipApplySuccessfullyActivity::class.java).apply {
                putExtra(
                    "KEY_BUNDLE_MY_ZIP_ITEM",
                    this@run.id
                )
            }.also {
                // A failed start is printed and swallowed. finish() below still runs, so the
                // preview closes either way.
                try {
                    startActivity(
                        it
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, so the banner is reloaded each time the screen returns to the
        // foreground.
        postDelayedSkipException(0) {
            binding?.apply {
                bannerAd.let { bannerAd ->
                    val bannerAdLoadFailedCallback: () -> Unit = HideBannerAdLayout(bannerAd)
                    val bannerAdCloseCallback: () -> Unit = {}

                    // With the flag off, the banner layout is hidden and no load is requested.
                    if (ConfigManager.isOnPreviewMyZipAdBanner) {
                        bannerAd.layoutAd.visible()
                        viewModelAd.bannerAdManager.get().loadAdsBanner(
                            bannerAd,
                            false,
                            "custom",
                            this@PreviewMyZipActivity,
                            bannerAdLoadFailedCallback,
                            bannerAdCloseCallback
                        )
                    } else {
                        bannerAd.layoutAd.gone()
                    }

                }
            }
            // The interstitial is loaded on each resume only while this flag is set.
            if (ConfigManager.isOnInterAdAll) {
                viewModelAd.interAdAllManager.get()
                    .load()
            }


        }
    }

    override fun onDestroy() {
        // The frame is cleared, the zipper view destroyed and its reference dropped, and any
        // loading dialog is hidden so it does not outlive the activity.
        binding?.apply {
            frameThumb.removeAllViews()
        }

        zipperView?.destroy()
        zipperView = null

        LoadingFullscreenDialog.hide(supportFragmentManager)

        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: EventRefreshMyZip) {
        getInitModel()?.let { model ->
            viewModel.getDataForPreview(model)
        }
    }
}
