package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityThemeDetailBinding
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailAdapter
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailViewHolder
import zipper.lockscreens.customize.wallpaper.view.RecyclerViewPager

@AndroidEntryPoint
class ThemeDetailActivity : Hilt_ThemeDetailActivity() {

    var isFirstChangeItem = true
    var isFirstShowBottomAd = true
    val viewModelAd: ThemeDetailAdViewModel by viewModels()
    val viewModel: ThemeDetailViewModel by viewModels()
    var listAdapter: ThemeDetailAdapter? = null
    var setupButtonAdJob: Job? = null
    var currentNative: NativeAd? = null

    /**
     * Returns null when the row isn't laid out or holds something other than a theme page, such as
     * an ad.
     */
    fun getCurrentViewHolder(currentPosition: Int = viewModel.currentItemIndex): ThemeDetailViewHolder? {
        val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(currentPosition)
        if (holder is ThemeDetailViewHolder) return holder
        return null
    }

    val currentItem: ThemeItemModel?
        get() {
            try {
                // An index past the end of the list throws. It is caught and the getter returns
                // null, as it does for a non-theme entry.
                val item = listAdapter?.currentList?.get(viewModel.currentItemIndex)
                if (item is ThemeItemModel) {
                    return item
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null
        }

    var startTimeLoadPreview = System.currentTimeMillis()
    val permissionFlow by lazy {
        PermissionManager.setupPermissionLauncher(
            activity = this,
            displayName = getString(R.string.request_permission_wallpaper_message),
            launchType = PermissionHelper.LuncherType.LaunchForWallPaper,
            allowSystemPopup = ConfigManager.activeAllowSystemPopupPermission,
            allowCustomPopup = ConfigManager.activeAllowCustomPopupPermission
        )
    }
    val inputItem: ThemeItemModel?
        get() {
            return try {
                val intent = intent
                // The typed overload is used from TIRAMISU on, and the untyped one before it. Any
                // failure yields null, so the screen opens without an input item.
                val item: ThemeItemModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra(
                        "item",
                        ThemeItemModel::class.java
                    )
                } else {
                    intent?.getParcelableExtra("item")
                }

                item
            } catch (ex: Throwable) {
                null
            }
        }

    /**
     * Finishing waits until the interstitial flow completes.
     */
    override fun doFinish() {
        viewModelAd.showInterAll(this) {
            super.doFinish()
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityThemeDetailBinding =
        ActivityThemeDetailBinding.inflate(inflater)

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityThemeDetailBinding) {

        // This is reset on every entry. The delayed showInterADs call only shows an interstitial
        // if the flag has become true again by then.
        ConfigManager.activeInterInDetail = false

        // lấy input
        inputItem?.let { item ->
            viewModel.listData.clear()
            viewModel.listData.add(item)
        }

        val layoutParams = binding.spaceStatusBar.layoutParams
        layoutParams.height = DisplayManager.getStatusBarHeight(this)
        binding.spaceStatusBar.layoutParams = layoutParams

        // setup btn back
        binding.btnBack.setSafeOnClickListener {
            finish()
        }

        val recyclerView = binding.recyclerView
        // Setup runs on a posted message. The null check keeps the adapter and its listeners from
        // being created twice.
        recyclerView.post {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )

            if (listAdapter == null) {
                val adapter = ThemeDetailAdapter()
                listAdapter = adapter

                adapter.setOnEventListener(object : ThemeDetailAdapter.ViewHolderEventListener {
                    override fun onShowButtonApply(isError: Boolean) {
                        setupButtonApply(isError)
                    }

                    override fun onHideButtonApply() {
                        setupButtonApply(null)
                    }

                    override fun onNextItemNativeAd() {
                        // The visibility update is deferred by 100 ms instead of running
                        // immediately.
                        postDelayedSkipException(100) {
                            updateNativeAdsVisibleStatus()
                        }
                    }

                    override fun onPreviousItemNativeAd() {
                        postDelayedSkipException(100) {
                            updateNativeAdsVisibleStatus()
                        }
                    }
                })

                adapter.setOnPageEventListener(object : RecyclerViewPager.OnPageChangedListener {
                    override fun OnPageChanged(oldPosition: Int, newPosition: Int) {
                        viewModel.updatePageSelected(newPosition)
                        updateNativeAdsVisibleStatus()
                    }
                })
                recyclerView.setAdapter(adapter)

                recyclerView.setOffscreenPageLimit(1)
            }
        }

        viewModel.themeItemModeLiveData.observe(this) {
            if (!isFinishing && !isDestroyed) {
                // A fresh copy is submitted so the adapter diffs against a new instance. Passing
                // the same mutable list again would be treated as unchanged.
                listAdapter?.submitList(viewModel.listData.toMutableList())
                notifySelectedItem()
            }
        }

        viewModel.applyStatus.observe(this) { status ->
            if (!isFinishing && !isDestroyed) {
                when (status) {
                    is ErrorIdle -> {
                        getCurrentViewHolder()?.updateProgressButtonApply(false)
                    }

                    is StartLoading -> {
                        getCurrentViewHolder()?.updateProgressButtonApply(true)
                    }

                    is CompleteApplySuccess -> {
                        getCurrentViewHolder()?.updateProgressButtonApply(null)

                        // The Ig path opens its helper directly and skips the interstitial, the
                        // permission flow and the success screen.
                        if (status.isIg()) {
                            status.modelIsIg?.let { item ->
                                WallpaperInsHelper.open(this, item)
                            }
                        } else {
                            // Order matters here: interstitial first, then the wallpaper
                            // permission, and the success screen opens only after permission is
                            // granted.
                            viewModelAd.showInterAll(this) {
                                permissionFlow.startPermissionLaunch {
                                    ApplyThemeSuccessActivity.open(this, status.isLockscreen())
                                }
                            }
                        }
                    }

                    is ErrorAndRetry -> {
                        getCurrentViewHolder()?.updateProgressButtonApply(
                            isError = true,
                            retryHandle = {
                                status.retry()
                            }
                        )
                    }
                }
            }
        }

        viewModel.previewStatus.observe(this) { modelIndex ->
            if (!isFinishing && !isDestroyed) {
                // Any status without data marks the start of a load and shows the progress state
                // on the current page.
                if (modelIndex !is PreviewHelper.ModelIndexHasData) {
                    // lưu thời gian start
                    startTimeLoadPreview = System.currentTimeMillis()

                    getCurrentViewHolder()?.updateProgressButtonApply(true)
                } else {
                    // Results for any page other than the current one are dropped, so a preview
                    // finishing after the user scrolled away never touches the visible button.
                    if (modelIndex.index == viewModel.currentItemIndex) {
                        Log.d("NGON", "Full coroutine preview finished and ready!!!")
                        if (modelIndex.haveData) {
                            getCurrentViewHolder()?.updateProgressButtonApply(null)

                            Log.d(
                                "NGON",
                                "Full coroutine preview finished and ready!!! ${(System.currentTimeMillis() - startTimeLoadPreview)}!!!"
                            )

                            // add tracking event trong trường hợp preview load lên có delay
                            if ((System.currentTimeMillis() - startTimeLoadPreview) < 750) {
                                viewModel.trackingValidShowPreview(true)
                            } else {
                                viewModel.trackingValidShowPreview(false)
                            }
                        } else {
                            getCurrentViewHolder()?.updateProgressButtonApply(false)
                        }
                    }
                }
            }
        }

        viewModelAd.nativeAdBottomThemeManager.get().loading.observe(this) {
            when (it) {
                BaseNativeAdManager.LoadStatus.OFF -> {
                    binding.nativeFormat.gone()
                }

                BaseNativeAdManager.LoadStatus.FAIL -> {
                    // nếu lỗi thì gone container thôi - không visible nữa nha
                    binding.nativeFormat.gone()
                }

                BaseNativeAdManager.LoadStatus.LOADING -> {
                    if (ConfigManager.isOnThemeDetailAdNativeBottom) {
                        binding.nativeFormat.showLoading()
                    } else {
                        binding.nativeFormat.gone()
                    }
                }

                else -> {
                    binding.nativeFormat.gone()
                }
            }
        }

        viewModelAd.nativeAdBottomThemeManager.get().nativeAds.observe(this) { ad ->
            if (!isFinishing && !isDestroyed) {
                // Only the first emission is used. Later ad lists are ignored, so the bottom ad is
                // populated once per activity instance.
                if (!isFirstShowBottomAd) return@observe
                isFirstShowBottomAd = false

                val adData = ad?.getOrNull(0)
                if (adData is NativeAd) {
                    // cache cho riêng bottom đó nha
                    currentNative = adData

                    updateNativeAdsVisibleStatus()
                    binding.nativeFormat.populateAdData(
                        adData,
                        viewModelAd.lifecycleScope,
                        requestLayoutListener = {
                            binding.nativeFormat.postDelayedSafe {
                                updateNativeAdsVisibleStatus()
                            }
                        }
                    )
                } else {
                    // nếu lỗi thì gone container thôi - không visible nữa nha
                    binding.nativeFormat.gone()
                }
            }
        }

        if (ConfigManager.isOnThemeDetailAdNativeBottom) {
            val manager = viewModelAd.nativeAdBottomThemeManager.get()
            // The previous observer is removed before this lifecycle is attached, so the manager
            // is registered with only one lifecycle at a time.
            manager.mLifeCycle?.removeObserver(manager)
            manager.mLifeCycle = lifecycle
            lifecycle.addObserver(manager)
        }

        if (ConfigManager.isOnThemeDetailAdNativeBottom) {
            viewModelAd.nativeAdBottomThemeManager.get().load()
        } else {
            // Posting OFF routes through the loading observer above, which hides the container
            // when the bottom native is disabled.
            viewModelAd.nativeAdBottomThemeManager.get().loading.postValue(BaseNativeAdManager.LoadStatus.OFF)
        }

        postDelayedSkipException {
            showInterADs()
        }
    }

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("detail_zip")
    }

