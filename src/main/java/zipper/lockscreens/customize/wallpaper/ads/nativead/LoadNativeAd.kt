/*
 * Builds and starts one native ad request for a list manager. A loaded ad goes straight to onDone.
 * The attached NativeAdListener handles failures, clicks and impressions, and carries retryCount
 * so a failed load can schedule another attempt.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import zipper.lockscreens.customize.wallpaper.MyApp

internal class LoadNativeAd(
    private val manager: BaseListNativeAdManager,
    private val adId: String,
    private val onDone: (NativeAd?) -> Unit,
    private val screenType: String,
    private val retryCount: Int,
) : Function0<Unit> {
    override fun invoke() {
        System.currentTimeMillis()
        val adOptions = NativeAdOptions.Builder()
            .setRequestMultipleImages(false)
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
            .setReturnUrlsForImageAssets(false)
            .setVideoOptions(
                VideoOptions.Builder()
                    .setStartMuted(true)
                    .build(),
            )
            .build()

        // Success and failure reach onDone by different routes: forNativeAd on success, and the
        // listener on failure. So onDone receives null only after the listener finds no retries
        // left.
        val adRequest = AdLoader.Builder(MyApp.instance, adId)
            .forNativeAd { ad ->
                onDone(ad)
            }
            .withNativeAdOptions(adOptions)
            .withAdListener(NativeAdListener(manager, screenType, retryCount, adId, onDone))
            .build()

        adRequest.loadAd(AdManagerAdRequest.Builder().build())
    }
}
