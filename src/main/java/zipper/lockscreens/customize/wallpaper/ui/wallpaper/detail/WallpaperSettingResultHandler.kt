/*
 * Runs once a set-wallpaper attempt has finished. It first hides the fullscreen loading dialog. On
 * success it records the apply, clears the view model's cache later, closes out screen-duration
 * tracking and opens the success screen with the current wallpaper. On failure it asks the
 * activity to report the error.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import android.content.Intent
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.tracking.adjust.AdjustManager
import zipper.lockscreens.customize.wallpaper.tracking.event.journey.GoToScreenEvent
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessActivity

class WallpaperSettingResultHandler(private val activity: WallpaperDetailActivity,private val success:Boolean,private val model:WallDetailViewModel) :
	() -> Unit {
	override fun invoke() {
		// The dialog is hidden before the result is checked, so it closes on both success and
		// failure.
		LoadingFullscreenDialog.hide(activity.supportFragmentManager)
		if (success) {
			AdjustManager.recordApplyTheme()
			postDelayedSkipException { model.clearCacheModel() }
			// From here on, model means the activity's current item and hides the constructor's
			// view model. When that item is null, the success screen is skipped.
			val model = activity.currentItem
			if (model != null) {
				activity.viewModel.trackingScreenDuration(
					GoToScreenEvent.ScreenNameType.DETAIL_WALL,
					activity.currentScreenDuration
				)
				activity.resetScreenDuration()

				// The flag is set before startActivity, so it stays true even if the launch below
				// throws and the exception is only printed.
				activity.isShowSetupSuccess = true
				try {
					val intent = Intent(activity, WallpaperSaveSuccessActivity::class.java)
					intent.putExtra("KEY_BUNDLE_WALLPAPER", model)
					activity.startActivity(intent)
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
		} else {
			activity.notifySetupError()
		}
	}
}
