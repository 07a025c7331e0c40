/*
 * Shows a paged grid of row styles and lets the user pick one, then posts the choice as an
 * EventChangeRowStyle and closes. initViewAndData wires everything: it reads a preselected item
 * from the intent, builds the adapter and grid, observes the view model's dataViewList and
 * errorLoad, and starts loading. Scrolling drives two steps. handleProvideMoreDataToList asks the
 * view model to expose more of what it holds. A new fetch starts only when dataList.size minus
 * getViewListSize() is at most twice ListNativeAdHelper.getPageItemCount(). Banner and
 * interstitial ads are loaded after each resume and hidden while an open ad is showing.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.row

import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.getLastVisibleItemIndex
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.onScrollToLoadMoreListener
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel
import zipper.lockscreens.customize.wallpaper.databinding.FragmentSelectRowStyleBinding
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.common.ScrollAndJumpTopHelper
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.EventChangeRowStyle
import zipper.lockscreens.customize.wallpaper.view.MyGridLayoutManager

@AndroidEntryPoint
class SelectRowStyleActivity : BaseActivity<FragmentSelectRowStyleBinding>() {

    val viewModel: SelectRowStyleViewModel by viewModels()
    private val viewModelAd: SelectRowStyleAdViewModel by viewModels()
    /**
     * Assigned in initViewAndData; the click handlers, scroll callbacks and onShowOpenAds all read
     * it and rely on that assignment having run.
     */
    lateinit var listAdapter: SelectRowStyleListAdapter

    override fun makeBinding(inflater: LayoutInflater): FragmentSelectRowStyleBinding {
        return FragmentSelectRowStyleBinding.inflate(inflater)
    }

    /**
     * Uses the typed getParcelableExtra on API 33+ and the untyped form below it. runCatching
     * turns any exception while reading the extra into null, so a missing or unreadable extra just
     * means nothing is preselected.
     */
    fun getInitZipRowSelected(): ZipRowItemModel? {
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(KEY_BUNDLE_ROW_STYLE_SELECTED, ZipRowItemModel::class.java)
            } else {
                intent?.getParcelableExtra<ZipRowItemModel>(KEY_BUNDLE_ROW_STYLE_SELECTED)
            }
        }.getOrNull()
    }

    override fun handleBackPress(): Boolean {
        return true
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: FragmentSelectRowStyleBinding) {
        // Turns the shared ConfigManager flag off on entry to this screen; nothing in this class
        // sets it back.
        ConfigManager.activeInterInDetail = false

        // Custom Banner
        binding.bannerAd.layoutAd.gone()

        // Status bar space
        binding.spaceStatusBar.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = DisplayManager.getStatusBarHeight(this@SelectRowStyleActivity)
            // Reassigning layoutParams makes the view request a new layout, so the height change
            // takes effect.
            this.layoutParams = layoutParams
        }
        binding.tvTitle.setTitleColor()

        // Btn Back
        binding.backButton.setSafeOnClickListener {
            finish()
        }

        // Btn Apply
        binding.btnApply.setSafeOnClickListener {
            // Apply with no selection only shows a toast and keeps the screen open.
            if (listAdapter.selectedItem == null) {
                Toast.makeText(this, getString(R.string.select_item_prompt), Toast.LENGTH_SHORT).show()
            } else {
                listAdapter.selectedItem?.apply {
                    // The event is posted before the interstitial step, so subscribers get the
                    // selection whether or not an ad is shown.
                    EventHelper.post(EventChangeRowStyle(this))
                }
                // Show Inter
                if (!ConfigManager.isOnInterAdAll) {
                    finish()
                } else {
                    // finish runs only inside the show callback, so the screen stays open until
                    // the ad flow reports back.
                    viewModelAd.interAdAllManager.get().show(this@SelectRowStyleActivity, "back_home") {
                        finish()
                    }
                }
            }
        }

        // RCV
        listAdapter = SelectRowStyleListAdapter(lifecycle) { _, _, item ->
            listAdapter.selectedItem = item
            // Redraws every row because both the previously selected row and the newly selected
            // row change.
            listAdapter.notifyDataSetChanged()
        }
        // The intent's item becomes both initModel and the adapter selection, so it is already
        // marked as selected when the first data arrives.
        getInitZipRowSelected()?.let {
            viewModel.initModel = it
            listAdapter.selectedItem = it
            listAdapter.notifyDataSetChanged()
        }

        binding.rvView.apply {
            this@apply.layoutManager = MyGridLayoutManager(this@SelectRowStyleActivity).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Items of view type 1 take one span and every other type takes two; in a
                        // two-span grid, two type-1 items share a row while any other type fills a
                        // whole row.
                        return if (listAdapter.getItemViewType(position) != 1) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
            adapter = listAdapter
        }

        // Retry
        binding.layoutNoData.btnRetry.setSafeInternetScaleEffectOnClick {
            // Hides the empty state, shows loading, and resets the view model before fetching, so
            // paging restarts from scratch.
            lifecycleScope.launch {
                binding.layoutNoData.rootView.gone()
                binding.loadingView.startLoading(true)
                // Reset and load again
                viewModel.reset()
                viewModel.getDataList()
            }
        }

        // Jump Top Btn
        ScrollAndJumpTopHelper(
            context = this
            , recyclerView = binding.rvView
            , imgJumpTop = binding.imgJumpTop
            , limitCountShowJumpTop = 6
            , listener = object : ScrollAndJumpTopHelper.Listener {
                override fun onJumpTopClick() {
                    // DO NOTHING
                }

                override fun onRecyclerViewScrolled(dy: Int) {
                    // Example: if getPageItemCount() is 10 and the view model holds 35 items with
                    // 20 exposed, itemDis is 15. Since 15 ≤ 20, another page is fetched.
                    binding.rvView.onScrollToLoadMoreListener(dy = dy) {
                        handleProvideMoreDataToList()
                        // Start get more data
                        if (!viewModel.isLoading && viewModel.hasNext && viewModel.offset != -1) {
                            val itemDis = viewModel.dataList.size - viewModel.getViewListSize()

                            if (itemDis <= ListNativeAdHelper.getPageItemCount() * 2) { // LIMIT PRELOAD AD
                                viewModel.getDataList()
                            }
                        }
                    }
                }

                // Scrolling away from the top also tops up the exposed list, not only scrolling
                // near the end.
                override fun onScrollingStateChange(atTop: Boolean) {
                    if (!atTop) {
                        handleProvideMoreDataToList()
                    }
                }
            })

        // Null values are ignored. For an empty list, the adapter count is checked again after the
        // post delay, so the no-data layout is not shown over rows already in the list.
        viewModel.dataViewList.observe(this) {
            if (it != null) {
                binding.loadingView.stopLoading(true)
                if (it.isEmpty()) {
                    postDelayedSkipException {
                        if (listAdapter.itemCount == 0) {
                            binding.layoutNoData.rootView.visible()
                            binding.bannerAd.layoutAd.gone()
                        }
                    }
                } else {
                    // On data arrival the banner is made visible only in debug builds. Otherwise
                    // its visibility comes from onResume and onShowOpenAds.
                    if (MyApp.isDebug()) binding.bannerAd.layoutAd.visible()
                    listAdapter.submitList(it)
                }
            }
        }

        // If an error arrives while rows are already shown, the list stays and the empty state is
        // hidden. Loading is stopped as failed, and the retry layout shown, only when the adapter
        // is empty.
        viewModel.errorLoad.observe(this) { isError ->
            if (isError == true) {
                if (listAdapter.itemCount == 0) {
                    binding.loadingView.stopLoading(false)
                    binding.layoutNoData.rootView.visible()
                } else {
                    binding.layoutNoData.rootView.gone()
                }
            } else {
                binding.layoutNoData.rootView.gone()
            }
        }

        // Load data
        if (viewModel.dataList.isEmpty() && !viewModel.isLoading) {
            binding.loadingView.startLoading(true)
            // Reset and load again
            viewModel.reset()
            viewModel.getDataList()
        } else {
            // Start get more data
            if (!viewModel.isLoading && viewModel.hasNext && viewModel.offset != -1) {
                val itemDis = viewModel.dataList.size - viewModel.getViewListSize()

                if (itemDis <= ListNativeAdHelper.getPageItemCount() * 2) { // LIMIT PRELOAD AD
                    viewModel.getDataList()
                }
            }
        }
    }

    override fun onOpenScreen() {
        // The same screen name, "custom_row", is used here and in the duration event, so the two
        // events can be paired.
        viewModel.eventTrackingManager.get().recordGoToScreenEvent(
            "custom_row"
        )
    }

    override fun onScreenEndOfLifecycle() {
        val onScreenDuration = getCurrentScreenDuration()
        viewModel.eventTrackingManager.get().recordScreenDurationEvent(
            screenName = "custom_row",
            screenTime = onScreenDuration
        )
    }

    override fun onResume() {
        super.onResume()

        // Ad work is deferred through postDelayedSkipException. binding?.apply skips the banner
        // part if the binding is already gone.
        postDelayedSkipException {
            binding?.apply {
                // load Banner
                viewModelAd.bannerAdManager.get().apply {
                    // When the banner config flag is off, the banner is hidden on every resume
                    // even if an earlier resume showed it.
                    if (ConfigManager.isOnCustomRowAdBanner.not()) {
                        bannerAd.layoutAd.gone()
                    } else {
                        bannerAd.layoutAd.visible()
                        loadAdsBanner(
                            binding = bannerAd,
                            isAdsCollapsible = false,
                            screenType = "custom",
                            caller = this@SelectRowStyleActivity,
                            onAdLoadFailed = {},
                            onAdClose = {},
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
     * While an open ad shows, the banner becomes invisible but keeps its space. It returns only if
     * the list has items, ads are enabled app-wide and the custom-row banner flag is on.
     */
    @Subscribe
    fun onShowOpenAds(event: OpenAdManager.ShowOpenAdsEvent) {
        if (event.isShowAds) {
            binding?.bannerAd?.layoutAd?.invisible()
        } else {
            if (listAdapter.itemCount > 0 && MyApp.instance.showAds && ConfigManager.isOnCustomRowAdBanner) {
                binding?.bannerAd?.layoutAd?.visible()
            }
        }
    }

    private fun handleProvideMoreDataToList() {
        binding?.apply {
            val itemTotalCount = listAdapter.itemCount
            // Example: with 30 items, a last visible index of 28 meets 28 ≥ 28, so the view model
            // is asked to provide more with a 200L argument.
            if (rvView.getLastVisibleItemIndex() >= itemTotalCount - 2) {
                viewModel.provideMoreData(200L)
            }
        }
    }

    companion object {
        /**
         * Intent extra key that getInitZipRowSelected reads the preselected ZipRowItemModel from.
         */
        const val KEY_BUNDLE_ROW_STYLE_SELECTED = "KEY_BUNDLE_ROW_STYLE_SELECTED"
    }
}
