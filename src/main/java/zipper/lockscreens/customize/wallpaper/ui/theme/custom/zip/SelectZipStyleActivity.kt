/*
 * Shows a paged grid of zip lock styles, lets the user pick one, then broadcasts the choice and
 * closes, sometimes after an interstitial ad. SelectZipStyleViewModel fills dataViewList, which
 * the activity observes and passes to the adapter. Scroll callbacks ask the same view model for
 * more items. The adapter holds the current selection, which starts from the intent extra. Banner
 * visibility depends on the ad config flags and on open-ad events, and listAdapter must be
 * assigned in initViewAndData before any observer or click handler reads it.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip

import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.getLastVisibleItemIndex
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.onScrollToLoadMoreListener
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.databinding.FragmentSelectZipStyleBinding
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.common.ScrollAndJumpTopHelper
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.EventChangeZipStyle
import zipper.lockscreens.customize.wallpaper.view.MyGridLayoutManager

/**
 * Both view models come from viewModels(), so their paging state outlives configuration changes
 * and is reused when the activity is recreated.
 */
@AndroidEntryPoint
class SelectZipStyleActivity : BaseActivity<FragmentSelectZipStyleBinding>() {

    /**
     * Paging fields such as dataList, offset, hasNext and isLoading are read directly by the
     * scroll and startup logic below.
     */
    val viewModel: SelectZipStyleViewModel by viewModels()

    /**
     * Holds only the ad managers, which are reached through get() when first needed.
     */
    private val viewModelAd:SelectZipStyleAdViewModel by viewModels()

    override fun onOpenScreen() {
        // Uses the same "custom_zip" key as the duration event in onScreenEndOfLifecycle, so entry
        // and duration can be matched.
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("custom_zip")
    }

    override fun makeBinding(inflater: LayoutInflater): FragmentSelectZipStyleBinding {
        return FragmentSelectZipStyleBinding.inflate(inflater)
    }

    override fun handleBackPress(): Boolean = true

