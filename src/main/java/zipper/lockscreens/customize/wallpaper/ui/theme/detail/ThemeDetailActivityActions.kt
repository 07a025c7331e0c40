/*
 * Runs one of nine theme detail screen actions, chosen by the integer given at construction, so
 * one class can serve as many different callbacks. Each branch reads state from the activity and
 * hands work to its view models, the ad managers or navigation. Ids 5 and 6 chain: id 5 passes a
 * new instance with id 6 as the interstitial callback. Every branch returns Unit except id 7,
 * which returns a new permission flow object.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.ui.NavigationManager
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.theme.permission.ApplyThemePermissionFlow

/**
 * Callbacks of [ThemeDetailActivity], selected by [classId]; case 7 builds the apply permission flow.
 */
class ThemeDetailActivityActions(private val activity: ThemeDetailActivity, private val classId: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        // Any id other than 0 to 8 falls through to the else branch and refreshes the selected
        // item.
        when (classId) {
            0 -> run {
                val viewModelAd = activity.viewModelAd;
                if (ConfigManager.isOnInterAdAll) {
                    viewModelAd.interAdAllManager.get().load();
                };
            }
            1 -> run {
                val currentItem = activity.currentItem;
                if (currentItem != null) {
                    // The start time is stamped before the dialog opens and before the preview
                    // request starts, so the timed span covers both.
                    activity.startTimeLoadPreview = System.currentTimeMillis();
                    LoadingFullscreenDialog.show(activity.supportFragmentManager);
                    activity.viewModel.getDataForPreview(currentItem);
                };
            }
            2 -> run {
                val inputItem = activity.inputItem;
                if (inputItem != null) {
                    activity.viewModel.getThemeSimilar(inputItem.id);
                };
            }
            3 -> run {
                val currentItem = activity.currentItem;
                if (currentItem != null) {
                    LoadingFullscreenDialog.show(activity.supportFragmentManager);
                    activity.viewModel.applyTheme(currentItem);
                };
                // This runs on every id 3 call, even when there is no current item and nothing is
                // applied.
                backgroundLaunchSafe { DoApplyThemeUploadProfile()() }
            }
            4 -> run {
                val nativeAdDetail = activity.viewModelAd.nativeAdDetail;
                val lifecycle = activity.lifecycle;
                // Move the native ad manager's observer from its previous lifecycle to this one
                nativeAdDetail.mLifeCycle?.removeObserver(nativeAdDetail);
                nativeAdDetail.mLifeCycle = lifecycle;
                lifecycle.addObserver(nativeAdDetail);
            }
            5 -> run {
                // The duration is reported before resetScreenDuration is called, so the value sent
                // is the one gathered so far.
                activity.viewModel.trackingScreenDuration(activity.currentScreenDuration);
                activity.resetScreenDuration();
                // Navigation to the custom screen is passed here as the callback rather than
                // called directly.
                activity.viewModelAd.showInterAll(activity, ThemeDetailActivityActions(activity, 6)::invoke);
            }
            6 -> run {
                NavigationManager.navigationToThemeCustom(activity, 0, activity.currentItem, "zipper_theme");
            }
            7 -> run {
                val eventTrackingManager: EventTrackingManager = activity.viewModel.eventTrackingManager.get();
                return ApplyThemePermissionFlow(activity, eventTrackingManager);
            }
            8 -> run {
                activity.finish();
            }
            else -> run {
                activity.notifySelectedItem();
            }
        }
        return Unit;
    }
}
