/*
 * Shows a grid of wallpapers split into tabs, with native ads in the list, a banner and an
 * interstitial on leaving. initViewAndData builds the views, asks the view model for collections
 * and the first page, and then reacts to its LiveData: dataViewList fills the adapter, errorLoad
 * toggles the no-data layout and listCollectionResult rebuilds the tabs. Selecting a tab resets
 * the view model, replaces the adapter and calls getTabData, which picks the loader for that tab.
 * Scrolling near the end calls provideMoreData, or fetches another page when few loaded items are
 * left unshown. Ad and scroll state reach the adapter through EventHelper events tagged with the
 * adapter's hashCode.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.list

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.AppConfig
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
import zipper.lockscreens.customize.wallpaper.data.response.CollectionRemoteItem
import zipper.lockscreens.customize.wallpaper.databinding.ActivityWallpaperListBinding
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.common.ScrollAndJumpTopHelper
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.common.setTitleColor
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.WallpaperDetailActivity
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.view.MyGridLayoutManager

/**
 * Hilt entry point, so both view models below are supplied by Hilt through viewModels().
 */
@AndroidEntryPoint
class WallpaperListActivity : BaseActivity<ActivityWallpaperListBinding>() {

    /**
     * Records the screen-open event under the "wallpaper" screen name.
     */
    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get()
            .recordGoToScreenEvent("wallpaper")
    }

    /**
     * Reports how long the screen was shown, using the currentScreenDuration value kept by
     * BaseActivity.
     */
    override fun onScreenEndOfLifecycle() {
        viewModel.eventTrackingManager.get()
            .recordScreenDurationEvent("wallpaper", currentScreenDuration)
    }

    val viewModel: WallpaperListViewModel by viewModels()
    val viewModelAd: WallpaperListAdViewModel by viewModels()
    /**
     * Index into viewModel.listCollection for the active tab. Load-more, retry and item clicks all
     * read it. It goes back to 0 when the tabs are rebuilt.
     */
    var currentPosTab = 0
    /**
     * Assigned by setupListAdapter and replaced on every tab selection, so it must be set before
     * any member below reads it.
     */
    lateinit var listAdapter: WallpaperListAdapter

    /**
     * Hides the banner while an open ad is showing. Afterwards the banner comes back only if the
     * list has items, ads are enabled and the banner config is on.
     */
    @Subscribe
    fun onShowOpenAds(event: OpenAdManager.ShowOpenAdsEvent) {
        if (event.isShowAds) {
            (binding as? ActivityWallpaperListBinding)?.bannerAd?.layoutAd?.invisible()
        } else {
            if (listAdapter.itemCount > 0 && MyApp.instance.showAds && ConfigManager.isOnWallpaperAdBanner) {
                (binding as? ActivityWallpaperListBinding)?.bannerAd?.layoutAd?.visible()
            }
        }
    }

    override fun initViewAndData(savedInstanceState: Bundle?, viewBinding: ActivityWallpaperListBinding) {
        viewBinding as ActivityWallpaperListBinding
        // The banner stays hidden until the first non-empty list arrives in the dataViewList
        // observer.
        viewBinding.bannerAd.layoutAd.gone()
        // Sizes the spacer to the status bar height so the content starts below the status bar.
        viewBinding.spaceStatusBar.updateLayoutParams {
            height = DisplayManager.getStatusBarHeight(this@WallpaperListActivity)
        }

        viewBinding.btnBack.setSafeOnClickListener(block = { doFinish() })

        viewBinding.txtTitle.setTitleColor()

        viewBinding.recyclerView.apply {
            // Turning off the item animator stops list changes from animating when reduced
            // animation is requested.
            if (AppConfig.reduceAnimation(context)) itemAnimator = null
            setHasFixedSize(true)
            // Must run before the span lookup below, because getSpanSize reads listAdapter.
            setupListAdapter()

            val layoutManager = MyGridLayoutManager(this@WallpaperListActivity).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 1 takes a single span, every other type fills the row
                        return if (listAdapter.getItemViewType(position) == 1) 1 else 2
                    }
                }
            }
            this.layoutManager = layoutManager
        }

        // Retry resets the view model, shows loading and fetches the collections again. Then it
        // reloads either the default list or the current tab.
        viewBinding.layoutNoData.btnRetry.setSafeOnClickListener(block = {
            viewModel.reset()
            (binding as? ActivityWallpaperListBinding)?.loading?.startLoading(true)
            viewModel.getCollection()
            viewBinding.layoutNoData.rootView.gone()
            // Without collections (opened offline) there are no tabs yet: "For you" is loaded.
            if (viewModel.listCollection.isEmpty()) viewModel.getDataList() else getTabData(currentPosTab,false)
        })

        // Shares scroll handling with the jump-to-top button, which uses a limit of 6 items.
        ScrollAndJumpTopHelper(
            context = this,
            recyclerView = viewBinding.recyclerView,
            imgJumpTop = viewBinding.imgJumpTop,
            limitCountShowJumpTop = 6,
            listener = object : ScrollAndJumpTopHelper.Listener {
                override fun onRecyclerViewScrolled(dy: Int) {
                    // Runs each time the list scrolls toward its end. It first offers more of the
                    // already loaded data, then may fetch a new page.
                    viewBinding.recyclerView.onScrollToLoadMoreListener(dy = dy) {
                        handleProvideMoreDataToList()
                        // A new page is requested only when no request is running, the server
                        // reports more data and offset is not -1.
                        if (!viewModel.isLoading && viewModel.hasNext && viewModel.offset != -1) {
                            // This is the count of loaded items not yet in the view list. For
                            // example, with a page count of 10, a dataList of 50 and a view list
                            // of 30 leave 20, and 20 <= 20 triggers a fetch.
                            val withoutAdPosition = viewModel.dataList.size - viewModel.getViewListSize()
                            if (withoutAdPosition <= ListNativeAdHelper.getPageItemCount() * 2) {
                                // load more
                                getTabData(currentPosTab, false)
                            }
                        }
                    }
                }

                // Tells the adapter that scrolling started or stopped. The adapter hash lets only
                // the current adapter act on the event.
                override fun onScrollingStateChange(scrolling: Boolean) {
                    EventHelper.post(
                        WallpaperListAdapter.EventListIsScrolling(
                            isScrolling = scrolling,
                            adapterHash = listAdapter.hashCode()
                        )
                    )
                    // Once scrolling stops, a native ad is loaded after a delay if the device is
                    // online and list ads are on. More data is then fed to the list.
                    if (scrolling.not()) {
                        postDelayedSkipException {
                            if (NetworkUtils.isConnected()) {
                                viewModelAd.nativeAdListWallpaperManager.get().run {
                                    if (ConfigManager.isOnWallpaperAdNativeList) {
                                        load("list_wallpaper", false)
                                    }
                                }
                            }
                        }
                        handleProvideMoreDataToList()
                    }
                }

                override fun onJumpTopClick() {
                }
            })

        // A null list is ignored. An empty list shows the no-data layout after a delay. A
        // non-empty list shows the banner for non-premium users and goes to the adapter.
        viewModel.dataViewList.observe(this) { list ->
            if (list == null) return@observe
            viewBinding.loading.stopLoading(true)
            if (list.isEmpty()) {
                postDelayedSkipException { viewBinding.showNoData("list_empty") }
            } else {
                if (MyApp.isPremium().not() && ConfigManager.isOnWallpaperAdBanner) {
                    viewBinding.bannerAd.layoutAd.visible()
                }
                viewBinding.layoutNoData.rootView.gone()
                runCatching {
                    // A new ArrayList gives the adapter its own list instance, separate from the
                    // LiveData's. runCatching swallows any exception from submitList.
                    listAdapter.submitList(ArrayList(list))
                }
            }
        }

        // The flag is true when loading failed. The no-data layout appears only if the adapter is
        // also empty, so rows already on screen stay visible after a failed load-more.
        viewModel.errorLoad.observe(this) { isListEmpty ->
            if (isListEmpty) {
                if (listAdapter.itemCount == 0) {
                    viewBinding.loading.stopLoading(animateExit = false)
                    viewBinding.layoutNoData.rootView.visible()
                } else {
                    viewBinding.layoutNoData.rootView.gone()
                }
            } else {
                viewBinding.layoutNoData.rootView.gone()
            }
        }

        //get list tab
        viewModel.getCollection()
        // Rebuilds the tabs each time collections arrive. Two fixed entries come first, "For you"
        // (id -1, hashtag "all") and live wallpapers (id -2, hashtag "live_wallpaper"), followed
        // by the remote collections in order.
        viewModel.listCollectionResult.observe(this) { list ->
            if (!(list.isNullOrEmpty())) {
                if (list.isNotEmpty()) {
                    (binding as? ActivityWallpaperListBinding)?.tabLayout?.apply {
                        removeAllTabs()
                        // The tabs are recreated from scratch, so the saved position would no
                        // longer match them.
                        currentPosTab = 0
                        viewModel.listCollection.clear()
                        viewModel.listCollection = mutableListOf(
                            CollectionRemoteItem(
                                id = -1,
                                hashtag = "all",
                                name = getString(R.string.for_you)
                            ),
                            CollectionRemoteItem(
                                id = -2,
                                hashtag = "live_wallpaper",
                                name = getString(R.string.collection_live)
                            )
                        )
                        viewModel.listCollection.addAll(list)

                        viewModel.listCollection.forEach {
                            addTab(newTab().setText(it.name))
                        }
                        visible()
                        runCatching {
                            // Runs after the listener below is attached. Selecting the tab whose
                            // hashtag matches collectionNotify therefore fires onTabSelected and
                            // loads that collection. Clearing collectionNotify afterwards makes
                            // the jump happen only once.
                            postDelayedSkipException {
                                val collectionNotify = MyApp.instance.collectionNotify
                                if (collectionNotify != null && collectionNotify.isNotEmpty() && viewModel.listCollection.size > 1) {
                                    val posTab = viewModel.listCollection.indexOfFirst { i ->
                                        i.hashtag == MyApp.instance.collectionNotify
                                    }
                                    if (posTab != -1) {
                                        (binding as? ActivityWallpaperListBinding)?.tabLayout?.getTabAt(posTab)?.select()
                                        MyApp.instance.collectionNotify = null
                                    }
                                }
                            }
                        }
                        // The listener is added only after the tabs exist, so the selections made
                        // while building the tabs do not start any loading.
                        addOnTabSelectedListener(onTabSelectedListener)
                    }
                }
            }
        }

        viewModel.onlyGetVideo = false
        //get list
        if (viewModel.dataList.isEmpty() && !viewModel.isLoading) {
            viewModel.apply {
                reset()
                onlyGetVideo = false
                getDataList()
            }
            viewBinding.loading.startLoading(true)
        } else if (!viewModel.isLoading && viewModel.hasNext && viewModel.offset != -1) {
            val withoutAdPosition = viewModel.dataList.size - viewModel.getViewListSize()
            if (withoutAdPosition <= ListNativeAdHelper.getPageItemCount() * 2) {
                getTabData(currentPosTab, false)
            }
        }

        // ads
        viewModelAd.nativeAdListWallpaperManager.get().nativeAds.observe(this) { ad ->
            if (ad != null && MyApp.isPremium().not()) {
                if (ad.canShow()) {
                    EventHelper.post(
                        WallpaperListAdapter.EventAdLoaded(
                            adapterHash = listAdapter.hashCode()
                        )
                    )
                }
            }
        }

        // Starts the native ad load after a delay. It then moves the ad manager's lifecycle
        // observer from any earlier lifecycle to this activity's, so the manager follows only the
        // current screen.
        postDelayedSkipException {
            // load native ads
            if (ConfigManager.isOnWallpaperAdNativeList) {
                viewModelAd.nativeAdListWallpaperManager.get()
                    .run {
                        if (ConfigManager.isOnWallpaperAdNativeList) {
                            load("list_wallpaper", false)
                        }
                    }
            }
            viewModelAd.nativeAdListWallpaperManager.get().apply {
                mLifeCycle?.removeObserver(this@apply)
                mLifeCycle = this@WallpaperListActivity.lifecycle
                mLifeCycle?.addObserver(this@apply)
            }
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityWallpaperListBinding {
        return ActivityWallpaperListBinding.inflate(inflater)
    }

    /**
     * On a tab switch, the view model is reset and the old adapter destroyed before a new one is
     * made. currentPosTab is updated before getTabData reads it. Reselecting or leaving a tab does
     * nothing.
     */
    val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.reset()
            listAdapter.forceDestroy()
            setupListAdapter()
            runCatching {
                (binding as? ActivityWallpaperListBinding)?.layoutNoData?.rootView?.gone()
            }
            (binding as? ActivityWallpaperListBinding)?.loading?.startLoading(true)
            currentPosTab = tab.position
            getTabData(tab.position, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * A position outside listCollection loads nothing. The two fixed tabs use getDataList, with
     * onlyGetVideo true only for live wallpapers. Other tabs load by hashtag, and a null hashtag
     * becomes "". Click tracking is recorded only for tab taps, with a null hashtag for the fixed
     * tabs.
     */
    fun getTabData(position: Int, isClickTab: Boolean) {
        viewModel.listCollection.getOrNull(position)?.apply {
            if (isForYou || isLiveWallpapers) {
                viewModel.onlyGetVideo = isLiveWallpapers
                viewModel.getDataList()
                if (isClickTab) {
                    viewModel.eventTrackingManager.get().recordClickCollectionEvent("wallpaper", null)
                }
            } else {
                val key = hashtag ?: ""
                viewModel.getWallpaperOfCollection(key)
                if (isClickTab) viewModel.eventTrackingManager.get().recordClickCollectionEvent("wallpaper", hashtag)
            }
        }
    }

    /**
     * Detaches the old adapter and gives the RecyclerView a fresh RecycledViewPool, so view
     * holders from the destroyed adapter are not reused. Item clicks open the detail screen with
     * the current tab's hashtag, or "all" if there is none.
     */
    fun setupListAdapter() {
        (binding as? ActivityWallpaperListBinding)?.recyclerView?.apply {
            adapter = null
            swapAdapter(null, true)
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            listAdapter = WallpaperListAdapter(
                lifecycle,
                onItemClick = { _, _, item ->
                    WallpaperDetailActivity.start(this@WallpaperListActivity, item, viewModel.listCollection.getOrNull(currentPosTab)?.hashtag ?: "all")
                },
                nativeAdListWallpaperManager = viewModelAd.nativeAdListWallpaperManager.get()
            )
            this.adapter = listAdapter
        }
    }

    /**
     * Shows the inter ad for leaving the screen. finish() runs only from its completion callback.
     */
    override fun doFinish() {
        viewModelAd.showInterAll(this, "back_home") {
            finish()
        }
    }

    /**
     * Returns early on an empty adapter or when no item is visible. With 30 items, a last visible
     * index of 28 or 29 calls provideMoreData(200L), while 27 does not. The return leaves this
     * whole function, because runCatching and apply are inline.
     */
    private fun handleProvideMoreDataToList() {
        runCatching {
            (binding as? ActivityWallpaperListBinding)?.apply {
                val itemCount = listAdapter.itemCount
                if (itemCount <= 0) {
                    return
                }
                val lastVisibleIndex = recyclerView.getLastVisibleItemIndex()
                if (lastVisibleIndex < 0) {
                    return
                }
                if (lastVisibleIndex >= itemCount - 2) {
                    viewModel.provideMoreData(200L)
                }
            }
        }
    }

    /**
     * Resets the view model, destroys the adapter and detaches the tab listener before the base
     * class tears down.
     */
    override fun onDestroy() {
        viewModel.reset()
        listAdapter.forceDestroy()
        (binding as? ActivityWallpaperListBinding)?.apply {
            tabLayout?.removeOnTabSelectedListener(onTabSelectedListener)
        }
        super.onDestroy()
    }

    /**
     * Logs why the empty state is shown, stops loading without the exit animation and shows the
     * no-data layout.
     */
    private fun ActivityWallpaperListBinding.showNoData(reason: String) {
        Logger.d("WallpaperListActivity", "showNoData: $reason")
        loading.stopLoading(false)
        layoutNoData.rootView.visible()
    }

    override fun handleBackPress(): Boolean {
        return true
    }

    /**
     * On every resume, after a delay, the banner is loaded or hidden to match the current config,
     * and the inter ad is preloaded when it is enabled.
     */
    override fun onResume() {
        super.onResume()
        postDelayedSkipException {
            (binding as? ActivityWallpaperListBinding)?.bannerAd?.apply {
                val onAdLoadFailed = {}
                val onAdClose = {}
                val isOnAdBanner = ConfigManager.isOnWallpaperAdBanner
                if (isOnAdBanner) {
                    layoutAd.visible()
                    viewModelAd.bannerAdManager
                        .get()
                        .loadAdsBanner(
                            this,
                            false,
                            "list_wallpaper",
                            this@WallpaperListActivity,
                            onAdLoadFailed = onAdLoadFailed,
                            onAdClose = onAdClose
                        )
                } else {
                    layoutAd.gone()
                }
            }

            if (ConfigManager.isOnInterAdAll) {
                viewModelAd.interAdAllManager.get().load()
            }
        }
    }
}
