/*
 * Shows wallpaper items in a paged RecyclerView and lets the user download, preview and set the
 * current one. The view model owns the item list and the current index, and `currentItem` reads
 * the adapter entry at that index. Its LiveData streams drive the UI through numbered callback
 * objects bound to this activity's lifecycle. Video items go to the live-wallpaper flow, which
 * arms a one-shot wallpaper-change receiver; static items open a dialog with two set targets. A
 * bottom native ad and an optional interstitial on exit are also wired up here.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.common.utils.setSafeOnClickListener
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityWallpaperDetailBinding
import zipper.lockscreens.customize.wallpaper.live_wallpaper.WallpaperChangeReceiver
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent
import zipper.lockscreens.customize.wallpaper.tracking.event.zipper.ApplyContentEvent
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseActivity
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailAdapter
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailViewHolder
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.permission.ReadWritePermission
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.preview.WallpaperPreviewActivity

@AndroidEntryPoint
class WallpaperDetailActivity : BaseActivity<ActivityWallpaperDetailBinding>() {

    val viewModelAd by viewModels<WallpaperDetailAdViewModel>()
    val viewModel by viewModels<WallDetailViewModel>()

    /**
     * Built lazily on first use, so the action object is not created until the permission flow is
     * first needed.
     */
    val permissionFlow by lazy { WallpaperDetailActivityActions(this, 7).invoke() as ReadWritePermission }
    override fun makeBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater)
    }

    override fun handleBackPress(): Boolean = true

    var currentNative: NativeAd? = null

    /**
     * When true, onScreenEndOfLifecycle skips the screen-duration tracking.
     */
    var isShowSetupSuccess = false

    var listAdapter: WallDetailAdapter? = null

    /**
     * Only assigned in listenWallpaperChange, so each unregister is wrapped in runCatchException.
     * That covers both the never-initialised property and a receiver that is no longer registered.
     */
    lateinit var wallpaperChangeReceiver: WallpaperChangeReceiver

    /**
     * Cancelled in onDestroy so the job does not outlive the screen.
     */
    var setupButtonAdJob: Job? = null

    /**
     * runCatching turns an out-of-range index into null. For example, index 5 in a 3-entry list
     * throws and yields null. An entry that is not a WallpaperItemModel also yields null through
     * the safe cast.
     */
    val currentItem: WallpaperItemModel?
        get() = runCatching {
            listAdapter?.currentList?.get(viewModel.currentItemIndex) as? WallpaperItemModel
        }.getOrNull()

    /**
     * Returns null when the binding is gone or the position has no laid-out holder, for example an
     * off-screen page.
     */
    fun getCurrentViewHolder(position: Int = viewModel.currentItemIndex): WallDetailViewHolder? {
        return binding?.recyclerView?.findViewHolderForAdapterPosition(position) as? WallDetailViewHolder
    }

    /**
     * With interstitials off, the dismiss action runs at once. Otherwise it runs only from the
     * ad's completion callback for the "back_home" placement.
     */
    override fun doFinish() {
        val onDismiss = WallpaperDetailActivityActions(this, 0)
        if (!ConfigManager.isOnInterAdAll) {
            onDismiss()
        } else {
            viewModelAd.interAdAllManager.get().show(this, "back_home") {
                onDismiss()
            }
        }
    }

    /**
     * A missing item and a device without live-wallpaper support both end in the same error toast.
     * A video item never reaches the dialog below.
     */
    fun handleSettingWallpaper() {
        val currentItem = currentItem
        if (currentItem == null) {
            notifySetupError()
            return
        }
        if (currentItem.isVideo()) {
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)) {
                notifySetupError()
                return
            }
            lifecycleScope.launch { viewModel.previewLiveWallpaper(currentItem) }
            return
        }
        // A receiver left from a cancelled live-wallpaper choice must not take this change for a
        // live wallpaper.
        runCatchException({ unregisterReceiver(wallpaperChangeReceiver) }, {})
        // Each button runs its own numbered action; the dialog itself only reports the click.
        val dialog = SetWallpaperDialog()
        dialog.onClickSetWall = {
            WallpaperDetailActivityActions(this, 2).invoke()
        }
        dialog.onClickSetZipper = {
            WallpaperDetailActivityActions(this, 3).invoke()
        }
        dialog.show(supportFragmentManager, "SetWallpaperDialog")
    }

    override fun initViewAndData(savedInstanceState: Bundle?, binding: ActivityWallpaperDetailBinding) {
        // Reset on every entry to this screen before anything else runs.
        ConfigManager.activeInterInDetail = false


        // API 33 and later use the typed overload and older releases the generic one. Any failure
        // while reading the extra leaves item null, and the screen then starts with no initial
        // item.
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
            lifecycleScope.launch { viewModel.setInitItem(it) }
            // Deferred so the similar list is asked for after the first item is in the list.
            postDelayedSkipException(action = WallpaperDetailItemActions(this, it, 0))
        }


        intent.getStringExtra("KEY_BUNDLE_COLLECTION_NAME")?.let { collectionName ->
            viewModel.collectionName = collectionName
        }
        binding.run {
            // The spacer takes the real status-bar height so content starts below it.
            spaceStatusBar.layoutParams = spaceStatusBar.layoutParams.apply {
                height = DisplayManager.getStatusBarHeight(this@WallpaperDetailActivity)
            }

            btnBack.setSafeOnClickListener {
                WallpaperDetailActivityCallbacks(this@WallpaperDetailActivity, 5).invoke(it)
            }

            // Posted so the pager setup runs on a later main-loop pass, after this method has
            // returned.
            recyclerView.post(WallpaperDetailPagerSetup(recyclerView, this@WallpaperDetailActivity))
        }

        // Each observer is tied to this activity's lifecycle and passes the value to a callback
        // object chosen by its code.
        viewModel.wallpaperItemsModeLiveData.observe(this) {
            WallpaperDetailActivityCallbacks(this, 3).invoke(it)
        }
        viewModel.downloadStatus.observe(this) {
            WallpaperDetailActivityCallbacks(this, 6).invoke(it)
        }
        viewModel.settingStatus.observe(this) {
            WallpaperDetailResultCallbacks(this, viewModel, 0).invoke(it)
        }
        viewModel.previewLiveWallpaperStatus.observe(this) {
            WallpaperDetailActivityCallbacks(this, 4).invoke(it)
        }
        viewModelAd.nativeAdBottomWallpaperManager.get().loading.observe(this) {
            WallpaperDetailBottomAdStatusObserver(binding, 0).invoke(it)
        }
        viewModelAd.nativeAdBottomWallpaperManager.get().nativeAds.observe(this, Observer {
            WallpaperDetailResultCallbacks(this, binding, 2).invoke(it)
        })

        postDelayedSkipException {
            WallpaperDetailActivityActions(this, 4).invoke()
        }


        // Detaches the manager from whatever lifecycle it last observed before adding it to this
        // one. This keeps it from observing two lifecycles at once.
        if (ConfigManager.isOnWallpaperDetailAdNativeBottom) {
            val manager = viewModelAd.nativeAdBottomWallpaperManager.get()
            manager.mLifeCycle?.removeObserver(manager)
            manager.mLifeCycle = lifecycle
            lifecycle.addObserver(manager)
        }

        if (ConfigManager.isOnWallpaperDetailAdNativeBottom) {
            viewModelAd.nativeAdBottomWallpaperManager.get().load()
        } else {
            // With the bottom ad off, OFF is still posted to the loading stream, so the loading
            // observer above can react to it. postValue delivers it on the main thread.
            viewModelAd.nativeAdBottomWallpaperManager.get().loading.postValue(
                BaseNativeAdManager.LoadStatus.OFF
            )
        }
    }

    fun listenWallpaperChange() {
        // Dropping any earlier registration first keeps at most one receiver registered from this
        // method.
        runCatchException({
            unregisterReceiver(wallpaperChangeReceiver)
        }, {})
        // Each registration is one-shot: the receiver unregisters itself on the first wallpaper
        // change, then stores the live wallpaper.
        wallpaperChangeReceiver = WallpaperChangeReceiver {
            WallpaperDetailActivityActions(this, 1).invoke()
        }


        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED)
        // From API 33 the receiver is registered as not exported. System broadcasts such as
        // ACTION_WALLPAPER_CHANGED still reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wallpaperChangeReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(wallpaperChangeReceiver, intentFilter)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The live-wallpaper chooser was closed without a choice: nothing will change.
        if (requestCode == 123 && resultCode == Activity.RESULT_CANCELED) {
            // Failures in this action are swallowed so the result callback never throws.
            runCatchException({ WallpaperDetailActivityActions(this, 5).invoke() }, {})
        }
    }

    var isFirstChangeItem = true

    var isFirstShowBottomAd = true

    fun firstShowBottomAd() {
        WallpaperDetailFirstShowBottomAd(this).run()
    }

    /**
     * Opens the full-screen preview of the page, moving the page into it when animations run.
     */
    fun openPreview(view: View, item: WallpaperItemModel?) {
        // A null item opens nothing.
        item ?: return
        val isAnimation = AppConfig.canRunAnimation(this)
        val intent = Intent(this, WallpaperPreviewActivity::class.java)
        intent.putExtra("KEY_BUNDLE_WALLPAPER", item)
        intent.putExtra("IS_ANIMATION", isAnimation)
        intent.putExtra("TRANSITION_NAME", view.transitionName)
        // The shared-element transition needs both animations allowed and a transition name on the
        // view. The same name travels in the extras so the preview can match it.
        if (isAnimation && view.transitionName != null) {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, view.transitionName).toBundle())
        } else {
            startActivity(intent)
        }
    }

    /**
     * The result of a download: the page of the item shows Set instead of Download.
     */
    fun onDownloadResult(isSuccess: Boolean) {
        // The loading dialog is hidden for both outcomes before any toast.
        LoadingFullscreenDialog.hide(supportFragmentManager)
        if (isSuccess) {
            // Matching is by id against the view model's listData. For example, if listData holds
            // id 42 with isDownload set, the adapter entry with id 42 at index 3 is flagged and
            // item 3 is rebound.
            listAdapter?.currentList?.forEachIndexed { index, entry ->
                // The adapter may hold listData's own items (already flagged) or copies: rebind either way.
                if (entry is WallpaperItemModel && viewModel.listData.any { it is WallpaperItemModel && it.id == entry.id && it.isDownload }) {
                    entry.isDownload = true
                    listAdapter?.notifyItemChanged(index)
                }
            }
            Toast.makeText(this, getString(R.string.wallpaper_is_saved), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, getString(R.string.download_false), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The index is stored on the adapter and also broadcast on the event bus so bound pages can
     * update their selection.
     */
    fun notifyChangeSelectedItem() {
        listAdapter?.selectedPos = viewModel.currentItemIndex
        EventHelper.post(WallDetailAdapter.EventSelectItem(viewModel.currentItemIndex))
    }

    private fun hidePermissionDialog() {
        supportFragmentManager.findFragmentByTag("PermissionReadWriteFragment")?.let {
            // Allows state loss because it runs from a post after onResume and may land after
            // state is saved. runCatching drops any failure.
            runCatching { supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        }
    }

    fun notifySetupError() {
        Toast.makeText(this, getString(R.string.setup_false), Toast.LENGTH_SHORT).show()
    }


    override fun onScreenEndOfLifecycle() {
        // After a setup success, the duration for this screen is not recorded here.
        if (isShowSetupSuccess) return
        viewModel.trackingScreenDuration(
            GoToScreenEvent.ScreenNameType.DETAIL_WALL,
            currentScreenDuration,
        )
    }

    override fun onResume() {
        super.onResume()
        // Both steps are posted so they run after onResume has finished, on each resume.
        postDelayedSkipException {
            WallpaperDetailActivityActions(this, 8).invoke()
        }
        postDelayedSkipException {
            hidePermissionDialog()
        }
    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy: the pending job, a numbered action whose failures
        // are swallowed, the native ad view and the loading dialog.
        setupButtonAdJob?.cancel()
        runCatchException({ WallpaperDetailActivityActions(this, 6).invoke() }, {})

        binding?.nativeFormat?.release()
        LoadingFullscreenDialog.hide(supportFragmentManager)
        super.onDestroy()
    }

    override fun onOpenScreen() {
        viewModel.eventTrackingManager.get().recordGoToScreenEvent("detail_wall")
    }

    companion object {
        /**
         * The extra keys must match the ones read in initViewAndData: "item" and
         * "KEY_BUNDLE_COLLECTION_NAME".
         */
        fun start(context: Context, item: WallpaperItemModel, collectionName: String) {
            val intent = Intent(context, WallpaperDetailActivity::class.java)
            intent.putExtra("item", item)
            intent.putExtra("KEY_BUNDLE_COLLECTION_NAME", collectionName)
            context.startActivity(intent)
        }
    }


    /**
     * An event-bus subscriber for a dismissed permission dialog. It records a PERMISSION_DENY
     * download for the current item, and nothing when there is no current item.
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
