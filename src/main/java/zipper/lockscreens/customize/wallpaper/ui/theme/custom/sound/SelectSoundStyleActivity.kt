/*
 * Lets the user pick a sound style from a paged list and posts the choice as an
 * EventChangeSoundStyle when they apply it. The view model owns the data: getDataList fetches
 * pages into dataList, and provideMoreData releases them into dataViewList, which this screen
 * observes and submits to the adapter. Scroll callbacks drive both the release and the prefetch,
 * while the observers switch between the list, a loading view and an empty state. Banner
 * visibility follows list content, network state, config flags and open-ad events.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound

import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.getLastVisibleItemIndex
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.onScrollToLoadMoreListener
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.databinding.FragmentSelectSoundStyleBinding
import zipper.lockscreens.customize.wallpaper.ui.common.ScrollAndJumpTopHelper
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.EventChangeSoundStyle

@AndroidEntryPoint
class SelectSoundStyleActivity : BaseActivity<FragmentSelectSoundStyleBinding>() {
    val viewModel by viewModels<SelectSoundStyleViewModel>()
    private val viewModelAd by viewModels<SelectSoundStyleAdViewModel>()
    /**
     * Assigned in initViewAndData. The click handlers, observers and onShowOpenAds all read it, so
     * they rely on that setup having run first.
     */
    lateinit var listAdapter: SelectSoundStyleListAdapter

    override fun makeBinding(inflater: LayoutInflater) = FragmentSelectSoundStyleBinding.inflate(inflater)
    override fun handleBackPress() = true
    /**
     * Read from the intent again on every access. API 33 and later use the typed
     * getParcelableExtra, older versions use the untyped one, and any thrown error yields null,
     * which leaves nothing preselected.
     */
    val initSoundSelected: SoundItemModel?
        get() {
            val intent = intent
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra(
                        "KEY_BUNDLE_SOUND_STYLE_SELECTED",
                        SoundItemModel::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent?.getParcelableExtra("KEY_BUNDLE_SOUND_STYLE_SELECTED")
                }
            } catch (_: Throwable) {
                null
            }
        }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentSelectSoundStyleBinding) {
        ConfigManager.activeInterInDetail = false
        binding.apply {
            // Sizes the spacer to the status bar height so the content starts below the bar.
            spaceStatusBar.layoutParams = spaceStatusBar.layoutParams.apply {
                height = DisplayManager.getStatusBarHeight(this@SelectSoundStyleActivity)
            }
            tvTitle.setTitleColor()
            backButton.setSafeOnClickListener {
                finish()
            }
            btnApply.setSafeOnClickListener {
                // An event is posted only when a row is selected. Without a selection, the screen
                // still closes and posts nothing.
                listAdapter.selectedItem?.let { soundSave ->
                    EventHelper.post(EventChangeSoundStyle(soundSave))
                }
                if (!ConfigManager.isOnInterAdAll) {
                    finish()
                } else {
                    // When inter ads are on, finish runs inside the show callback, so the screen
                    // closes only once the ad flow for "back_home" hands back control.
                    viewModelAd.interAdAllManager.get().show(this@SelectSoundStyleActivity, "back_home") {
                        finish()
                    }
                }
            }

            // Tapping a row only records it as selected. Nothing is posted until Apply is pressed.
            listAdapter = SelectSoundStyleListAdapter(lifecycle) { _, _, itemData ->
                listAdapter.selectedItem = itemData
            }
            // The incoming sound is stored in the view model and then marked as the adapter's
            // selection, which needs the adapter created just above.
            initSoundSelected?.let { initSound ->
                viewModel.initModel = initSound
                listAdapter.selectedItem = viewModel.initModel
            }
            rvView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = listAdapter
            }
            // Retry hides the empty state and shows loading. It then resets paging before
            // fetching, so loading starts again from the first page.
            layoutNoData.btnRetry.setSafeInternetScaleEffectOnClick {
                lifecycleScope.launch {
                    layoutNoData.root.gone()
                    loadingView.startLoading(true)
                    viewModel.reset()
                    viewModel.getDataList()
                }
            }
            ScrollAndJumpTopHelper(
                this@SelectSoundStyleActivity,
                rvView,
                imgJumpTop,
                18,
                object : ScrollAndJumpTopHelper.Listener {
                    override fun onRecyclerViewScrolled(dy: Int) {
                        // Near the end of the list, buffered items are released first. Another
                        // page is fetched only when no fetch is running, more can load, and at
                        // most 28 (4 * 7) fetched items still wait outside the view list. For
                        // example, with 100 fetched and 80 shown, 20 remain and a fetch starts;
                        // with 60 shown, 40 remain and no fetch starts.
                        rvView.onScrollToLoadMoreListener(dy, {
                            handleProvideMoreDataToList()
                            if (!viewModel.isLoading) {
                                if (viewModel.canLoadMore()) {
                                    val remain = viewModel.dataList.size - viewModel.getViewListSize()
                                    if (remain <= 4 * 7) {
                                        viewModel.getDataList()
                                    }
                                }
                            }
                        })
                    }

                    // When scrolling stops, buffered items are offered again, so the list can fill
                    // without another scroll.
                    override fun onScrollingStateChange(isScrolling: Boolean) {
                        if (!isScrolling) {
                            handleProvideMoreDataToList()
                        }
                    }

                    override fun onJumpTopClick() {
                    }
                })

            // Each emission stops the spinner. An empty result shows the empty state only if the
            // adapter is still empty after the posted delay, so rows already on screen are never
            // covered.
            viewModel.dataViewList.observe(this@SelectSoundStyleActivity) { value ->
                value?.let { resultData ->
                    loadingView.stopLoading(true)
                    if (resultData.isEmpty()) {
                        postDelayedSkipException {
                            if (listAdapter.itemCount == 0) {
                                layoutNoData.root.visible()
                                bannerAd.layoutAd.gone()
                            }
                        }
                    } else {
                        // The banner is shown only while online and enabled by config. submitList
                        // then replaces the adapter's contents with the full view list.
                        if (NetworkUtils.isConnected() && ConfigManager.isOnCustomSoundAdBanner) {
                            bannerAd.layoutAd.visible()
                        }
                        listAdapter.submitList(resultData)
                    }
                }
            }
            // A load error shows the empty state only while nothing is displayed. With rows
            // already shown, the empty state is hidden so the existing list stays visible.
            viewModel.errorLoad.observe(this@SelectSoundStyleActivity) { value ->
                if (value) {
                    if (listAdapter.itemCount == 0) {
                        loadingView.stopLoading(false)
                        layoutNoData.root.visible()
                    } else {
                        layoutNoData.root.gone()
                    }
                } else {
                    layoutNoData.root.gone()
                }
            }
            // The first load starts only when nothing is fetched and no fetch is running, so a
            // retained view model that already has data is not fetched again. The spinner start is
            // posted, while the fetch begins at once.
            if (viewModel.dataList.isEmpty() && !viewModel.isLoading) {
                postDelayedSkipException { loadingView.startLoading(true) }
                viewModel.reset()
                viewModel.getDataList()
            }
        }
    }

    // Lets the view model hand out more buffered items once the list is scrolled near its end.
    private fun handleProvideMoreDataToList() {
        binding?.let { root ->
            if (listAdapter.itemCount <= root.rvView.getLastVisibleItemIndex() + 2f) {
                viewModel.provideMoreData(200L)
            }
        }
    }

    /**
     * Records entry to this screen under "custom_sound".
     */
    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("custom_sound")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume after a post. The banner is loaded when enabled and hidden
        // otherwise, and the inter ad is preloaded when enabled so that Apply can show it.
        postDelayedSkipException {
            binding?.let { root ->
                viewModelAd.apply {
                    if (ConfigManager.isOnCustomSoundAdBanner) {
                        root.bannerAd.layoutAd.visible()
                        bannerAdManager.get().loadAdsBanner(root.bannerAd, false, "custom", this@SelectSoundStyleActivity, {}, {})
                    } else {
                        root.bannerAd.layoutAd.gone()
                    }
                }
            }
            viewModelAd.apply {
                if (ConfigManager.isOnInterAdAll) {
                    interAdAllManager.get().load()
                }
            }
        }
    }

    override fun onScreenEndOfLifecycle() {
        // Records how long the screen was open, under the same "custom_sound" name used on entry.
        viewModel.eventTrackingManager.get().recordScreenDurationEvent("custom_sound", getCurrentScreenDuration())
    }

    /**
     * An EventBus subscriber. While an open ad shows, the banner is made invisible, which keeps
     * its layout space. Afterwards it is restored only if the list has items, the app allows ads
     * and the banner config flag is on.
     */
    @Subscribe
    fun onShowOpenAds(event: OpenAdManager.ShowOpenAdsEvent) {
        binding?.let { root ->
            if (event.isShowAds) {
                root.bannerAd.layoutAd.invisible()
            } else {
                if (listAdapter.itemCount > 0 && MyApp.instance.showAds && ConfigManager.isOnCustomSoundAdBanner) {
                    root.bannerAd.layoutAd.visible()
                }
            }
        }
    }

    companion object
}
