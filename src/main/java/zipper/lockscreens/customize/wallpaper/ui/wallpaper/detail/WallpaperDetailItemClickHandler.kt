/*
 * Handles click callbacks from the wallpaper detail screen, with the action fixed by classId:
 * downloading the current item after a permission check, opening a preview of the visible page, or
 * starting to set the wallpaper. Branches 1 and 2 are identical. They act only when the clicked
 * view is the root of the current view holder, then record a preview event, close out
 * screen-duration tracking and post the preview opening.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent

class WallpaperDetailItemClickHandler(private val activity: WallpaperDetailActivity,private val classId: Int) :
	(Any?, Any?, Any?) -> Unit {

	override fun invoke(view: Any?, position: Any?, item: Any?) {
		when (classId) {
			0 -> {
				// The start time is recorded before the permission check, so the measured time
				// includes any permission prompt.
				activity.viewModel.timeStartDownload = System.currentTimeMillis()
				// If there is no current item, nothing happens after the timestamp.
				activity.currentItem?.let {
					activity.permissionFlow.doCheckPermission {
						activity.lifecycleScope.launch { WallpaperDetailHandleDownload(activity, it).run() }
					}
				}
			}

			1 -> {
				val holder = activity.getCurrentViewHolder()
				// Clicks from views other than the current page's root are ignored.
				if (holder != null && view == holder.binding.root) {
					activity.viewModel.eventTrackingManager.get()
						.recordPreviewContentEvent(
							(item as WallpaperItemModel).id,
							"wallpaper",
							"wallpaper"
						)
					activity.viewModel.trackingScreenDuration(GoToScreenEvent.ScreenNameType.DETAIL_WALL, activity.currentScreenDuration)
					// The duration is reset right after it is reported, so the same time is not
					// counted twice.
					activity.resetScreenDuration()
					postDelayedSkipException { activity.openPreview(holder.binding.root, activity.currentItem) }
				}
			}

			2 -> {
				val holder = activity.getCurrentViewHolder()
				if (holder != null && view == holder.binding.root) {
					activity.viewModel.eventTrackingManager.get()
						.recordPreviewContentEvent(
							(item as WallpaperItemModel).id,
							"wallpaper",
							"wallpaper"
						)
					activity.viewModel.trackingScreenDuration(GoToScreenEvent.ScreenNameType.DETAIL_WALL, activity.currentScreenDuration)
					activity.resetScreenDuration()
					postDelayedSkipException { activity.openPreview(holder.binding.root, activity.currentItem) }
				}
			}

			else -> {
				activity.handleSettingWallpaper()
			}
		}
	}
}
