/*
 * Runs the detail screen's per-item actions as a Function0, with the mode fixed by the constructor
 * used. The model constructor takes its id from the caller, while the adapter constructor always
 * uses 2. Mode 0 fetches wallpapers similar to the item, mode 1 starts a download that may sit
 * behind a rewarded ad, and any other mode reloads the adapter from the view model's list.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.data.model.WallpaperItemModel
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list.WallDetailAdapter

class WallpaperDetailItemActions private constructor(private val classId: Int, private val activity: WallpaperDetailActivity, private val value: Any?) : Function0<Unit> {

    /**
     * Only ids 0 and 1 suit a model, because any other id makes invoke cast the model to
     * WallDetailAdapter, and that cast throws.
     */
    constructor(activity: WallpaperDetailActivity, model: WallpaperItemModel, classId: Int) : this(classId, activity, model)

    constructor(adapter: WallDetailAdapter, activity: WallpaperDetailActivity) : this(2, activity, adapter)

    override fun invoke() = when (this.classId) {
        0 -> {
            val item = this.value as WallpaperItemModel
            this.activity.lifecycleScope.launch { activity.viewModel.getWallpaperSimilar(item) }
            Unit
        }
        1 -> {
            val viewModelAd = this.activity.viewModelAd
            val onDone = WallpaperDetailResultCallbacks(this.activity, this.value as WallpaperItemModel, 1)
            // With rewarded ads off, the download callback is invoked with true, so the download
            // starts at once.
            if (!ConfigManager.isOnWallpaperAdReward) {
                onDone.invoke(true)
            } else {
                val manager = viewModelAd.rewardedAdManager.get()
                // The granted flag is passed on, and case 1 of that callback downloads only when it
                // is true.
                manager.show(this.activity, "download", onCallBack = RewardEarnedCallback { rewarded -> onDone.invoke(rewarded) })
            }
            Unit
        }
        else -> {
            // The adapter receives whatever list object the view model holds at the moment of the
            // call.
            val listData = this.activity.viewModel.listData
            (this.value as WallDetailAdapter).submitList(listData)
        }
    }
}
