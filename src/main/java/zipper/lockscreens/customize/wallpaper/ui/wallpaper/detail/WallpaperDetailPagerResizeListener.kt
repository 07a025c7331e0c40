/*
 * Resizes the detail pager's pages when its layout changes in height. First the pager's horizontal
 * padding is reset by ratio. Then each child currently attached to the LinearLayoutManager is
 * checked, and every wallpaper or native-ad page gets a width equal to the pager height divided by
 * DisplayManager.mPhotoRatio. Pages of other holder types are left as they are. Any exception in
 * the loop is swallowed by runCatching, so pages after the failing one keep their old width.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.ui.common.setPaddingHorizontalByRatio
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.NativeAdsListDetailWallpaperViewHolder
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailViewHolder
import zipper.lockscreens.customize.wallpaper.view.RecyclerViewPager

class WallpaperDetailPagerResizeListener(private val pager: RecyclerViewPager) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Only a change of the bottom coordinate triggers the work; a layout pass that moves only
        // left, top or right does nothing here.
        if (bottom != oldBottom) {
            pager.setPaddingHorizontalByRatio()
            // Keep every visible page's width in the photo ratio of the pager's new height
            runCatching {
                val manager = pager.layoutManager as LinearLayoutManager
                val childCount = manager.childCount
                // childCount counts only the children the layout manager currently has attached,
                // so pages that are not laid out are not visited.
                for (index in 0 until childCount) {
                    val childAt = manager.getChildAt(index)!!
                    val wallHolder = pager.getChildViewHolder(childAt) as? WallDetailViewHolder
                    if (wallHolder != null) {
                        val height = pager.height
                        val rootView = wallHolder.binding.root
                        val layoutParams = rootView.layoutParams as ViewGroup.LayoutParams
                        // For example, a pager 2000 px tall with mPhotoRatio 2 gives pages 1000 px
                        // wide; any fraction is dropped by toInt.
                        layoutParams.width = (height / DisplayManager.mPhotoRatio).toInt()
                        // Assigning the layout params back requests a new layout, which is what
                        // applies the new width.
                        rootView.layoutParams = layoutParams
                    }
                    val adHolder = pager.getChildViewHolder(childAt) as? NativeAdsListDetailWallpaperViewHolder
                    if (adHolder != null) {
                        val height = pager.height
                        val rootView = adHolder.binding.root
                        val layoutParams = rootView.layoutParams as ViewGroup.LayoutParams
                        layoutParams.width = (height / DisplayManager.mPhotoRatio).toInt()
                        rootView.layoutParams = layoutParams
                    }
                }
            }
        }
    }
}
