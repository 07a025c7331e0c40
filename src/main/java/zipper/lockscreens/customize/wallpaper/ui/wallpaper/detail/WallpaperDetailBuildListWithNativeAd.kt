/*
 * Inserts native ads into the detail list once, sends the adapter a copy of that list, then
 * schedules the first bottom ad. It reads and writes the activity's view model list, adapter and
 * intent.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper

internal class WallpaperDetailBuildListWithNativeAd(
    private val activity: WallpaperDetailActivity
) {

    suspend fun run() {
        runInBackground {
            val isContainsAd = activity.viewModel.listContainsAd(activity.viewModel.listData)
            // If ads are already in the list, this returns early, so a repeat call neither inserts
            // them twice nor schedules the bottom ad again.
            if (!isContainsAd) {
                ListNativeAdHelper.buildWithNativeAd(
                    list = activity.viewModel.listData,
                    displayLimit = ConfigManager.listNativeAdDisplayLimit,
                )
                // The adapter gets a mapped copy: wallpaper items carry the collection name from
                // the intent, null when that extra is absent, and ad entries pass through
                // unchanged.
                activity.listAdapter?.submitList(activity.viewModel.listData.map { item ->
                    if (item is WallpaperItemModel) {
                        item.copy(
                            collectionName = activity.intent.getStringExtra(
                                "KEY_BUNDLE_COLLECTION_NAME"
                            )
                        )
                    } else {
                        item
                    }
                })
                postDelayedSkipException {
                    activity.firstShowBottomAd()
                }
            }
        }
    }
}
