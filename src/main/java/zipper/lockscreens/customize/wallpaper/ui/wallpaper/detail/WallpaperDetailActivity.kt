package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.enums.ScreenType
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityWallpaperDetailBinding
import zipper.lockscreens.customize.wallpaper.live_wallpaper.WallpaperChangeReceiver
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.ApplyContentEvent
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailAdapter
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailViewHolder
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.permission.ReadWritePermission
import zipper.lockscreens.customize.wallpaper.view.RecyclerViewPager

@AndroidEntryPoint
class WallpaperDetailActivity :
    BaseMviAdActivity<WallDetailViewState,
            WallDetailViewEvent,
            WallDetailViewModel,
            ActivityWallpaperDetailBinding>() {

    private val viewModelAd by viewModels<WallpaperDetailAdViewModel>()
    override val viewModel by viewModels<WallDetailViewModel>()

    private val permissionFlow by lazy { ReadWritePermission(this) }

    override fun makeBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater)
    }

    override fun handleBackPress(): Boolean = true

    private var currentNative: NativeAd? = null

    private var isShowSetupSuccess = false

    private var listAdapter: WallDetailAdapter? = null

    lateinit var wallpaperChangeReceiver: WallpaperChangeReceiver

    private var setupButtonAdJob: Job? = null

    /**
     * List.get throws when currentItemIndex is outside the submitted list, for example before the
     * first submitList or after a shorter one; runCatching turns that, a null list and a
     * non-WallpaperItemModel entry into null.
     */
    val currentItem: WallpaperItemModel?
        get() = runCatching {
            listAdapter?.currentList?.get(viewModel.currentItemIndex) as? WallpaperItemModel
        }.getOrNull()

    /**
     * Returns null for a position that is not laid out, including indexes before 0 or past the
     * end.
     */
    fun getCurrentViewHolder(position: Int = viewModel.currentItemIndex): WallDetailViewHolder? {
        return binding?.recyclerView?.findViewHolderForAdapterPosition(position) as? WallDetailViewHolder
    }

    /**
     * With the interstitial flag on, finish happens only from the ad manager's dismiss callback.
     */
    override fun doFinish() {
        val onDismiss = { finish() }
        if (!ConfigManager.isOnInterAdAll) {
            onDismiss()
        } else {
            viewModelAd.interAdAllManager.get().show(this, "back_home") {
                onDismiss()
            }
        }
    }

    /**
     * A missing item or a device without live-wallpaper support gets the setup error; video items
     * skip the choice dialog and go to the live-wallpaper preview.
     */
    fun handleSettingWallpaper() {
        val currentItem = currentItem
        if (currentItem == null) {
            notifySetupError()
            return
        }
        if (currentItem.isVideo) {
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)) {
                notifySetupError()
                return
            }
            viewModel.previewLiveWallpaper(currentItem)
            return
        }
        val dialog = SetWallpaperDialog()
        dialog.onClickSetWall = {
            viewModel.downloadWallpaper(currentItem, isOpenLiveWallpaper = false)
        }
        dialog.onClickSetZipper = {
            viewModel.changeToLiveWallForOnWallClicked(
                this,
                onNotSupportLiveWallpaper = {
                    notifySetupError()
                }
            )
        }
        dialog.show(supportFragmentManager, "SetWallpaperDialog")
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityWallpaperDetailBinding) {
        ConfigManager.activeInterInDetail = false

        // SDK 33 and later use the typed getParcelableExtra. Any failure while reading the extra
        // leaves item null, so no item is preselected or preloaded.
        val item = try {
            if (Build.VERSION.SDK_INT >= 33) {
                intent?.getParcelableExtra("item", WallpaperItemModel::class.java)
            } else {
                intent?.getParcelableExtra<WallpaperItemModel>("item")
            }
        } catch (t: Throwable) {
            null
        }

        item?.let {
            viewModel.setInitItem(it)
            // Deferred because the adapter is only attached in the runnable posted to recyclerView
            // below; running now would find no view holder.
            postDelayedSkipException {
                checkAndDownloadItem(it)
            }
        }

        intent.getStringExtra("KEY_BUNDLE_COLLECTION_NAME")?.let { collectionName ->
            viewModel.collectionName = collectionName
        }
        binding.run {
            spaceStatusBar.layoutParams = spaceStatusBar.layoutParams.apply {
                height = DisplayManager.getStatusBarHeight(this@WallpaperDetailActivity)
            }

            btnBack.setSafeOnClickListener {
                finishWithAdAll()
            }

            recyclerView.post {
                setupView(recyclerView)
            }
        }

        viewModel.downloadStatus.observe(this) {
            val isOpenLiveWallpaper = it.isOpenLiveWallpaper
            val isNotShowChooseWall = viewModel.checkAndIncreaseDownloadCount()

            // SUCCESS has three outcomes: a toast when the download only feeds a live wallpaper; a
            // direct apply when the choice dialog is skipped or the item is magic; otherwise the
            // choice, or the reminder followed by the live-wallpaper switch.
            if (it.status.type == DownloadStatus.SUCCESS) {
                if (isOpenLiveWallpaper) {
                    Toast.makeText(
                        this,
                        getString(R.string.download_complete),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (isNotShowChooseWall || it.isMagicWallpaper) {
                    lifecycleScope.launch {
                        settings.isUseLiveWallpaper = true
                    }
                    notifyChangeSelectedItem()
                    viewModel.applyWallpaper(this, it.status.getData(), it.isSetBoth)
                } else {
                    // Cleared so the wallpaper-change receiver treats this apply as non-magic.
                    isMagicWallpaper = false
                    if (viewModel.canShowChooseWall) {
                        val dialog = SetWallpaperDialog()
                        dialog.onClickSetWall = {
                            lifecycleScope.launch {
                                settings.isUseLiveWallpaper = false
                            }
                            viewModel.applyWallpaper(this, it.status.getData(), it.isSetBoth)
                        }
                        dialog.onClickSetZipper = {
                            lifecycleScope.launch {
                                settings.isUseLiveWallpaper = true
                            }
                            viewModel.changeToLiveWallForOnWallClicked(
                                this,
                                onNotSupportLiveWallpaper = {
                                    notifySetupError()
                                }
                            )
                        }
                        dialog.show(supportFragmentManager, "SetWallpaperDialog")
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            showReminderSetupDialog {
                                // The choice dialog becomes available only after the reminder
                                // dialog reports back.
                                viewModel.canShowChooseWall = true
                            }
                        }
                        viewModel.changeToLiveWallForOnWallClicked(
                            this,
                            onNotSupportLiveWallpaper = {
                                notifySetupError()
                            }
                        )
                    }
                }
            } else if (it.status.type == DownloadStatus.ERROR) {
                Toast.makeText(
                    this,
                    getString(R.string.download_fail),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (it.status.type == DownloadStatus.DOWNLOADING) {
                showLoadingDialog(it.status.getMessage(), it.status.getProgress())
            }
        }

        viewModel.settingStatus.observe(this) {
            if (it.status == DownloadStatus.SUCCESS) {
                notifyChangeSelectedItem()
                // A magic apply ends with the plain success dialog and no native or reward ad.
                if (viewModel.isMagicWallpaper) {
                    SetupSuccessDialog.show(supportFragmentManager) {
                        sendEventApplyContentSuccess()
                        finishWithAdAll()
                    }
                } else {
                    // The 250 ms delay runs on the main looper, after the current observer
                    // callback has returned.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // A native ad kept from earlier is passed to the dialog only when both
                        // reward flags are on and a reward ad is due; otherwise it is dropped
                        // before the new setup.
                        if (!ConfigManager.isOnRewardInApp || !ConfigManager.isOnRewardInterAdAll
                            || !isNeedToShowRewardAd(shouldCheckFrequency = false)
                        ) {
                            currentNative = null
                        }
                        // Cancels the previous setup so repeated SUCCESS emissions do not stack ad
                        // setups.
                        setupButtonAdJob?.cancel()
                        setupButtonAdJob = lifecycleScope.launchWhenCreated {
                            // When isOnlyShowFullScreenNativeSetupDialog is set, this job does
                            // nothing, so this path shows no success dialog.
                            if (!ConfigManager.isOnlyShowFullScreenNativeSetupDialog) {
                                BaseFullScreenNativeAdManager.setup(binding.nativeFormat,
                                    lifecycleScope,
                                    viewModelAd.nativeAdSetupSuccessWallpaperManager,
                                    onAdSetup = {
                                        it?.let {
                                            currentNative = it
                                        }
                                        if (!isShowSetupSuccess) {
                                            isShowSetupSuccess = true
                                            LoadingFullscreenDialog.hide(supportFragmentManager)
                                            SetupSuccessDialog().setNativeAd(currentNative)
                                                .setRewardAd(viewModelAd.rewardVideoAdWallpaper.get().rewardedAd)
                                                .setOnDismiss {
                                                    showInterstitialAdHome(showLoadingDialog = false) {
                                                        if (viewModel.isNeedToReload) {
                                                            HomeActivity.startActivity(this@WallpaperDetailActivity)
                                                        }
                                                        finishWithAdAll()
                                                    }
                                                }.show(supportFragmentManager, "SetupSuccessDialog")
                                        }
                                    })
                            }
                        }

                    }, 250L)
                }
            } else if (it.status == DownloadStatus.ERROR) {
                SetupSuccessDialog.show(supportFragmentManager) {
                    sendEventApplyContentSuccess()
                    finishWithAdAll()
                }
                notifySetupError()
            } else if (it.status == DownloadStatus.DOWNLOADING) {
                showLoadingDialog(it.getMessage(), it.status.getProgress())
            }
        }

        viewModel.wallpaperItemsModeLiveData.observe(this) {
            listAdapter?.submitList(it)
        }

        viewModel.previewLiveWallpaperStatus.observe(this) {
            try {
                if (it.status.type == DownloadStatus.SUCCESS) {
                    // Without the choice dialog, a successful preview marks the apply as magic in
                    // both the activity and the view model before setup continues.
                    if (!viewModel.canShowChooseWall) {
                        isMagicWallpaper = true
                        viewModel.isMagicWallpaper = true
                        handleSettingWallpaper()
                    } else {
                        handleSettingWallpaper()
                    }
                } else if (it.status.type == DownloadStatus.ERROR) {
                    Toast.makeText(
                        this,
                        getString(R.string.download_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (it.status.type == DownloadStatus.DOWNLOADING) {
                    showLoadingDialog(it.status.getMessage(), it.status.getProgress())
                }
            } catch (exception: Throwable) {
                exception.printStackTraceOnDebug()
            }
        }

        viewModelAd.nativeAdBottomWallpaperManager.get().loading.observe(this) {
            binding.nativeFormat.setupWithLoadingStatus(it)
        }

        viewModelAd.nativeAdBottomWallpaperManager.get().nativeAds.observe(this) {
            // loadMoreFun asks for a forced reload only while no load is in progress, and always
            // returns false.
            binding.nativeFormat.setupWithLoadedNativeAds(it, loadMoreFun = {
                val adManager = viewModelAd.nativeAdBottomWallpaperManager.get()
                adManager.forceReloadAd =
                    adManager.loading.value != BaseNativeAdManager.LoadStatus.LOADING
                false
            })
        }

        // The manager comes from viewModelAd and can still observe an earlier lifecycle; detaching
        // it first leaves this activity as its only owner.
        if (ConfigManager.isOnWallpaperDetailAdNativeBottom) {
            val manager = viewModelAd.nativeAdBottomWallpaperManager.get()
            manager.mLifeCycle?.removeObserver(manager)
            manager.mLifeCycle = lifecycle
            lifecycle.addObserver(manager)
        }

        if (ConfigManager.isOnWallpaperDetailAdNativeBottom) {
            viewModelAd.nativeAdBottomWallpaperManager.get().load()
        } else {
            // With the bottom ad off, OFF is posted so the loading observer above updates
            // nativeFormat without a load.
            viewModelAd.nativeAdBottomWallpaperManager.get().loading.postValue(
                BaseNativeAdManager.LoadStatus.OFF
            )
        }

        postDelayedSkipException {
            listenWallpaperChange()
        }
    }

    /**
     * The receiver field is lateinit, so on the first call unregister throws; runCatchException
     * swallows that, as well as a second unregister of the same receiver.
     */
    private fun listenWallpaperChange() {
        runCatchException({
            wallpaperChangeReceiver.unregister()
        })
        wallpaperChangeReceiver = WallpaperChangeReceiver {
            LoadingFullscreenDialog.hide(supportFragmentManager)
            // Each registration is one-shot: the receiver unregisters itself on the first
            // wallpaper change.
            runCatchException({
                wallpaperChangeReceiver.unregister()
            })

            // A setup-button apply that is not magic shows success here; otherwise success is
            // shown only when the screen type is BOTH.
            if (settings.isOnlyUseSetUpButton && !isMagicWallpaper) {
                notifyChangeSelectedItem()
                showSetupSuccessDialog()
            } else if (settings.screenType.get() == ScreenType.BOTH.type) {
                onSetBothSuccess()
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED)
        // Only API 33 and later take the RECEIVER_NOT_EXPORTED flag; ACTION_WALLPAPER_CHANGED is a
        // system broadcast, so a non-exported receiver still gets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wallpaperChangeReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(wallpaperChangeReceiver, intentFilter)
        }
    }

    private fun showSetupSuccessDialog() {
        // Posted 50 ms later on the main looper, so the loading dialog is hidden and the success
        // dialog shown after the receiver callback returns.
        Handler(Looper.getMainLooper()).postDelayed({
            LoadingFullscreenDialog.hide(supportFragmentManager)
            SetupSuccessDialog().setOnDismiss {
                showInterstitialAdHome(showLoadingDialog = false) {
                    finishWithAdAll()
                }
            }.show(supportFragmentManager, "SetupSuccessDialog")
        }, 50L)
    }

    private fun onSetBothSuccess() {
        showSetupSuccessDialog()
    }

    private fun setupView(recyclerView: RecyclerViewPager) {
        listAdapter =
            WallDetailAdapter(
                this@WallpaperDetailActivity,
                { isMagicWallpaperTemp ->
                    if (!utilities.isNetworkAvailable()) {
                        Toast.makeText(
                            this@WallpaperDetailActivity,
                            getString(R.string.no_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Without a network the click stops before isMagicWallpaper or any
                        // download state changes.
                        return@WallDetailAdapter
                    }

                    isMagicWallpaper = isMagicWallpaperTemp

                    // The three adapter callbacks all bail out when shouldReloadAd is true.
                    if (shouldReloadAd()) return@WallDetailAdapter
                    viewModel.downloadWallpaper(currentItem, isOpenLiveWallpaper = false)
                },
                {
                    if (shouldReloadAd()) return@WallDetailAdapter
                    onViewPhotoClicked()
                },
                { isUseMagicWallpaper, url, view ->
                    if (shouldReloadAd()) return@WallDetailAdapter
                    onPreviewWallpaperClicked(view, this@WallpaperDetailActivity, url,
                        ticket = utilities.getTicket(),
                        currentItemProvider = { currentItem },
                        reloadProvider = {
                            viewModel.reloadIfTicketChanged(utilities.getTicket())
                        },
                        viewModelProvider = { viewModel },
                        fragmentManagerProvider = { supportFragmentManager },
                        onEndActionCallback = {
                            lifecycleScope.launch {
                                // currentItem is read again when the preview animation ends, so it
                                // reflects the page shown at that moment.
                                if (currentItem?.isVideo == true) {
                                    viewModel.previewLiveWallpaper(currentItem!!)
                                } else if (isUseMagicWallpaper) {
                                    MagicWallpaperDialog.show(
                                        this@WallpaperDetailActivity,
                                        supportFragmentManager,
                                    ) {
                                        viewModel.downloadWallpaper(
                                            currentItem,
                                            isOpenLiveWallpaper = false,
                                            isSetBoth = true,
                                            isMagicWallpaper = true
                                        )
                                    }
                                } else {
                                    showReminderSetupDialog {
                                        handleSettingWallpaper()
                                    }
                                }
                            }
                        },
                        checkWaitForReward = {
                            viewModel.waitingForTrackingReward
                                    || viewModel.isWaitingFakeLoadingAd
                        },
                        setWaitingFakeLoadingAd = {
                            viewModel.isWaitingFakeLoadingAd = it
                        }
                    )
                }
            )

        // Posted so the scroll runs after the adapter assignment below has taken effect.
        recyclerView.run {
            post {
                scrollToPosition(viewModel.currentItemIndex)
            }
            setHasFixedSize(true)
            adapter = this@WallpaperDetailActivity.listAdapter
            setTriggerOffset(0.05f)
            setFlingFactor(0.07f)
            // Only a real index change resets the fake-loading wait and loads the new page; a
            // repeated notification for the same page does nothing.
            addOnPageChangedListener { _, newPosition ->
                if (viewModel.currentItemIndex != newPosition) {
                    viewModel.currentItemIndex = newPosition
                    viewModel.isWaitingFakeLoadingAd = false
                    doLaunchAfter(0L) {
                        checkAndDownloadItem(currentItem)
                    }
                }
            }
        }
    }

    private var isFirstChangeItem = true

    private var isFirstShowBottomAd = true


    /**
     * Frees the players of the neighbouring pages; at index 0 the index -1 finds no holder, so
     * that call is a no-op.
     */
    private fun checkAndDownloadItem(item: WallpaperItemModel?) {
        val viewHolder = getCurrentViewHolder()
        getCurrentViewHolder(viewModel.currentItemIndex - 1)?.releaseVideo()
        getCurrentViewHolder(viewModel.currentItemIndex + 1)?.releaseVideo()

        item?.let {
            // The first call after the screen opens skips the shouldReloadAd check, so the initial
            // item always starts loading.
            if (isFirstShowBottomAd) {
                isFirstShowBottomAd = false
            } else if (shouldReloadAd()) {
                viewHolder?.stopVideo()
                return
            }
            // Only a later page change counts as abandoning a download: it is tracked, unless
            // magic, and the shared status is cleared so the observer stops reflecting the
            // previous item.
            if (!isFirstChangeItem) {
                if (!isMagicWallpaper) {
                    viewModel.trackingStopDownload(
                        it.id,
                        reasonId = ContentStopDownloadEvent.MISS_CHANGE_PAGE,
                        collectionName = viewModel.collectionName
                    )
                }
                viewModel.downloadStatus.postValue(EventWrapper(DownloadResource.clear()))
            }
            isFirstChangeItem = false
            // downloadOrPlayItemVideo runs on IO, so the player and sound callbacks switch back to
            // Main before touching views.
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.downloadOrPlayItemVideo(it, needToClearFile = true,
                    onItemVideoPlay = { mediaItem ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            viewHolder?.playVideo(mediaItem, needToReset = false)
                        }
                    },
                    enableSound = {
                        CoroutineScope(Dispatchers.Main).launch {
                            onActionEnableSound()
                        }
                    })
            }
        }
    }

    private fun notifyChangeSelectedItem() {
        // The adapter keeps the selection and the event lets bound view holders update their
        // selected state.
        listAdapter?.selectedPos = viewModel.currentItemIndex
        EventHelper.post(WallDetailAdapter.EventSelectItem(viewModel.currentItemIndex))
    }

    private fun showLoadingDialog(message: String?, progress: Int?) {
        LoadingFullscreenDialog.getInstance(message, progress)
            .show(supportFragmentManager, LoadingFullscreenDialog.TAG)
    }

    private fun hidePermissionDialog() {
        permissionDialog?.run {
            // Only a dialog that is showing and visible is dismissed.
            if (dialog?.isShowing == true && isVisible) {
                dismiss()
            }
        }
    }

    private fun notifySetupError() {
        Toast.makeText(this, getString(R.string.setup_false), Toast.LENGTH_SHORT).show()
    }


    /**
     * Once the setup-success flow has begun, screen duration is no longer recorded.
     */
    override fun onScreenEndOfLifecycle() {
        if (isShowSetupSuccess) return
        viewModel.trackingScreenDuration(
            GoToScreenEvent.ScreenNameType.DETAIL_WALL,
            currentScreenDuration,
        )
    }

    override fun onResume() {
        super.onResume()
        // Deferred so the permission dialog is hidden after the screen is back in front, for
        // example when returning from system settings.
        postDelayedSkipException {
            hidePermissionDialog()
        }
    }

    override fun onDestroy() {
        // Cancelling first keeps a late onAdSetup from showing the success dialog on a destroyed
        // screen.
        setupButtonAdJob?.cancel()

        binding?.nativeFormat?.release()
        // The loading dialog is hidden before super.onDestroy, while the fragment manager is still
        // usable.
        LoadingFullscreenDialog.hide(supportFragmentManager)
        super.onDestroy()
    }

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("detail_wall")
    }

    companion object

    /**
     * EventBus delivers permission dismissal; the denial is recorded for the current item, and
     * nothing happens when there is none.
     */
    @Subscribe
    fun onEvent(event: ReadWritePermission.EventDismissPermission) {
        currentItem?.let {
            viewModel.trackingDownload(
                it.id,
                ApplyContentEvent.DownStateType.PERMISSION_DENY,
                viewModel.collectionName
            )
        }
    }
}
