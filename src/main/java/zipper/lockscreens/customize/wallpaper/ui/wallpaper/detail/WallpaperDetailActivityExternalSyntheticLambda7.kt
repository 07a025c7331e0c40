package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import androidx.lifecycle.Observer
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.ui.common.setPaddingHorizontalByRatio
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailAdapter
import zipper.lockscreens.customize.wallpaper.view.RecyclerViewPager

class WallpaperDetailActivityExternalSyntheticLambda7(private val pager: RecyclerViewPager, private val activity: WallpaperDetailActivity) : Runnable {
    override fun run() {
        this.pager.setHasFixedSize(true)
        this.pager.setPaddingHorizontalByRatio()
        val adapter = WallDetailAdapter(
            this.activity.lifecycle,
            WallpaperDetailActivityLambda19(this.activity, 1),
            WallpaperDetailActivityLambda19(this.activity, 2),
            WallpaperDetailActivityLambda19(this.activity, 0),
            WallpaperDetailActivityLambda19(this.activity, 3),
            this.activity.viewModelAd.nativeAdDetail
        )
        // Runs 30 ms later, after this method has attached the adapter below.
        postDelayedSkipException(30L, WallpaperDetailActivityExternalSyntheticLambda5(adapter, this.activity))
        this.activity.listAdapter = adapter
        this.pager.adapter = adapter
        this.activity.notifyChangeSelectedItem()
        // Index 0 is already the starting position, so scroll only for later indices.
        if (this.activity.viewModel.currentItemIndex > 0) {
            this.pager.scrollToPosition(this.activity.viewModel.currentItemIndex)
        }
        val pageChangeListener = WallpaperDetailActivityLambda1(this.activity, 1)
        this.pager.pageChangeListeners.add(pageChangeListener)
        this.pager.addOnLayoutChangeListener(WallpaperDetailActivityExternalSyntheticLambda23(this.pager))
        val nativeAds = this.activity.viewModelAd.nativeAdListDetailWallpaperManager.get().nativeAds
        val nativeAdsListener = WallpaperDetailActivityLambda1(this.activity, 2)
        // Bound to the activity's lifecycle, so updates stop once it is destroyed.
        nativeAds.observe(this.activity, Observer { nativeAdsListener.invoke(it) })
    }
}
