/*
 * Keeps the pager's pages sized to the photo ratio when the pager's layout changes height. Each
 * time the bottom edge moves, it resets the horizontal padding. It then walks the children the
 * layout manager currently holds and sets the root width of every theme page and native ad page
 * from the pager's height.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.ui.common.setPaddingHorizontalByRatio
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.NativeAdsListDetailViewHolder
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailViewHolder
import zipper.lockscreens.customize.wallpaper.view.RecyclerViewPager

/**
 * Resizes the theme and native ad pages to the photo ratio when the pager's height changes.
 */
class ThemeDetailPagerResizeListener(private val pager: RecyclerViewPager) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Only a moved bottom edge triggers work; changes to the other edges alone are ignored.
        if (bottom != oldBottom) {
            pager.setPaddingHorizontalByRatio();
            // Any exception, such as a layout manager that is not a LinearLayoutManager, ends the
            // loop silently and leaves the remaining pages unchanged.
            runCatching {
                val layoutManager = pager.layoutManager as LinearLayoutManager;
                var index: Int = 0;
                val childCount: Int = layoutManager.getChildCount();
                // Only views attached to the layout manager are visited; pages bound later are not
                // resized by this loop.
                while (index < childCount) {
                    val child: View = layoutManager.getChildAt(index)!!;
                    val holder: RecyclerView.ViewHolder = pager.getChildViewHolder(child);
                    if ((holder is ThemeDetailViewHolder)) {
                        val height: Int = pager.getHeight();
                        val rootView: View = holder.binding.rootView;
                        val layoutParams: ViewGroup.LayoutParams = rootView.getLayoutParams();
                        // The width is the height divided by the ratio, truncated: a 1600 pixel
                        // tall pager with a ratio of 2.0 gives 800 pixels.
                        layoutParams.width = (height / DisplayManager.mPhotoRatio).toInt();
                        rootView.setLayoutParams(layoutParams);
                    };
                    fun NativeAdsListDetailViewHolder.updateRatio() {
                        val height: Int = pager.getHeight();
                        val rootView: View = binding.rootView;
                        val layoutParams: ViewGroup.LayoutParams = rootView.getLayoutParams();
                        layoutParams.width = (height / DisplayManager.mPhotoRatio).toInt();
                        rootView.setLayoutParams(layoutParams);
                    };
                    // The same child is checked again for a native ad holder, so both page types
                    // get the same width rule.
                    val adHolder: RecyclerView.ViewHolder = pager.getChildViewHolder(child);
                    val nativeAdHolder: NativeAdsListDetailViewHolder? = if (adHolder is NativeAdsListDetailViewHolder) adHolder else null;
                    if (nativeAdHolder != null) {
                        nativeAdHolder.updateRatio();
                    };
                    index++;
                };
            };
        };
    }
}