    @SuppressLint("NotifyDataSetChanged")
    override fun initViewAndData(bundle: Bundle?, binding: FragmentSelectZipStyleBinding) {
        // This is a shared static flag, so setting it here still holds after the screen closes.
        ConfigManager.activeInterInDetail = false

        binding.apply {
            // The banner stays hidden until data arrives; the dataViewList observer and onResume
            // decide whether to reveal it.
            bannerAd.layoutAd.gone()

            // The spacer is sized to the status bar height so the content starts below the status
            // bar.
            spaceStatusBar.updateLayoutParams {
                height = DisplayManager.getStatusBarHeight(this@SelectZipStyleActivity)
            }

            tvTitle.setTitleColor()
            backButton.setSafeOnClickListener {
                finish()
            }

            btnApply.setSafeOnClickListener {
                // With no selection, Apply only shows a prompt; nothing is posted and the screen
                // stays open.
                if (listAdapter.selectedItem == null) {
                    Toast.makeText(
                        this@SelectZipStyleActivity,
                        getString(R.string.select_item_prompt),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    listAdapter.selectedItem?.let {
                        // The event is posted before finishing, so subscribers get the chosen
                        // style even when an interstitial is shown first.
                        EventHelper.post(EventChangeZipStyle(it))
                    }

                    // With interstitials off the screen closes at once; otherwise finish runs in
                    // the ad's completion callback under placement "back_home".
                    if (!ConfigManager.isOnInterAdAll){
                        finish()
                    }else{
                        viewModelAd.interAdAllManager.get().show(this@SelectZipStyleActivity, "back_home"){
                            finish()
                        }
                    }

                }
            }

        }

        val rvView = binding.rvView

        // The click handler replaces the selection and redraws every item with
        // notifyDataSetChanged, which clears the highlight on the previously selected cell.
        listAdapter = SelectZipStyleListAdapter(
            lifecycle
        ) { view, position, item ->
            listAdapter.selectedItem = item
            listAdapter.notifyDataSetChanged()
        }
        // Preselects the style passed in the intent and also stores it in viewModel.initModel.
        initZipLockSelected?.let {
            viewModel.initModel = it
            listAdapter.selectedItem = it
            listAdapter.notifyDataSetChanged()
        }

        rvView.layoutManager = MyGridLayoutManager(this).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 1 take a single column, every other type spans the row
                    return if (listAdapter.getItemViewType(position) != 1) 2 else 1
                }
            }
        }
        rvView.adapter = listAdapter

        // Retry hides the empty state, shows the loader, resets paging and requests the first page
        // again.
        binding.layoutNoData.btnRetry.setSafeInternetScaleEffectOnClick {
            lifecycleScope.launch {
                binding.layoutNoData.rootView.gone()
                binding.loadingView.startLoading(true)
                viewModel.reset()
                viewModel.getDataList()
            }
        }

        ScrollAndJumpTopHelper(this, rvView, binding.imgJumpTop, 6,
            listener = object : ScrollAndJumpTopHelper.Listener {
                override fun onRecyclerViewScrolled(dy: Int) {
                    // Two sources of more items. provideMoreData(200L) runs once the last visible
                    // index is within two of the end. getDataList fetches a new page only when
                    // idle, hasNext is true, offset is not -1 and dataList is larger than
                    // getViewListSize() by at most twice the page item count. For example, with a
                    // page count of 10 it fetches when that difference is 20 or less.
                    rvView.onScrollToLoadMoreListener(dy) {
                        (this@SelectZipStyleActivity.binding)?.apply {
                            val itemCount = listAdapter.itemCount
                            // With 30 items, this triggers once the last visible index reaches 28.
                            if (rvView.getLastVisibleItemIndex() >= itemCount - 2) {
                                viewModel.provideMoreData(200L)
                            }
                        }

                        val viewModelTmp = viewModel
                        if (!viewModelTmp.isLoading && viewModelTmp.hasNext && viewModelTmp.offset != -1) {
                            val listSize = viewModelTmp.dataList.size - viewModelTmp.getViewListSize()
                            if (listSize <= ListNativeAdHelper.getPageItemCount() * 2) {
                                viewModelTmp.getDataList()
                            }
                        }
                    }
                }

                override fun onJumpTopClick() {
                }

                // When scrolling stops, the near-end check runs again, so a fling that settles at
                // the bottom still reveals more items.
                override fun onScrollingStateChange(isScrolling: Boolean) {
                    if (!isScrolling) {
                        (this@SelectZipStyleActivity.binding)?.apply {
                            val itemCount = listAdapter.itemCount
                            if (rvView.getLastVisibleItemIndex() >= itemCount - 2) {
                                viewModel.provideMoreData(200L)
                            }
                        }
                    }
                }
            })


        // A null list is ignored. An empty list shows the no-data layout only after a delay, and
        // only if the adapter is still empty, so items already shown are not covered.
        viewModel.dataViewList.observe(this) { it ->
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
                    // The banner appears only when the app-wide showAds flag and the custom-zip
                    // banner flag are both on.
                    if (MyApp.instance.showAds && ConfigManager.isOnCustomZipAdBanner){
                        binding.bannerAd.layoutAd.visible()
                    }

                    listAdapter.submitList(it)
                }
            }
        }
        // A load error shows the no-data layout only when nothing is listed; if items already
        // exist, the list stays and the error layout is hidden.
        viewModel.errorLoad.observe(this) {
            if (it) {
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

        // A fresh load runs only when there is no data and no request in flight. Otherwise the
        // view model already holds data, for example after recreation, and is topped up using the
        // same threshold as scrolling.
        if (viewModel.dataList.isEmpty() && !viewModel.isLoading) {
            // Only the loader start is posted; reset and the first fetch run immediately.
            postDelayedSkipException {
                binding.loadingView.startLoading(true)
            }
            viewModel.reset()
            viewModel.getDataList()
        } else {
            val viewModelTmp = viewModel
            if (!viewModelTmp.isLoading && viewModelTmp.hasNext && viewModelTmp.offset != -1) {
                val listSize = viewModelTmp.dataList.size - viewModelTmp.getViewListSize()
                if (listSize <= ListNativeAdHelper.getPageItemCount() * 2) {
                    viewModelTmp.getDataList()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

       // On every resume, loading the banner and preloading the interstitial are deferred through
       // postDelayedSkipException.
       postDelayedSkipException {
           val onAdLoadFailed = {
           }
           val onAdClose = {
           }

           // The binding may be null here, so the banner work runs only when it still exists.
           this.binding?.apply {
               bannerAd.apply {
                   if (ConfigManager.isOnCustomZipAdBanner) {
                       layoutAd.visible()
                       viewModelAd.bannerAdManager.get().loadAdsBanner(this,false,"custom",this@SelectZipStyleActivity,onAdLoadFailed,onAdClose)
                   } else {
                       layoutAd.gone()
                   }
               }
           }

           if (ConfigManager.isOnInterAdAll) {
               viewModelAd.interAdAllManager.get().load()
           }
       }
    }

    override fun onScreenEndOfLifecycle() {
        // Reports how long the screen was shown under the same "custom_zip" key used on entry.
        val duration = getCurrentScreenDuration()
        viewModel.eventTrackingManager.get().recordScreenDurationEvent(
            "custom_zip",
            duration
        )
    }

    /**
     * While an open ad shows, the banner is made invisible so it keeps its space. It comes back
     * only if the list has items and both banner flags allow it.
     */
    @Subscribe
    fun onShowOpenAds(event: OpenAdManager.ShowOpenAdsEvent) {
        if (event.isShowAds) {
            binding?.apply {
                bannerAd.layoutAd.invisible()
            }
        } else {
            if (listAdapter.itemCount > 0 && MyApp.instance.showAds && ConfigManager.isOnCustomZipAdBanner){
                binding?.apply {
                    bannerAd.layoutAd.visible()
                }
            }
        }
    }


    /**
     * Assigned in initViewAndData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var listAdapter: SelectZipStyleListAdapter

    /**
     * Reads the intent each time it is accessed. On API 33 and above it uses the typed
     * getParcelableExtra, and runCatching turns any failure into null.
     */
    val initZipLockSelected: ZipLockItemModel?
        get() = kotlin.runCatching {

            val bundle =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra(
                        "KEY_BUNDLE_ZIP_LOCK_SELECTED",
                        ZipLockItemModel::class.java
                    )
                } else {
                    intent?.getParcelableExtra<ZipLockItemModel>("KEY_BUNDLE_ZIP_LOCK_SELECTED")
                }

            bundle
        }.getOrElse {
            null
        }


    companion object
}
