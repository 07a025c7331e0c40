/*
 * Handles the wallpaper detail screen's one-value callbacks, with the behaviour fixed by the
 * classId given at construction, so one class can act as several listeners whose values differ in
 * type: a color, a page position, a native ad, an item list or a Boolean flag. Each branch casts
 * the value to the type its caller sends, and most branches ignore null. All branches read or
 * change state shared on the activity: its binding, viewModel, viewModelAd, list adapter and
 * lifecycle coroutine scope.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.live_wallpaper.LiveWallpaperService
import zipper.lockscreens.customize.wallpaper.ui.NavigationManagerActions
import zipper.lockscreens.customize.wallpaper.ui.common.ColorImage
import zipper.lockscreens.customize.wallpaper.ui.common.ListNativeAdHelper
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailAdapter

class WallpaperDetailActivityCallbacks(private val activity: WallpaperDetailActivity, private val classId: Int) :
	(Any?) -> Unit {

	override fun invoke(value: Any?) {
		when (classId) {
			0 -> {
				val color = value as Int?
				if (color != null) {
					// A null binding skips the change, and runCatching stops any failure while
					// restyling the ad view from reaching the caller.
					activity.binding?.let { binding ->
						runCatching {
							val nativeFormat = binding.nativeFormat
							// The drawable background is cleared first so that the solid color set
							// next is what shows.
							nativeFormat.adCallToAction.background = null
							nativeFormat.adCallToAction.setBackgroundColor(color)
							// Keep the call-to-action text readable on the new background
							nativeFormat.adCallToAction.setTextColor(
								if (ColorImage.isColorDark(color)) Color.WHITE else Color.BLACK
							)
						}
					}
				}
			}

			1 -> {
				// This cast is not nullable, so a null position throws here, unlike the other
				// branches.
				val position = value as Int
				activity.viewModel.currentItemIndex = position
				// A null result leaves the native ad view's visibility as it is.
				val isItem = activity.viewModel.currentIsItem()
				if (isItem != null) {
					if (isItem) {
						if (activity.currentNative != null) {
							activity.binding?.nativeFormat?.visible()
						}
					} else {
						// invisible keeps the ad's layout space and gone removes it, so the config
						// flag decides whether the page layout shifts.
						if (ConfigManager.isOnWallpaperDetailAdNativeBottom) {
							activity.binding?.nativeFormat?.invisible()
						} else {
							activity.binding?.nativeFormat?.gone()
						}
					}
				}
				// The previous job is cancelled so that only one firstShowBottomAd run is active
				// after repeated page changes.
				activity.setupButtonAdJob?.cancel()
				activity.setupButtonAdJob = activity.lifecycleScope.launch {
					activity.firstShowBottomAd()
				}
				postDelayedSkipException(
					action = NavigationManagerActions(activity, position, 2)
				)
			}

			2 -> {
				val remote = value as NativeAdRemote?
				if (remote != null && MyApp.instance.showAds) {
					// The ad-loaded event is posted only once the adapter exists to react to it.
					if (remote.canShow() && activity.listAdapter != null) {
						EventHelper.post(WallDetailAdapter.EventAdLoaded())
					}
					// The list is rebuilt with the ad only when it has more than one entry and the
					// detail native ad has loaded.
					if (activity.viewModel.listData.size > 1 && activity.viewModelAd.nativeAdDetail.ad != null) {
						activity.lifecycleScope.launch {
							WallpaperDetailBuildListWithNativeAd(activity).run()
						}
					}
				}
			}

			3 -> {
				@Suppress("UNCHECKED_CAST")
				val items = value as List<WallpaperItemModel>?
				if (items != null) {
					// The item currently shown is already in the list
					activity.viewModel.listData.addAll(items.filter {
						it.id != activity.currentItem?.id
					})
					// The ad is inserted only if the list has none yet, so repeated loads do not
					// add it twice.
					if (!activity.viewModel.listContainsAd(activity.viewModel.listData) &&
						activity.viewModelAd.nativeAdDetail.ad != null
					) {
						ListNativeAdHelper.buildWithNativeAd(
							activity.viewModel.listData,
							ConfigManager.listNativeAdDisplayLimit
						)
					}
					// map builds a new list for the adapter, copying each wallpaper with the
					// collection name from the intent and passing other entries, such as ads,
					// through unchanged. listData itself is not modified.
					activity.listAdapter?.submitList(activity.viewModel.listData.map {
						if (it is WallpaperItemModel) {
							it.copy(collectionName = activity.intent.getStringExtra("KEY_BUNDLE_COLLECTION_NAME"))
						} else {
							it
						}
					})
				}
			}

			4 -> {
				val isReady = value as Boolean?
				if (isReady != null) {
					if (isReady) {
						try {
							// Open the system picker for this app's live wallpaper service
							val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
							intent.putExtra(
								"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
								ComponentName(activity, LiveWallpaperService::class.java)
							)
							intent.putExtra("SET_LOCKSCREEN_WALLPAPER", false)
							// The flag is set before launching and reset in the catch, so it stays
							// true only when the picker actually started.
							AdHelper.isDisableOpenAd = true
							activity.startActivityForResult(intent, 123)
							// The wallpaper-change listener is started only after the picker
							// launched without an exception.
							activity.listenWallpaperChange()
						} catch (e: Exception) {
							e.printStackTrace()
							AdHelper.isDisableOpenAd = false
							activity.notifySetupError()
						}
					} else {
						activity.notifySetupError()
					}
				}
			}

			5 -> {
				activity.doFinish()
			}

			else -> {
				val state = value as Boolean?
				if (state != null) {
					// The download result reaches the activity 500 ms after the callback fires.
					postDelayedSkipException(500L) { activity.onDownloadResult(state) }
				}
			}
		}
	}
}
