/*
 * Shows a paged grid of themes under a tab row of collections, with a banner ad and native ads in
 * the list. Tab 0 is a local "For you" entry that loads the general list, and other tabs load by
 * their collection's hashtag. currentPosTab records the active tab for paging and for
 * ItemClickHandler. View-model LiveData drives the screen: dataViewList fills the adapter,
 * listCollectionResult rebuilds the tabs and errorLoad toggles the no-data view. Scrolling first
 * moves buffered rows into the list, then fetches a page when few rows remain buffered.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseListNativeAdManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.common.utils.getLastVisibleItemIndex
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.onScrollToLoadMoreListener
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.response.CollectionRemoteItem
import zipper.lockscreens.customize.wallpaper.databinding.ActivityThemeListBinding
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.common.ScrollAndJumpTopHelper
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.view.MyGridLayoutManager

@AndroidEntryPoint
class ThemeListActivity : BaseActivity<ActivityThemeListBinding>() {

    /**
     * Both view models are public because ItemClickHandler reaches the tracking manager,
     * collection list and interstitial step through this activity.
     */
    val viewModel: ThemeListViewModel by viewModels()
    val viewModelAd: ThemeListAdViewModel by viewModels()
    /**
     * Assigned by setupListAdapter in initViewAndData and replaced with a new instance on each tab
     * selection.
     */
    lateinit var listAdapter: ThemeListAdapter
    /**
     * Index into viewModel.listCollection; 0 is the local "For you" entry, which loads the general
     * list rather than a collection.
     */
    var currentPosTab = 0

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("zipper_theme")
    }

    override fun onScreenEndOfLifecycle() {
        viewModel.eventTrackingManager.get().recordScreenDurationEvent("zipper_theme", currentScreenDuration)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads or hides the banner according to its remote flag, and preloads the
        // interstitial when that flag is on.
        postDelayedSkipException {
            binding?.apply {
                if (ConfigManager.isOnThemeAdBanner) {
                    bannerAd.layoutAd.visible()
                    viewModelAd.bannerAdManager.get().loadAdsBanner(
                        bannerAd,
                        false,
                        "list_theme",
                        this@ThemeListActivity,
                        {},
                        {}
                    )
                } else {
                    bannerAd.layoutAd.gone()
                }
            }
            if (ConfigManager.isOnInterAdAll) {
                viewModelAd.interAdAllManager.get().load()
            }
        }
    }

    /**
     * Back navigation ends here; finish runs only from the callback passed to showInterAll.
     */
    override fun doFinish() {
        viewModelAd.showInterAll(this, "back_home") { finish() }
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityThemeListBinding {
        return ActivityThemeListBinding.inflate(inflater)
    }

    override fun handleBackPress(): Boolean {
        return true
    }

    /**
     * While an open ad shows, the banner is made invisible. Afterwards it returns only if the list
     * has items, ads are allowed and the banner flag is on.
     */
    @Subscribe
    fun onShowOpenAds(event: OpenAdManager.ShowOpenAdsEvent) {
        if (event.isShowAds) {
            binding?.bannerAd?.layoutAd?.invisible()
        } else {
            if (listAdapter.itemCount > 0 && MyApp.instance.showAds && ConfigManager.isOnThemeAdBanner) {
                binding?.bannerAd?.layoutAd?.visible()
            }
        }
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityThemeListBinding) {
        binding.bannerAd.layoutAd.gone()
        binding.spaceStatusBar.updateLayoutParams<ViewGroup.LayoutParams> {
            height = DisplayManager.getStatusBarHeight(this@ThemeListActivity)
        }
        binding.btnBack.setSafeOnClickListener { event ->
            doFinish()
        }
        binding.txtTitle
            .setTitleColor()
        // RecyclerView
        binding.recyclerView.apply {
            if (AppConfig.reduceAnimation(context)) {
                itemAnimator = null
            }
            setHasFixedSize(true)
            setupListAdapter()

            val gridLayoutManager = MyGridLayoutManager(this@ThemeListActivity).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // setupListAdapter runs before this lookup is used, and the lookup reads
                    // listAdapter on each call, so it follows the adapter swapped in on a tab
                    // change. Example: a type-1 item gets span 1 and any other type gets span 2.
                    override fun getSpanSize(position: Int): Int {
                        // Every view type other than 1 takes the full row.
                        val typeAd = listAdapter.getItemViewType(position) != 1
                        val result =  if (typeAd) 2 else 1
                        return result
                    }
                }
            }
            layoutManager = gridLayoutManager
            binding.layoutNoData.btnRetry.setSafeInternetScaleEffectOnClick { view ->
                binding.layoutNoData.rootView.gone()
                binding.loading.startLoading(true)
                viewModel.getCollection()
                viewModel.reset()
                if (currentPosTab == 0) {
                    viewModel.getDataList()
                } else {
                    runCatching {
                        viewModel.listCollection[currentPosTab].hashtag
                    }.getOrNull()?.let {
                        viewModel.getThemeOfCollection(it)
                    }
                }
            }
            // Scroll and jump to top.
            ScrollAndJumpTopHelper(
                this@ThemeListActivity,
                this,
                binding.imgJumpTop,
                6,
                object : ScrollAndJumpTopHelper.Listener {

                    override fun onRecyclerViewScrolled(dy: Int) {
                        // Buffered rows are moved into the list first, then a page is fetched if
                        // the buffer is low.
                        this@apply.onScrollToLoadMoreListener(dy) {
                            handleProvideMoreDataToList()
                            loadMoreData()
                        }
                    }

                    override fun onScrollingStateChange(isScrolling: Boolean) {
                        // The event carries this adapter's hashCode so receivers can tell which
                        // adapter it is for. When scrolling stops, native ads reload if online and
                        // buffered rows are offered.
                        EventHelper.post(ThemeListAdapter.EventListIsScrolling(isScrolling, listAdapter.hashCode()))
                        if (isScrolling.not()) {
                            postDelayedSkipException {
                                if (NetworkUtils.isConnected()) {
                                    loadNativeAdList()
                                }
                            }
                            handleProvideMoreDataToList()
                        }
                    }

                    override fun onJumpTopClick() {
                    }
                })
        }
        // Observer.
        viewModel.dataViewList.observe(this) { result ->
            if (result != null) {
                binding.loading.stopLoading(true)
                if (result.isEmpty()) {
                    postDelayedSkipException {
                        bindNoData(binding)
                    }
                } else {
                    if (MyApp.instance.showAds && ConfigManager.isOnThemeAdBanner) {
                        binding.bannerAd.layoutAd.visible()
                    }
                    binding.layoutNoData.rootView.gone()
                    listAdapter.submitList(ArrayList(result))
                }
            }
        }
        // Collection
        viewModel.getCollection()
        viewModel.listCollectionResult.observe(this) {
            if (it.isNullOrEmpty().not()) {
                if (it.isEmpty().not()) {
                    this@ThemeListActivity.binding?.tabLayout?.let { tabLayout ->
                        val previousPosTab = currentPosTab
                        currentPosTab = 0
                        tabLayout.clearOnTabSelectedListeners()
                        tabLayout.removeAllTabs()
                        viewModel.listCollection.clear()
                        // "For you" (id -1) sits at index 0 with the server collections after it,
                        // so tab position equals list index. Example: 3 collections give 4 tabs,
                        // and tab 2 reads the second collection.
                        viewModel.listCollection = mutableListOf(
                            CollectionRemoteItem(
                                id = -1,
                                name = this@ThemeListActivity .getString(R.string.for_you)
                            )
                        )
                        viewModel.listCollection.addAll(it)
                        viewModel.listCollection.forEach { item ->
                            tabLayout.addTab(tabLayout.newTab().setText(item.name))
                        }
                        tabLayout.visible()
                        runCatching {
                            postDelayedSkipException {
                                // A pending hashtag in collectionNotify selects its tab once and
                                // is then cleared. Because the block is posted, the listener added
                                // below is normally registered by then, so the selection loads
                                // that collection.
                                if (MyApp.instance.collectionNotify?.isNotEmpty() == true && viewModel.listCollection.size > 1) {
                                    val index = viewModel.listCollection.indexOfFirst { it.hashtag == MyApp.instance.collectionNotify }
                                    if (index != -1) {
                                        this@ThemeListActivity.binding?.tabLayout?.getTabAt(index)?.select()
                                        MyApp.instance.collectionNotify = null
                                    }
                                }
                            }
                        }
                        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                // Paging is reset and the old adapter destroyed before a fresh one
                                // is installed and the new load starts, so rows from the previous
                                // tab never reach the new list.
                                viewModel.reset()
                                listAdapter.forceDestroy()
                                this@ThemeListActivity.binding?.layoutNoData?.rootView?.gone()
                                setupListAdapter()
                                this@ThemeListActivity.binding?.loading?.startLoading(true)
                                currentPosTab = tab.position
                                // Tab 0 loads the general list and records a null collection.
                                // Other tabs load and record by hashtag, and do nothing if the
                                // index or hashtag is missing.
                                if (tab.position == 0) {
                                    viewModel.getDataList()
                                    viewModel.eventTrackingManager.get().recordClickCollectionEvent("theme", null)
                                } else {
                                    runCatching {
                                        viewModel.listCollection[tab.position].hashtag
                                    }.getOrNull()?.let {
                                        viewModel.getThemeOfCollection(it)
                                        viewModel.eventTrackingManager.get().recordClickCollectionEvent("theme", it)
                                    }
                                }
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab) {
                            }

                            override fun onTabReselected(tab: TabLayout.Tab) {
                            }
                        })
                        // The earlier tab is reselected only if it still exists, which fires
                        // onTabSelected and reloads it. Example: previous tab 3 with 3 tabs stays
                        // on tab 0.
                        if (previousPosTab in 1 until tabLayout.tabCount) {
                            tabLayout.getTabAt(previousPosTab)?.select()
                        }
                    }
                }
            }
        }
        viewModel.errorLoad.observe(this) {
            // On error the no-data view appears only when the adapter is empty; rows already shown
            // stay.
            if (it) {
                if (listAdapter.itemCount == 0) {
                    binding.loading.stopLoading(false)
                    binding.layoutNoData.rootView.visible()
                } else {
                    binding.layoutNoData.rootView.gone()
                }
            } else {
                binding.layoutNoData.rootView.gone()
            }
        }
        // If the view model already holds data or a load is running, as when viewModels returns
        // the same instance after recreation, paging continues instead of restarting.
        if (viewModel.dataList.isEmpty() && viewModel.isLoading.not()) {
            binding.loading.startLoading(true)
            viewModel.reset()
            viewModel.getDataList()
        } else {
            loadMoreData()
        }
        viewModelAd
            .nativeAdListThemeManager
            .get()
            .nativeAds
            .observe(this@ThemeListActivity) { remoteUnified ->
                if (remoteUnified == null) return@observe
                if (MyApp.instance.showAds) {
                    if (remoteUnified.canShow()) {
                        EventHelper.post(ThemeListAdapter.EventAdLoaded(listAdapter.hashCode()))
                    }
                }
            }
        postDelayedSkipException {
            loadNativeAdList()
            // Bind the native ad manager to this activity's lifecycle.
            val manager = viewModelAd.nativeAdListThemeManager.get()
            // The shared native ad manager is detached from any earlier lifecycle and attached to
            // this one.
            manager.mLifeCycle?.removeObserver(manager)
            manager.mLifeCycle = lifecycle
            lifecycle.addObserver(manager)
        }
    }

    private fun loadNativeAdList() {
        if (ConfigManager.isOnThemeAdNativeList) {
            val manager: BaseListNativeAdManager = viewModelAd.nativeAdListThemeManager.get()
            if (ConfigManager.isOnThemeAdNativeList) {
                manager.load("list_theme", false)
            }
        }
    }

    private fun loadMoreData() {
        // Fetch only when no load is running, more pages exist, offset is not -1, and rows held
        // but not yet shown number at most twice the page size. Example: if getPageItemCount
        // returned 10, with 50 held and 35 shown, the 15 buffered rows are within 20, so a page is
        // requested.
        val canLoadMoreData = !viewModel.isLoading
                && viewModel.hasNext
                && viewModel.offset != -1
                && (viewModel.dataList.size - viewModel.getViewListSize() <= ListNativeAdHelper.getPageItemCount() * 2)
        if (canLoadMoreData) {
            if (currentPosTab == 0) {
                viewModel.getDataList()
            } else {
                runCatching {
                    viewModel.listCollection[currentPosTab].hashtag
                }.getOrNull()?.let {
                    viewModel.getThemeOfCollection(it)
                }
            }
        }
    }

    private fun bindNoData(binding: ActivityThemeListBinding) {
        with(binding) {
            this.loading.stopLoading(false)
            this.layoutNoData.rootView.visible()
        }
    }

    /**
     * A new view pool keeps holders created by the previous adapter from being reused by the new
     * one.
     */
    private fun setupListAdapter() {
        binding?.apply {
            recyclerView.let {
                it.adapter = null
                it.swapAdapter(null, true)
                it.setRecycledViewPool(RecyclerView.RecycledViewPool())
                listAdapter = ThemeListAdapter(
                    lifecycle,
                    ItemClickHandler(this@ThemeListActivity),
                    viewModelAd.nativeAdListThemeManager.get()
                )
                it.adapter = listAdapter
            }
        }
    }

    /**
     * When the last visible index is within the last two items, provideMoreData(200) is called.
     * Example: with 20 items, index 18 or 19 qualifies.
     */
    private fun handleProvideMoreDataToList() {
        binding?.apply {
            if (listAdapter.itemCount > 0) {
                val lastIndex = recyclerView.getLastVisibleItemIndex()
                if (lastIndex >= 0 &&
                    lastIndex >= listAdapter.itemCount - 2) {
                    viewModel.provideMoreData(200.toLong())
                }
            }
        }
    }

    override fun onDestroy() {
        viewModel.reset()
        listAdapter.forceDestroy()
        super.onDestroy()
    }
}
