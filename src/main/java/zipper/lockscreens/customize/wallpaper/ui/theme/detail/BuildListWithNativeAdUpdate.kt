/*
 * Inside runInMain, inserts native ads into the view model's list data, up to the configured
 * display limit. It then submits to the adapter a mapped copy in which theme items carry the
 * intent's collection name.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import androidx.core.view.isVisible

import zipper.lockscreens.customize.wallpaper.AppConfig
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.runInMain
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper

internal class BuildListWithNativeAdUpdate(private val activity: ThemeDetailActivity) {

    suspend operator fun invoke() = runInMain {
        // Returns early when the list already holds an ad, so repeated calls do not insert ads
        // twice.
        if (activity.viewModel.listContainsAd(activity.viewModel.listData)) return@runInMain
        ListNativeAdHelper.buildWithNativeAd(
            activity.viewModel.listData,
            ConfigManager.listNativeAdDisplayLimit
        )
        // Non-theme entries pass through unchanged, and a missing extra gives a null
        // collectionName.
        activity.listAdapter?.submitList(activity.viewModel.listData.map {
            if (it is ThemeItemModel) it.copy(
                collectionName = activity.intent.getStringExtra("KEY_BUNDLE_COLLECTION_NAME")
            ) else it
        })
    }
}
