/*
 * Handles two follow-ups of the theme detail pager: id 0 runs on a page change, and any other id
 * runs after a theme is applied. On a page change it refreshes the selected item and decides
 * whether the native ad list must load again. It then posts an ad-loaded event when the detail ad
 * can be shown. After an apply it reports and resets the screen time, starts the unlock service,
 * records the apply and posts navigation for the stored position.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.adjust.AdjustManager
import zipper.lockscreens.customize.wallpaper.ui.NavigationManagerActions
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailAdapter
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockService

/**
 * Page-change and apply-completed callbacks of [ThemeDetailActivity], selected by [classId].
 */
class ThemeDetailFollowUpActions(
    private val activity: ThemeDetailActivity,
    private val position: Int,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (classId) {
            0 -> run {
                activity.notifySelectedItem();
                val isFirstChangeItem: Boolean = activity.isFirstChangeItem;
                // The first change loads ads only when it lands off position 0. A first change to
                // position 0 runs neither branch and leaves the flag set, so moving to page 0 and
                // then to page 3 loads on the second change.
                if ((isFirstChangeItem && position != 0)) {
                    activity.isFirstChangeItem = false;
                    val viewModelAd = activity.viewModelAd;
                    if (ConfigManager.isOnThemeDetailAdNativeList) {
                        viewModelAd.nativeAdListDetailThemeManager.get().let { manager ->
                            if (ConfigManager.isOnThemeDetailAdNativeList) {
                                manager.load("detail_theme", false);
                            };
                        };
                    };
                } else if (!isFirstChangeItem) {
                    val ad = activity.viewModelAd.nativeAdDetail.ad;
                    if (ad != null && ad.needRefreshDetail()) {
                        val viewModelAd = activity.viewModelAd;
                        if (ConfigManager.isOnThemeDetailAdNativeList) {
                            viewModelAd.nativeAdListDetailThemeManager.get().let { manager ->
                                if (ConfigManager.isOnThemeDetailAdNativeList) {
                                    manager.load("detail_theme", false);
                                };
                            };
                        };
                    };
                };
                val ad = activity.viewModelAd.nativeAdDetail.ad;
                // The event is posted only once the adapter exists, so nothing is sent before the
                // pager is set up.
                if (ad != null && ad.canShow() && activity.listAdapter != null) {
                    EventHelper.post(ThemeDetailAdapter.EventAdLoaded());
                };
            }
            else -> run {
                activity.viewModel.trackingScreenDuration(activity.currentScreenDuration);
                activity.resetScreenDuration();
                ZipperUnlockService.Companion.start();
                AdjustManager.recordApplyTheme();
                postDelayedSkipException(action = NavigationManagerActions(activity, position, 0));
            }
        }
    }
}
