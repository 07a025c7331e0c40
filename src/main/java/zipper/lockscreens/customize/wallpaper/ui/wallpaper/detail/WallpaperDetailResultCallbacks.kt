/*
 * Handles results delivered to the detail screen as a Function1. The mode is fixed at
 * construction, and value holds what that mode needs: a WallDetailViewModel, a WallpaperItemModel
 * or the screen's binding. Mode 0 hands a wallpaper-setting outcome to
 * WallpaperSettingResultHandler after 500 ms. Mode 1 starts a download when a rewarded ad reports
 * success, and any other mode shows a loaded native ad.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.databinding.ActivityWallpaperDetailBinding
import zipper.lockscreens.customize.wallpaper.ui.dialog.LoadingFullscreenDialog

class WallpaperDetailResultCallbacks(private val activity: WallpaperDetailActivity, private val value: Any?, private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (this.classId) {
        0 -> {
            // A null outcome is ignored, so no handler is posted.
            val isSuccess = p1 as Boolean?
            if (isSuccess != null) {
                postDelayedSkipException(
                    500L,
                    WallpaperSettingResultHandler(this.activity, isSuccess, this.value as WallDetailViewModel)
                )
            }
            Unit
        }
        1 -> {
            // p1 must be a non-null Boolean here; a null makes this cast throw.
            if (p1 as Boolean) {
                LoadingFullscreenDialog.show(this.activity.supportFragmentManager)
                val item = this.value as WallpaperItemModel
                this.activity.lifecycleScope.launch { activity.viewModel.downloadWallpaper(item) }
            }
            Unit
        }
        else -> {
            val ad = p1 as NativeAd?
            if (ad != null) {
                this.activity.currentNative = ad
                // If currentIsItem returns null, the ad view's visibility is left unchanged, but
                // the ad is still bound below.
                val isItem = this.activity.viewModel.currentIsItem()
                val binding = this.value as ActivityWallpaperDetailBinding
                if (isItem != null) {
                    if (isItem) {
                        binding.nativeFormat.visible()
                    } else {
                        binding.nativeFormat.invisible()
                    }
                }
                val nativeFormat = binding.nativeFormat
                // stopLoading and bindAd run under a lock on the ad view, so two callbacks locking
                // the same view cannot interleave these two steps.
                synchronized(nativeFormat) {
                    nativeFormat.stopLoading()
                    nativeFormat.bindAd(ad)
                }
            }
            Unit
        }
    }
}
