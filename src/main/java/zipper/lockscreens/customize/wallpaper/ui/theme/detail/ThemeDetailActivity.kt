/*
 * Shows a theme detail pager for a single ThemeItemModel taken from the launching intent, handing
 * pager setup, click handling and LiveData reactions to helper objects built from this activity
 * and an integer selector. Observers on the view model's item, apply and preview results and on
 * dominantColor update the current page. The bottom native ad manager is tied to this activity's
 * lifecycle and loaded only when ConfigManager enables it; otherwise its loading status is posted
 * as OFF. An interstitial may be shown after setup and is shown before finishing. The current page
 * is tracked by viewModel.currentItemIndex, which getCurrentViewHolder, currentItem and
 * notifySelectedItem all read.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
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
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailAdapter
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailViewHolder
import zipper.lockscreens.customize.wallpaper.ui.theme.permission.ApplyThemePermissionFlow

@AndroidEntryPoint
class ThemeDetailActivity : BaseActivity<ActivityThemeDetailBinding>() {

    var isFirstChangeItem = true
    var isFirstShowBottomAd = true
    val viewModelAd: ThemeDetailAdViewModel by viewModels()
    val viewModel: ThemeDetailViewModel by viewModels()
    var listAdapter: ThemeDetailAdapter? = null
    /**
     * Cancelled in onDestroy so the job does not outlive the activity.
     */
    var setupButtonAdJob: Job? = null
    /**
     * updateNativeAdsVisibleStatus shows the bottom ad view on item pages only when this is
     * non-null.
     */
    var currentNative: NativeAd? = null

    /**
     * Returns null when no holder is bound at that position, for example before layout or when it
     * is off screen, or when the holder is of another type.
     */
    fun getCurrentViewHolder(currentPosition: Int = viewModel.currentItemIndex): ThemeDetailViewHolder? {
        val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(currentPosition)
        if (holder is ThemeDetailViewHolder) return holder
        return null
    }

    val currentItem: ThemeItemModel?
        get() {
            // The list can be shorter than the index, for example index 3 with 2 entries, so get
            // throws; the catch turns that into null, as does an entry that is not a
            // ThemeItemModel.
            try {
                val item = listAdapter?.currentList?.get(viewModel.currentItemIndex)
                if (item is ThemeItemModel) {
                    return item
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null
        }

    /**
     * Set when the activity is created; start(myZipId) passes the value it holds at that moment to
     * the preview navigation.
     */
    var startTimeLoadPreview = System.currentTimeMillis()
    /**
     * Created lazily on first use; the cast throws if selector 7 returns anything other than an
     * ApplyThemePermissionFlow.
     */
    val permissionFlow by lazy {
        ThemeDetailActivityActions(this, 7).invoke() as ApplyThemePermissionFlow
    }

    /**
     * Colour taken from the current page for the bottom ad's call-to-action; observed by
     * ThemeDetailActivityCallbacks(this, 0).
     */
    val dominantColor = MutableLiveData<Int?>()
    /**
     * The setter uses postValue, so a read straight after a write can still return the old value
     * until the main thread delivers it.
     */
    var dominantColorWithAlpha: Int?
        get() = dominantColor.value
        set(value) {
            dominantColor.postValue(value)
        }
    val inputItem: ThemeItemModel?
        get() {
            return try {
                val intent = intent
                // API 33 and above use the typed getParcelableExtra overload; older versions use
                // the untyped one.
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

    override fun doFinish() {
        // super.doFinish runs only inside this callback, so the screen closes only when
        // showInterAll invokes it.
        viewModelAd.showInterAll(this) {
            super.doFinish()
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityThemeDetailBinding =
        ActivityThemeDetailBinding.inflate(inflater)

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityThemeDetailBinding) {

        // Cleared here, before the delayed showInterADs check; that check shows an interstitial
        // only if the flag has been set to true by then.
        ConfigManager.activeInterInDetail = false

        // lấy input
        inputItem?.let { item ->
            viewModel.listData.clear()
            viewModel.listData.add(item)
        }

        // Sizes the spacer to the status bar height so content starts below it.
        val layoutParams = binding.spaceStatusBar.layoutParams
        layoutParams.height = DisplayManager.getStatusBarHeight(this)
        binding.spaceStatusBar.layoutParams = layoutParams

        // setup btn back
        binding.btnBack.setSafeOnClickListener(ThemeDetailActivityCallbacks(this, 3))

        // Posting defers pager setup to a later main-thread pass, after this method returns.
        binding.recyclerView.post(ThemeDetailPagerSetup(binding.recyclerView, this))

        viewModel.themeItemResult.observe(this, ThemeDetailObserver(ThemeDetailActivityCallbacks(this, 4)))
        viewModel.applyStatus.observe(this, ThemeDetailObserver(ThemeDetailActivityCallbacks(this, 5)))
        viewModel.previewStatus.observe(this, ThemeDetailObserver(ThemeDetailActivityCallbacks(this, 6)))
        dominantColor.observe(this, ThemeDetailObserver(ThemeDetailActivityCallbacks(this, 0)))

        // The loading status and ad list are observed in both config branches, so the OFF status
        // posted below also reaches the status observer.
        viewModelAd.nativeAdBottomThemeManager.get().loading.observe(this, ThemeDetailObserver(ThemeDetailBottomAdStatusObserver(binding, 0)))
        viewModelAd.nativeAdBottomThemeManager.get().nativeAds.observe(this, ThemeDetailObserver(ThemeDetailBottomAdBinder(this, binding)))

        if (ConfigManager.isOnThemeDetailAdNativeBottom) {
            val manager = viewModelAd.nativeAdBottomThemeManager.get()
            // Removes the manager from any earlier lifecycle before adding it to this one, so it
            // is never observed by two lifecycles at once.
            manager.mLifeCycle?.removeObserver(manager)
            manager.mLifeCycle = lifecycle
            lifecycle.addObserver(manager)
        }

        if (ConfigManager.isOnThemeDetailAdNativeBottom) {
            viewModelAd.nativeAdBottomThemeManager.get().load()
        } else {
            viewModelAd.nativeAdBottomThemeManager.get().loading.postValue(BaseNativeAdManager.LoadStatus.OFF)
        }

        ThemeDetailActivityActions(this, 4).invoke()

        // The delay lets the screen finish setting up before any interstitial appears.
        postDelayedSkipException {
            showInterADs()
        }
    }

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("detail_zip")
    }

    override fun onResume() {
        super.onResume()
        // Runs action 0 after a delay on every resume, not only the first.
        postDelayedSkipException(action = ThemeDetailActivityActions(this, 0)::invoke)
    }

    override fun onScreenEndOfLifecycle() {
        viewModel.trackingScreenDuration(getCurrentScreenDuration())
    }

    /**
     * Logic theo các case khi cần show native bottom
     */
    fun updateNativeAdsVisibleStatus() {
        if (binding == null) return
        // currentIsItem tells which kind of page is current: null leaves the ad view as it is,
        // true is a theme item and false is an ad page.
        when (viewModel.currentIsItem()) {
            null -> { /* không update gì */
            }

            /** Nếu là item */
            true -> {
                // On an item page the ad view is shown only once an ad is held, so an empty frame
                // is never made visible.
                if (currentNative != null) {
                    binding?.nativeFormat?.visible()
                }
            }

            /** Nếu là ads */
            false -> {
                // On an ad page the bottom ad view is hidden so it is not shown on top of the
                // page's own ad.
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

    private fun showInterADs() {
        if (binding == null) return

        if (ConfigManager.activeInterInDetail) {
            viewModelAd.showInterAll(this@ThemeDetailActivity) {}
        }
    }

    fun notifySelectedItem() {
        // The adapter stores the selected position, and the event tells listeners which index
        // became selected.
        listAdapter?.selectedPos = viewModel.currentItemIndex
        EventHelper.post(ThemeDetailAdapter.EventSelectItem(viewModel.currentItemIndex))
    }

    /**
     * Opens the full-screen preview of the saved preview row over the pager.
     */
    fun start(myZipId: Int) {
        // Hides the loading dialog before the preview opens in previewFrame.
        LoadingFullscreenDialog.hide(supportFragmentManager)
        NavigationManager.navigateToThemePreview(
            R.id.previewFrame,
            supportFragmentManager,
            myZipId,
            currentItem?.id,
            intent.getStringExtra("KEY_BUNDLE_COLLECTION_NAME"),
            startTimeLoadPreview
        )
    }

    override fun onDestroy() {
        // Cancels the job, hides the dialog and releases the native ad view before
        // super.onDestroy.
        setupButtonAdJob?.cancel()
        LoadingFullscreenDialog.hide(supportFragmentManager)
        binding?.nativeFormat?.release()
        super.onDestroy()
    }

    companion object {
        /**
         * The extra keys match the ones read by inputItem and start(myZipId).
         */
        fun start(activity: Activity, item: ThemeItemModel, collectionName: String) {
            activity.startActivity(Intent(activity, ThemeDetailActivity::class.java).apply {
                putExtra("item", item)
                putExtra("KEY_BUNDLE_COLLECTION_NAME", collectionName)
            })
        }
    }
}
