/*
 * Called with each new value: for classId 0 it reads the value as a native-ad load status and
 * stops and hides the bottom ad view, while any other id runs the held
 * WallpaperDetailActivityActions and ignores the value.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.databinding.ActivityWallpaperDetailBinding

class WallpaperDetailBottomAdStatusObserver(private val mClass: Any, private val classId: Int) :
	(Any?) -> Unit {

	override fun invoke(value: Any?) {
		when (classId) {
			0 -> {
				// A null status, or one other than OFF or FAIL, leaves the ad view unchanged.
				val status = value as BaseNativeAdManager.LoadStatus?
				if (status != null) {
					(mClass as ActivityWallpaperDetailBinding).let {
						// OFF collapses the ad view, while FAIL only hides it and keeps its space.
						if (status == BaseNativeAdManager.LoadStatus.OFF) {
							(synchronized(it.nativeFormat) {
								with(it.nativeFormat) {
									stopLoading()
									gone()
								}
							})
						}

						if (status == BaseNativeAdManager.LoadStatus.FAIL) {
							(synchronized(it.nativeFormat) {
								with(it.nativeFormat) {
									stopLoading()
									invisible()
								}
							})
						}
					}
				}
			}
			else -> {
				(mClass as WallpaperDetailActivityActions).invoke()
			}
		}
	}
}
