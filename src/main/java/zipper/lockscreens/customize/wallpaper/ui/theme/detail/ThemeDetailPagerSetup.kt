/*
 * Configures the theme detail pager when run: animations, padding, the adapter wired to numbered
 * action objects, the initial item and the listeners. The adapter is stored on the activity before
 * it is attached. The page change and resize listeners are added after the scroll to the saved
 * index.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.ui.common.setPaddingHorizontalByRatio
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailAdapter
import zipper.lockscreens.customize.wallpaper.view.RecyclerViewPager

/**
 * Sets up the theme pager: adapter, page listeners and the native ad observer.
 */
class ThemeDetailPagerSetup(
    private val pager: RecyclerViewPager,
    private val activity: ThemeDetailActivity,
) : Runnable {
    override fun run() {
        // The item animator is dropped when reduced animation applies, so list changes are not
        // animated.
        if (AppConfig.reduceAnimation(pager.context)) {
            pager.setItemAnimator(null);
        };
        pager.setHasFixedSize(true);
        pager.setPaddingHorizontalByRatio();
        val adapter: ThemeDetailAdapter = ThemeDetailAdapter(
            activity.lifecycle,
            ThemeDetailItemClickHandler(activity, 0),
            ThemeDetailActivityActions(activity, 1)::invoke,
            ThemeDetailActivityActions(activity, 5)::invoke,
            ThemeDetailItemClickHandler(activity, 1),
            activity.viewModelAd.nativeAdDetail,
        );
        // The list is submitted and the adapter is stored on the activity before it is attached,
        // so code that checks listAdapter finds it set.
        adapter.submitList(activity.viewModel.listData);
        activity.listAdapter = adapter;
        pager.setAdapter(adapter);
        postDelayedSkipException(action = ThemeDetailActivityActions(activity, 2)::invoke);
        activity.notifySelectedItem();
        // Index 0 is already the first page, so scrolling is needed only for a later index.
        if (activity.viewModel.currentItemIndex > 0) {
            pager.scrollToPosition(activity.viewModel.currentItemIndex);
        };
        pager.pageChangeListeners.add(ThemeDetailActivityCallbacks(activity, 1));
        pager.addOnLayoutChangeListener(ThemeDetailPagerResizeListener(pager));
        activity.viewModelAd.nativeAdListDetailThemeManager.get().nativeAds.observe(
            activity,
            ThemeDetailObserver(ThemeDetailActivityCallbacks(activity, 2)),
        );
    }
}