    override fun onResume() {
        super.onResume()
        postDelayedSkipException {
            getCurrentViewHolder()?.playBackgroundVideo()
        }
    }

    override fun onScreenEndOfLifecycle() {
        viewModel.trackingScreenDuration(getCurrentScreenDuration())
    }

    /**
     * Logic theo các case khi cần show native bottom
     */
    fun updateNativeAdsVisibleStatus() {
        // Reached from posted and delayed callbacks that can run after the view is torn down, so a
        // missing binding just skips the update.
        if (binding == null) return
        when (viewModel.currentIsItem()) {
            null -> { /* không update gì */
            }

            /** Nếu là item */
            true -> {
                // The ad is shown only once one has been cached. currentNative is set before this
                // is first called.
                if (currentNative != null) {
                    binding?.nativeFormat?.visible()
                }
            }

            /** Nếu là ads */
            false -> {
                // Ad pages use invisible, which keeps the container's space, rather than gone.
                if (ConfigManager.isOnThemeDetailAdNativeBottom) {
                    binding?.nativeFormat?.invisible()
                    binding?.nativeFormat?.invisible()
                } else {
                    binding?.nativeFormat?.gone()
                    binding?.nativeFormat?.invisible()
                }
            }
        }
    }

    private fun setupButtonApply(isFromShowAds: Boolean?) {
        // update trạng thái native ads
        updateNativeAdsVisibleStatus()

        val currentItem = getCurrentViewHolder()
        // The holder may not be laid out yet. In that case a single retry is scheduled after 1500
        // ms, replacing any earlier pending one, and it runs through the interstitial before
        // retrying with true.
        if (currentItem == null) {
            setupButtonAdJob?.cancel()
            setupButtonAdJob = postDelayedSkipException(
                1500,
                action = {
                    Log.d("ADS_LOG", "setupButtonApply isFromShowAds action delay!!!")
                    viewModelAd.showInterAll(this@ThemeDetailActivity) {
                        setupButtonApply(true)
                    }
                }
            )
        } else {
            // The holder exists, so any pending delayed retry is no longer needed.
            setupButtonAdJob?.cancel()
            currentItem.setupButtonAdManipulation(
                isFromShowAds == null,
                viewModel.currentIsItem(),
                onLeftBtnClicked = { item, itemView ->
                    when (itemView.id) {
                        R.id.btnApply -> {
                            attemptApply(item)
                        }

                        R.id.btnPreview -> {
                            attemptPreview(item)
                        }
                    }

                    postDelayedSkipException(
                        2000,
                        action = {
                            showInterADs()
                        }
                    )

                    viewModel.trackingHideAds("apply_detail", true)
                },

                onRightBtnClicked = { item, itemView ->
                    when (itemView.id) {
                        R.id.btnApply -> {
                            attemptApply(item)
                        }

                        R.id.btnPreview -> {
                            attemptPreview(item)
                        }
                    }

                    viewModel.trackingHideAds("apply_detail", false)

                    viewModel.trackingHideAdsCheckClick("apply_detail_invalid_click")
                }
            )
        }
    }

    private fun attemptApply(item: ThemeItemModel) {
        item.clearCache()
        // Apply starts only from the permission callback, never before it.
        permissionFlow.startPermissionLaunch {
            viewModel.attemptApply(item)
        }
    }

    private fun attemptPreview(itemModel: ThemeItemModel) {
        itemModel.clearCache()
        getCurrentViewHolder()?.attemptPreview()
    }

    private fun showInterADs() {
        if (binding == null) return

        if (ConfigManager.activeInterInDetail && viewModelAd.canShowInterInMainConsiderTime(classSource = "theme_detail_activity")) {
            viewModelAd.showInterAll(this@ThemeDetailActivity)
        }
    }

    fun notifySelectedItem() {
        listAdapter?.selectedPos = viewModel.currentItemIndex
        EventHelper.post(ThemeDetailAdapter.EventSelectItem(viewModel.currentItemIndex))
    }

    override fun onDestroy() {
        // The pending button retry is cancelled so it can't run against a destroyed activity. The
        // loading dialog is hidden and the native view released before super.
        setupButtonAdJob?.cancel()
        LoadingFullscreenDialog.hide(supportFragmentManager)
        binding?.nativeFormat?.release()
        super.onDestroy()
    }
}
