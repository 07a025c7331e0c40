package zipper.lockscreens.customize.wallpaper.ads

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp

/**
 * Process-wide ad state: the open-ad switch, the times of the last full-screen ads, and whether
 * ads may be requested at all.
 */
object AdHelper {

    /**
     * Set while the app sends the user out (permissions, pickers, ad clicks), so the return to the
     * foreground shows no open ad.
     */
    var isDisableOpenAd: Boolean = false

    var lastTimeShowInterAds: Long = 0L
    var lastTimeShowOpenAds: Long = 0L
    var lastTimeShowReward: Long = 0L

    val context: Context
        get() = MyApp.context

    fun getId(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * Ads are requested only while the user may see them: consent allows it and the user is not
     * premium.
     */
    fun canLoadAd(): Boolean {
        return MyApp.instance.showAds
    }

    /**
     * A known downstream bandwidth under 1.5 Mbps counts as slow; an unknown one does not.
     */
    fun isSlowNetwork(): Boolean {
        return runCatching {
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities != null && capabilities.linkDownstreamBandwidthKbps in 1 until 1500
        }.getOrDefault(false)
    }

    fun logFailed(screen: String, adType: String, error: LoadAdError) {
        Logger.logAction("Ads $adType of $screen load failed: ${error.code} ${error.message}")
    }

    fun logShowFailed(screen: String, adType: String, error: AdError) {
        Logger.logAction("Ads $adType of $screen show failed: ${error.code} ${error.message}")
    }

    fun logPaidEvent(ad: Any, adValue: AdValue) {
        Logger.logAction("Ads ${ad.javaClass.simpleName} paid: ${adValue.valueMicros} ${adValue.currencyCode} precision ${adValue.precisionType}")
    }
}
