/*
 * Routes the observers and callbacks of ThemeDetailActivity through one invoke, with $dispatch
 * picking the branch and p1 cast to the type that branch expects. All branches work on shared
 * activity state: the binding, viewModel.listData, viewModelAd and the setupButtonAdJob field. A
 * page change, an ad load and a list load therefore all touch the same list and bottom ad view. A
 * payload of the wrong type throws ClassCastException at the cast, while branches 0, 2, 4, 5 and
 * the default ignore a null payload.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.BuildConfig
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.ui.common.ColorImage
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.list.ThemeDetailAdapter

/**
 * Observers and callbacks of [ThemeDetailActivity]; `$dispatch` selects which one this instance is.
 */
class ThemeDetailActivityCallbacks(
    val activity: ThemeDetailActivity,
    val `$dispatch`: Int,
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (`$dispatch`) {
            0 -> {
                // Tints the bottom ad's call-to-action with the color n; a null color or a missing
                // binding leaves it unchanged.
                val n = p1 as Int?
                if (n != null) {
                    val binding = activity.binding ?: return
                    // runCatching discards any exception thrown while restyling the button.
                    runCatching {
                        binding.nativeFormat.adCallToAction.background = null
                        binding.nativeFormat.adCallToAction.setBackgroundColor(n)
                        // A color that isColorDark reports as dark gets white text, and any other
                        // color gets black.
                        val textColor = if (ColorImage.isColorDark(n)) {
                            android.graphics.Color.WHITE
                        } else {
                            android.graphics.Color.BLACK
                        }
                        binding.nativeFormat.adCallToAction.setTextColor(textColor)
                    }
                }
            }

            1 -> {
                val it = p1 as Int
                Logger.logAction("Page Chage to $it")
                // The index is stored first so it is already set when updateNativeAdsVisibleStatus
                // runs.
                activity.viewModel.currentItemIndex = it
                activity.updateNativeAdsVisibleStatus()

                // Cancels the capture job started for the previous page before launching one for
                // the new page.
                activity.setupButtonAdJob?.cancel()
                activity.setupButtonAdJob = activity.lifecycleScope.launch {
                    ThemeDetailBottomAdCapture(activity).invoke()
                }

                postDelayedSkipException {
                    ThemeDetailFollowUpActions(activity, it, 0).invoke()
                }
            }

            2 -> {
                val view = p1 as NativeAdRemote?
                if (!BuildConfig.DEBUG || MyApp.isAdsTesting) {
                    if (view != null) {
                        // When ad is loaded, just notify adapter if needed
                        if (view.canShow()) {
                            if (activity.listAdapter != null) {
                                EventHelper.post(ThemeDetailAdapter.EventAdLoaded())
                            }
                        }

                        // Ads are inserted only when the list has at least two entries, holds no
                        // ad yet and the detail native ad is loaded; for example, a list with one
                        // theme is left alone.
                        if (activity.viewModel.listData.size > 1 && !activity.viewModel.listContainsAd(activity.viewModel.listData)) {
                            if (activity.viewModelAd.nativeAdDetail.ad != null) {
                                // Thêm ads
                                activity.lifecycleScope.launch {
                                    ListNativeAdHelper.buildWithNativeAd(activity.viewModel.listData, ConfigManager.listNativeAdDisplayLimit)
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                activity.doFinish()
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val data = p1 as List<ThemeItemModel>?
                data?.let {
                    // Appends the loaded themes except the one already shown, so that theme does
                    // not appear twice; a null list changes nothing.
                    activity.viewModel.listData.addAll(it.filter { model ->
                        model.id != activity.currentItem?.id
                    })

                    if (!activity.viewModel.listContainsAd(activity.viewModel.listData)) {
                        if (activity.viewModelAd.nativeAdDetail.ad != null) {
                            ListNativeAdHelper.buildWithNativeAd(activity.viewModel.listData, ConfigManager.listNativeAdDisplayLimit)
                        }
                    }

                    // Submits a mapped copy in which each ThemeItemModel gets the
                    // KEY_BUNDLE_COLLECTION_NAME extra as collectionName, or null if the extra is
                    // absent; other entries pass through unchanged and listData keeps its own
                    // items.
                    activity.listAdapter?.apply {
                        submitList(activity.viewModel.listData.map { item ->
                            if (item is ThemeItemModel) {
                                item.copy(collectionName = activity.intent.getStringExtra("KEY_BUNDLE_COLLECTION_NAME"))
                            } else {
                                item
                            }
                        })
                    }
                }
            }

            5 -> {
                val param = p1 as Int?
                if (param != null) {
                    if (!activity.isDestroyed) {
                        // Clears applyStatus, then schedules ThemeApplyResultHandler for 500 ms
                        // later; it shows an interstitial for a positive result or a failure toast
                        // for zero or below. Nothing happens once the activity is destroyed.
                        activity.viewModel.applyStatus.value = null

                        postDelayedSkipException(500, ThemeApplyResultHandler(activity, param))
                    }
                }
            }

            else -> {
                // Any other dispatch value calls activity.start with the Int 500 ms later; a null
                // Int is ignored.
                val param = p1 as Int?
                param?.let {
                    postDelayedSkipException(500) {
                        activity.start(it)
                    }
                }
            }
        }
    }
}
