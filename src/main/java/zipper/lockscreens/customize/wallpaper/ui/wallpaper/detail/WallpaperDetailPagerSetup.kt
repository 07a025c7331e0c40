/*
 * Prepares the wallpaper detail pager when run: it builds a WallDetailAdapter around four click
 * handlers and the native detail ad, gives it to the activity and the pager, returns to the saved
 * page, then attaches page-change, resize and native-ad list listeners. The list itself arrives
 * through a delayed WallpaperDetailItemActions that submits the view model's listData.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import androidx.lifecycle.Observer
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.ui.common.setPaddingHorizontalByRatio
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailAdapter
import zipper.lockscreens.customize.wallpaper.view.RecyclerViewPager

class WallpaperDetailPagerSetup(private val pager: RecyclerViewPager, private val activity: WallpaperDetailActivity) : Runnable {
    override fun run() {
        this.pager.setHasFixedSize(true)
        this.pager.setPaddingHorizontalByRatio()
        // Handler ids follow WallpaperDetailItemClickHandler: 1 and 2 open the preview for a click
        // on the current page, 0 starts a download and 3 sets the wallpaper.
        val adapter = WallDetailAdapter(
            this.activity.lifecycle,
            WallpaperDetailItemClickHandler(this.activity, 1),
            WallpaperDetailItemClickHandler(this.activity, 2),
            WallpaperDetailItemClickHandler(this.activity, 0),
            WallpaperDetailItemClickHandler(this.activity, 3),
            this.activity.viewModelAd.nativeAdDetail
        )
        // Runs 30 ms later, after this method has attached the adapter below.
        postDelayedSkipException(30L, WallpaperDetailItemActions(adapter, this.activity))
        this.activity.listAdapter = adapter
        this.pager.adapter = adapter
        this.activity.notifyChangeSelectedItem()
        // Index 0 is already the starting position, so scroll only for later indices.
        if (this.activity.viewModel.currentItemIndex > 0) {
            this.pager.scrollToPosition(this.activity.viewModel.currentItemIndex)
        }
        val pageChangeListener = WallpaperDetailActivityCallbacks(this.activity, 1)
        // This listener fires only when a snap settles on a new page; the scrollToPosition above
        // changes the pager's position without calling it.
        this.pager.pageChangeListeners.add(pageChangeListener)
        this.pager.addOnLayoutChangeListener(WallpaperDetailPagerResizeListener(this.pager))
        val nativeAds = this.activity.viewModelAd.nativeAdListDetailWallpaperManager.get().nativeAds
        val nativeAdsListener = WallpaperDetailActivityCallbacks(this.activity, 2)
        // Bound to the activity's lifecycle, so updates stop once it is destroyed.
        nativeAds.observe(this.activity, Observer { nativeAdsListener.invoke(it) })
    }
}
