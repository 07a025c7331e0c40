/*
 * Hosts the custom zipper-theme editor, where the user picks a background, row style, zip style,
 * sound and home wallpaper and sees a live thumbnail. Tab taps open picker screens or an overlaid
 * fragment, passing the current choice along. Each picker answers through an EventBus event, and
 * the matching onEvent handler writes that choice into ThemeCustomViewModel and rebuilds the
 * preview. previewData drives a ZipperUnlockView in frameThumb; applying or saving captures that
 * frame as a bitmap and hands it to the view model. applyStatus and saveStatus report back,
 * closing the screen on success or showing a toast on failure.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.capture
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickScaleEffect
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityThemeCustomBinding
import zipper.lockscreens.customize.wallpaper.tracking.adjust.AdjustManager
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent.ScreenNameType
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.CustomEvent
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.dialog.RequestRewardAdDialog
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview.CustomFullPreviewFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.permission.ApplyThemePermissionFlow
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

@AndroidEntryPoint
class ThemeCustomActivity : BaseActivity<ActivityThemeCustomBinding>() {
    /**
     * Holds the live thumbnail view; each new preview destroys and replaces it, so at most one
     * instance sits in frameThumb.
     */
    @JvmField
    var zipperView: ZipperUnlockView? = null
    val viewModelAd: ThemeCustomAdViewModel by viewModels()

    val viewModel: ThemeCustomViewModel by viewModels()

    override fun makeBinding(inflater: LayoutInflater): ActivityThemeCustomBinding {
        return ActivityThemeCustomBinding.inflate(inflater)
    }

    /**
     * Created lazily; in the shown code it is only touched in onDestroy, where its fragment list
     * is cleared.
     */
    private val pagerAdapter by lazy {
        ThemeCustomPagerAdapter(supportFragmentManager, lifecycle)
    }

    /**
     * Lazy, so the flow is built on the first Apply tap, when the injected tracking manager from
     * the view model is available.
     */
    private val permissionFlow by lazy {
        ApplyThemePermissionFlow(this, viewModel.eventTrackingManager.get())
    }

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("custom")
    }

    override fun onScreenEndOfLifecycle() {
        viewModel.trackingScreenDuration(ScreenNameType.CUSTOM, getCurrentScreenDuration())
    }

    override fun initViewAndData(bundle: Bundle?, binding: ActivityThemeCustomBinding) {
        // Round the preview, image and bottom panels to a 12 radius.
        binding.layoutBottomView.roundCorner(12f)
        binding.frameThumb.roundCorner(12f)
        binding.image.roundCorner(12f)
        binding.defaultImage.roundCorner(12f)
        // The spacer takes the status bar's height so the header starts below it.
        binding.spaceStatusBar.updateLayoutParams<ViewGroup.LayoutParams> {
            height = DisplayManager.getStatusBarHeight(this@ThemeCustomActivity)
        }
        binding.tvTitle.setTitleColor()

        this.binding?.let {
            it.backButton.setSafeOnClickListener {
                doFinish()
            }
            // Duration is recorded and reset before the overlay opens, so time spent in the full
            // preview is not counted as time on this screen.
            it.btnPreview.setSafeOnClickScaleEffect(onClick = {
                viewModel.trackingScreenDuration(ScreenNameType.CUSTOM, getCurrentScreenDuration())
                resetScreenDuration()
                val customModel = viewModel.getCustomModel()
                try {
                    // The full preview is layered over frameThumbCustom's container and added to
                    // the back stack, so back pops it and returns here with the editor state
                    // intact.
                    val fragment: Fragment = CustomFullPreviewFragment()
                    fragment.arguments = Bundle().apply {
                        putParcelable("KEY_BUNDLE_THEME_ITEM", customModel)
                    }
                    // commitAllowingStateLoss lets the transaction run even if the click lands
                    // after the activity state has been saved.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.frameThemeCustom, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
            // Every picker tab stamps timeStartStep first, then opens its picker inside the
            // callback handed to showInterAll.
            it.tabBackground.setSafeOnClickScaleEffect(onClick = {
                viewModel.timeStartStep = System.currentTimeMillis()
                viewModelAd.showInterAll(this) {
                    viewModel.trackingScreenDuration(ScreenNameType.CUSTOM, getCurrentScreenDuration())
                    resetScreenDuration()
                    val background = viewModel.background
                    try {
                        val selectIntent = Intent(this, SelectBackgroundActivity::class.java)
                        // The current selection travels with the intent so the picker can open on
                        // it; the new pick comes back as an EventChangeBackground event.
                        selectIntent.putExtra("KEY_BUNDLE_BACKGROUND_SELECTED", background)
                        startActivity(selectIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            it.tabRow.setSafeOnClickScaleEffect(onClick = {
                viewModel.timeStartStep = System.currentTimeMillis()
                viewModelAd.showInterAll(this) {
                    viewModel.trackingScreenDuration(ScreenNameType.CUSTOM, getCurrentScreenDuration())
                    resetScreenDuration()
                    val zipRow = viewModel.zipRow
                    try {
                        val selectIntent = Intent(this, SelectRowStyleActivity::class.java)
                        // The chosen row style returns as EventChangeRowStyle.
                        selectIntent.putExtra("KEY_BUNDLE_ROW_STYLE_SELECTED", zipRow)
                        startActivity(selectIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            it.tabZipper.setSafeOnClickScaleEffect(onClick = {
                viewModel.timeStartStep = System.currentTimeMillis()
                viewModelAd.showInterAll(this) {
                    viewModel.trackingScreenDuration(ScreenNameType.CUSTOM, getCurrentScreenDuration())
                    resetScreenDuration()
                    val zipLock = viewModel.zipLock
                    try {
                        val selectIntent = Intent(this, SelectZipStyleActivity::class.java)
                        // The chosen zip style returns as EventChangeZipStyle.
                        selectIntent.putExtra("KEY_BUNDLE_ZIP_LOCK_SELECTED", zipLock)
                        startActivity(selectIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            it.tabSound.setSafeOnClickScaleEffect(onClick = {
                viewModel.timeStartStep = System.currentTimeMillis()
                viewModelAd.showInterAll(this) {
                    viewModel.trackingScreenDuration(ScreenNameType.CUSTOM, getCurrentScreenDuration())
                    resetScreenDuration()
                    val sound = viewModel.sound
                    try {
                        val selectIntent = Intent(this, SelectSoundStyleActivity::class.java)
                        // The chosen sound returns as EventChangeSoundStyle.
                        selectIntent.putExtra("KEY_BUNDLE_SOUND_STYLE_SELECTED", sound)
                        startActivity(selectIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            // The home-wallpaper picker has no screen of its own: it is layered over frameThemeCustom
            // like the full preview, and back (or a pick) returns here.
            it.tabWallpaper.setSafeOnClickScaleEffect(onClick = {
                viewModel.timeStartStep = System.currentTimeMillis()
                viewModelAd.showInterAll(this) {
                    // The pick from this fragment returns as EventChangeBackgroundBehind.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.frameThemeCustom, SelectBackgroundBehindFragment())
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                }
            })

            // Apply and Save are offered in a popup anchored under this button.
            it.btnSave.setSafeOnClickListener { view ->
                showPopupWindow(view)
            }

        }


        // restore the theme passed in by the caller
        val myZipId = intent.getIntExtra("initMyZipId", 0)
        // A missing extra gives 0 for the id and null for the model.
        val initModel = getInitModel()
        viewModel.mMyZipId = myZipId
        // The mInitModel check seeds the selections only once per view model, so when the activity
        // is recreated and the view model survives, the user's edits are not overwritten by the
        // intent.
        if (initModel != null && viewModel.mInitModel == null) {
            viewModel.mInitModel = initModel
            viewModel.background = initModel.background
            viewModel.zipRow = initModel.zipRow
            viewModel.zipLock = initModel.zipLock
            viewModel.sound = initModel.sound
            viewModel.backgroundBehind = initModel.backgroundBehind
        }

        // With a starting theme, the placeholder is hidden and a preview is requested at once;
        // without one, the placeholder stays until previewData delivers a pair.
        if (getInitModel() != null) {
            binding.defaultImage.invisible()
            binding.image.visible()
            viewModel.getDataForPreview()
        }

        // Resetting the value to null consumes the result, so a re-delivered LiveData value after
        // recreation does not close the screen or toast a second time.
        viewModel.applyStatus.observe(this) {
            if (it != null) {
                viewModel.applyStatus.value = null
                // The loading dialog is hidden after a 500 ms delay. A status above zero counts as
                // success and is passed on to finishNonMainActivity; 0 or a negative value shows
                // the setup-failed toast.
                postDelayedSkipException(500L) {
                    LoadingFullscreenDialog.hide(supportFragmentManager)
                    if (it > 0) {
                        AdjustManager.recordApplyTheme()
                        viewModelAd.showInterAll(this) {
                            NavigationManager.finishNonMainActivity(this, it)
                        }
                    } else {
                        Toast.makeText(this, resources.getString(R.string.setup_false), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Mirrors applyStatus for saving: consumed once, then success above zero finishes the
        // screen, and otherwise a save-failed toast is shown.
        viewModel.saveStatus.observe(this) {
            if (it != null) {
                viewModel.saveStatus.value = null
                postDelayedSkipException(500L) {
                    LoadingFullscreenDialog.hide(supportFragmentManager)
                    if (it > 0) {
                        viewModelAd.showInterAll(this) {
                            NavigationManager.finishNonMainActivity(this, it)
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.save_theme_false), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // The preview is rebuilt only when both halves of the pair are present; a pair with either
        // side null leaves the current thumbnail as it is.
        viewModel.previewData.observe(this) {
            if (it.first != null && it.second != null) {
                this.binding?.run {
                    // The old view is destroyed and the frame cleared first, so repeated previews
                    // never stack views in frameThumb.
                    zipperView?.destroy()
                    frameThumb.removeAllViews()
                    zipperView = ZipperUnlockView(
                        frameThumb.context
                    ).apply {
                        setup(ZipperUnlockView.Mode.THUMB, true)
                    }.also {
                        it.addViewToParent(frameThumb)
                    }
                    zipperView?.setData(it.first!!, it.second!!)
                }

            }
        }

        // Loads the rewarded ad ahead of time so it can be ready when showRewardDialog asks to
        // show it.
        postDelayedSkipException {
            if (ConfigManager.isOnCustomAdReward) {
                viewModelAd.rewardedAdManager.get().load("Custom Theme")
            }
        }
    }

    // Offers applying or saving the custom theme below the save button, dimming the screen meanwhile
    private fun showPopupWindow(anchor: View) {
        // Both options are plain TextViews built in code, and their text is reused as the reward
        // dialog's button label.
        val tvApply = TextView(this).apply { text = getString(R.string.apply) }
        val tvSave = TextView(this).apply { text = getString(R.string.save) }
        val content = LinearLayoutCompat(this).apply {
            orientation = LinearLayoutCompat.VERTICAL
            // A white panel, so the options read over the dimmed screen.
            setBackgroundColor(android.graphics.Color.WHITE)
            (16 * resources.displayMetrics.density).toInt().let { setPadding(it, it / 2, it, it / 2) }
            addView(tvApply)
            addView(tvSave)
        }
        // The last argument makes the popup focusable, so a touch outside or back dismisses it and
        // runs the dismiss listener below.
        val popupWindow = PopupWindow(
            content,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // Apply runs in this order: permission flow, then the reward gate, then capture and apply.
        // The popup is dismissed right after the flow starts, without waiting for it.
        tvApply.setSafeOnClickListener {
            permissionFlow.start {
                showRewardDialog(tvApply.text.toString()) {
                    LoadingFullscreenDialog.show(supportFragmentManager)
                    val frameThumb = binding?.frameThumb
                    // A frame with zero width or height has not been laid out, so no capture is
                    // tried and the case is handled as a failure.
                    val bitmap = if (frameThumb != null && frameThumb.width > 0 && frameThumb.height > 0) {
                        frameThumb.capture()
                    } else {
                        null
                    }
                    if (bitmap != null) {
                        // The loading dialog stays up here; the applyStatus observer hides it once
                        // the result arrives.
                        viewModel.applyTheme(bitmap)
                    } else {
                        Toast.makeText(this, getString(R.string.setup_false), Toast.LENGTH_SHORT).show()
                        LoadingFullscreenDialog.hide(supportFragmentManager)
                    }
                    // Runs whether or not the capture succeeded, uploading the profile only when
                    // the stored FCM token is empty.
                    backgroundLaunchSafe {
                        if (appRepository().isProfileFcmTokenEmpty()) {
                            appRepository().uploadCDPProfile()
                        }
                    }
                }
            }
            popupWindow.dismiss()
        }

        // Save skips the permission flow but otherwise follows Apply: reward gate, capture, then
        // saveTheme, with saveStatus hiding the loading dialog.
        tvSave.setSafeOnClickListener {
            showRewardDialog(tvSave.text.toString()) {
                LoadingFullscreenDialog.show(supportFragmentManager)
                val frameThumb = binding?.frameThumb
                val bitmap = if (frameThumb != null && frameThumb.width > 0 && frameThumb.height > 0) {
                    frameThumb.capture()
                } else {
                    null
                }
                if (bitmap != null) {
                    viewModel.saveTheme(bitmap)
                } else {
                    Toast.makeText(this, getString(R.string.save_theme_false), Toast.LENGTH_SHORT).show()
                    LoadingFullscreenDialog.hide(supportFragmentManager)
                }
            }
            popupWindow.dismiss()
        }

        // A half-transparent full-screen view is added to the decor root before the popup shows,
        // to dim everything behind it.
        val rootView = window.decorView.rootView as ViewGroup
        rootView.addView(
            View(this).apply {
                tag = "dimView"
                setBackgroundColor(0x80000000.toInt())
            },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The dim view is found again by its tag and removed on any dismissal, whether from an
        // option tap or a touch outside.
        popupWindow.setOnDismissListener {
            val root = window.decorView.rootView as ViewGroup
            val dimView = root.findViewWithTag<View>("dimView")
            if (dimView != null) {
                root.removeView(dimView)
            }
        }
        popupWindow.showAsDropDown(anchor)
    }

    /**
     * isEditing turns true after any picker event, and then leaving asks for confirmation;
     * discarding finishes through the same showInterAll callback as a clean exit.
     */
    override fun doFinish() {
        if (viewModel.isEditing) {
            DialogDontSaveZipCustom().apply {
                onClickDiscard = {
                    viewModelAd.showInterAll(this@ThemeCustomActivity) {
                        finish()
                    }
                }
            }.show(supportFragmentManager, "DialogDontSaveZipCustom")
        } else {
            viewModelAd.showInterAll(this) {
                finish()
            }
        }
    }

    override fun handleBackPress(): Boolean {
        return true
    }

    override fun onDestroy() {
        // The loading dialog is hidden so it does not outlive the activity if a result never
        // arrived.
        pagerAdapter.fragmentList.clear()
        LoadingFullscreenDialog.hide(supportFragmentManager)
        super.onDestroy()
    }

    /**
     * API 33 and above use the typed getParcelableExtra; older versions use the deprecated form.
     * Any throwable while reading the extra gives null instead of crashing.
     */
    fun getInitModel(): ThemeItemModel? {
        return try {
            if (Build.VERSION.SDK_INT >= 33) {
                intent?.getParcelableExtra("initModel", ThemeItemModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra("initModel")
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * The banner and interstitial loads are posted after each resume, so they repeat every time
     * the screen returns to the foreground while their config flags are on.
     */
    override fun onResume() {
        super.onResume()
        postDelayedSkipException {
            binding?.let {
                it.bannerAd.run {
                    if (ConfigManager.isOnCustomAdBanner) {
                        layoutAd.visible()
                        viewModelAd.bannerAdManager.get().loadAdsBanner(
                            this,
                            false,
                            "custom",
                            this@ThemeCustomActivity,
                            {},
                            {}
                        )
                    }
                }
            }

            if (ConfigManager.isOnInterAdAll) {
                viewModelAd.interAdAllManager.get().load()
            }
        }
    }

    /**
     * Returns the id of the current choice for a step, or an empty string when nothing is chosen;
     * WALLPAPER and any other type fall to the home-wallpaper choice.
     */
    fun getItemTrackingID(type: ThemeCustomType): String {
        return when (type) {
            ThemeCustomType.BACKGROUND -> {
                viewModel.background?.id ?: ""
            }

            ThemeCustomType.ROW_STYLE -> {
                viewModel.zipRow?.id ?: ""
            }

            ThemeCustomType.ZIP_STYLE -> {
                viewModel.zipLock?.id ?: ""
            }

            ThemeCustomType.SOUND_STYLE -> {
                viewModel.sound?.id ?: ""
            }

            else -> viewModel.backgroundBehind?.id ?: ""
        }
    }

    /**
     * With rewarded ads off the action runs at once. Otherwise it runs only if the rewarded ad
     * reports earned as true; closing the dialog or not earning leaves no loading dialog and
     * changes nothing.
     */
    fun showRewardDialog(buttonText: String, function: () -> Unit) {
        if (!ConfigManager.isOnCustomAdReward) {
            function()
            return
        }
        RequestRewardAdDialog().apply {
            title = this@ThemeCustomActivity.getString(R.string.save_zipper_theme_for_free)
            description = this@ThemeCustomActivity.getString(R.string.watch_video_ad_to_save_zipper_theme)
            // this@apply is needed because the method's own buttonText parameter would otherwise
            // shadow the dialog's property.
            this@apply.buttonText = buttonText
            onClickWatchAd = {
                viewModelAd.rewardedAdManager.get().show(this@ThemeCustomActivity, "custom") { _, earned ->
                    if (earned) function()
                }
            }
        }.show(supportFragmentManager, "RequestRewardAdDialog")
    }

    fun getScreenName(): String {
        return intent?.getStringExtra("screenName") ?: ""
    }

    /**
     * The five handlers share one pattern on the main thread: mark the screen edited, store the
     * pick, flag it as edited, rebuild the preview and record a tracking step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventChangeBackground) {
        viewModel.isEditing = true
        viewModel.background = event.selectItem
        viewModel.background?.isEditing = true
        viewModel.getDataForPreview()
        // Only the background event carries a collection name; the other handlers pass null.
        viewModel.trackingCustom(
            getScreenName(), getStepTrackingName(ThemeCustomType.BACKGROUND),
            getItemTrackingID(ThemeCustomType.BACKGROUND), event.collectionName
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventChangeRowStyle) {
        viewModel.isEditing = true
        viewModel.zipRow = event.selectItem
        viewModel.zipRow?.isEditing = true
        viewModel.getDataForPreview()
        viewModel.trackingCustom(
            getScreenName(), getStepTrackingName(ThemeCustomType.ROW_STYLE),
            getItemTrackingID(ThemeCustomType.ROW_STYLE), null
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventChangeZipStyle) {
        viewModel.isEditing = true
        viewModel.zipLock = event.selectItem
        viewModel.zipLock?.isEditing = true
        viewModel.getDataForPreview()
        viewModel.trackingCustom(
            getScreenName(), getStepTrackingName(ThemeCustomType.ZIP_STYLE),
            getItemTrackingID(ThemeCustomType.ZIP_STYLE), null
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventChangeSoundStyle) {
        viewModel.isEditing = true
        viewModel.sound = event.selectItem
        viewModel.sound?.isEditing = true
        viewModel.getDataForPreview()
        viewModel.trackingCustom(
            getScreenName(), getStepTrackingName(ThemeCustomType.SOUND_STYLE),
            getItemTrackingID(ThemeCustomType.SOUND_STYLE), null
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventChangeBackgroundBehind) {
        viewModel.isEditing = true
        viewModel.backgroundBehind = event.selectItem
        viewModel.backgroundBehind?.isEditing = true
        viewModel.getDataForPreview()
        viewModel.trackingCustom(
            getScreenName(), getStepTrackingName(ThemeCustomType.WALLPAPER),
            getItemTrackingID(ThemeCustomType.WALLPAPER), null
        )
    }

    companion object {
        /**
         * Maps an editor step to its tracking step name, with the same fallback to WALLPAPER as
         * getItemTrackingID, so the step name and the item id always describe the same step.
         */
        fun getStepTrackingName(type: ThemeCustomType): CustomEvent.StepNameType {
            return when (type) {
                ThemeCustomType.BACKGROUND -> {
                    CustomEvent.StepNameType.BACKGROUND
                }

                ThemeCustomType.ROW_STYLE -> {
                    CustomEvent.StepNameType.ROW_STYLE
                }

                ThemeCustomType.ZIP_STYLE -> {
                    CustomEvent.StepNameType.ZIP_STYLE
                }

                ThemeCustomType.SOUND_STYLE -> {
                    CustomEvent.StepNameType.SOUND_STYLE
                }

                else -> CustomEvent.StepNameType.WALLPAPER
            }
        }
    }
}
