/*
 * Turns one screen's banner request into an ordered list of ad ids and starts the first one. It
 * runs only after isAvailableToLoad and AdHelper.canLoadAd pass and no load is already in
 * progress. It then sets manager.isLoading, puts the enabled high-floor ids first, appends the
 * screen's own id with the retryCount passed in, and calls loadAdInSequence at index 0.
 */
package zipper.lockscreens.customize.wallpaper.ads.banner

import androidx.constraintlayout.widget.ConstraintLayout
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.databinding.LayoutBannerAdsBinding

class StartBannerLoad(
    private val manager: BannerAdManager,
    private val caller: Any,
    private val binding: LayoutBannerAdsBinding,
    private val screenType: String,
    private val isAdsCollapsible: Boolean,
    private val onAdFailedCallBack: () -> Unit,
    private val onAdCloseCallBack: () -> Unit,
    private val retryCount: Int,
) : Runnable {
    override fun run() {
        val wrap: ConstraintLayout = binding.rootView
        if (!manager.isAvailableToLoad(caller, wrap)) return
        if (!AdHelper.canLoadAd()) {
            runCatching {
                binding.layoutAd.gone()
            }
            return
        }
        // manager.isLoading stops a second start while an earlier sequence is still running;
        // BannerAdListener clears it.
        if (!AdHelper.canLoadAd() || manager.isLoading) return
        manager.isLoading = true
        val list = mutableListOf<Triple<String, Boolean, Int>>()
        // High-floor ids are read from ConfigManager only while the cache is null or empty. An
        // empty result is stored, so it is built again on the next start.
        val cacheAdIds = if (manager.highFloorAdIds.isNullOrEmpty()) {
            val tempHighFloorAdIds = arrayListOf<String>()
            if (ConfigManager.isOnAllBannerHigh1) {
                tempHighFloorAdIds.add(AdHelper.getId(R.string.ADS_ALL_BANNER_HIGH_1_ID))
            }
            if (ConfigManager.isOnAllBannerHigh2) {
                tempHighFloorAdIds.add(AdHelper.getId(R.string.ADS_ALL_BANNER_HIGH_2_ID))
            }
            manager.highFloorAdIds = tempHighFloorAdIds
            tempHighFloorAdIds
        } else {
            manager.highFloorAdIds.orEmpty()
        }

        if (cacheAdIds.isNotEmpty()) {
            // Each high-floor entry gets true and 0 retries, so it is tried once.
            list.addAll(cacheAdIds.map { Triple(it, true, 0) })
        }
        // An unknown screenType gives an empty ad id, which is still appended as the last entry.
        val adUnitId = when (screenType) {
            "list_theme" -> AdHelper.getId(R.string.ADS_BANNER_LIST_THEME_ID)
            "custom" -> AdHelper.getId(R.string.ADS_BANNER_CUSTOM_ID)
            "list_wallpaper" -> AdHelper.getId(R.string.ADS_BANNER_LIST_THEME_ID)
            "splash" -> AdHelper.getId(R.string.ADS_BANNER_SPLASH_ID)
            "home" -> AdHelper.getId(R.string.ADS_BANNER_HOME_ID)
            else -> ""
        }

        // With both high-floor ids on and retryCount 2, the list becomes high 1, high 2, then the
        // screen id with 2 retries.
        list.add(Triple(adUnitId, false, retryCount))
        Logger.logAction("BannerAd of $screenType Start Load!")
        manager.loadAdInSequence(
            0,
            list,
            binding,
            this.isAdsCollapsible,
            screenType,
            caller,
            onAdFailedCallBack,
            onAdCloseCallBack
        )
    }
}
