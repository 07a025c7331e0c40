/*
 * Loads one app open ad unit and retries the same unit until it loads or the attempts run out,
 * reporting the outcome through onLoaded. Each failure builds a fresh instance with one fewer
 * attempt and schedules it through postDelayedSkipException. A success stamps manager.loadTime
 * before handing over the ad, and the last failure hands over null.
 */
package zipper.lockscreens.customize.wallpaper.ads.open

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import java.util.Date

class LoadOpenAdWithRetry(
    private val manager: OpenAdManager,
    private val index: Int,
    private val adId: String,
    private val isHighFloor: Boolean,
    private val retryCount: Int,
    private val onLoaded: (AppOpenAd?) -> Unit
) : () -> Unit {

    override fun invoke() {
        // retryCount counts total attempts: with 3, failures run instances holding 3, 2 and 1, and
        // the third failure sees 0 and reports null.
        val retriesLeft = retryCount - 1
        val callback = onLoaded
        val request = AdRequest.Builder().build()
        val adIndex = index
        val unitId = adId
        val highFloor = isHighFloor
        AppOpenAd.load(manager.context, unitId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                AdHelper.logFailed("", "open", loadAdError)
                if (retriesLeft > 0) {
                    postDelayedSkipException {
                        LoadOpenAdWithRetry(manager, adIndex, unitId, highFloor, retriesLeft, callback).invoke()
                    }
                } else {
                    callback.invoke(null)
                }
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                manager.loadTime = Date().time
                callback.invoke(ad)
            }
        })
    }
}
