/*
 * Loads one native ad unit and reports the result through onDone. Step 0 decrements the retry
 * count and runs step 1 with it inside runCatchException. If that attempt throws, step 0 either
 * reports null or repeats itself. Step 1 builds an AdLoader on the application context and passes
 * a loaded ad to onDone. NativeAdListener gets the same count and callback.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException

class NativeAdRetryAction(
    private val manager: BaseNativeAdManager,
    private val adId: String,
    private val retryCount: Int,
    private val onDone: (NativeAd?) -> Unit,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // Example: retryCount 2 tries once with 1. If that throws, it tries with 0, and
                // reports null if that throws again. retryCount 1 allows one attempt.
                val newRetryCount = retryCount - 1
                runCatchException({
                    NativeAdRetryAction(manager, adId, newRetryCount, onDone, 1).invoke()
                }, {
                    if (newRetryCount <= 0) onDone(null)
                    else NativeAdRetryAction(manager, adId, newRetryCount, onDone, 0).invoke()
                })
            }
            else -> {
                val start = System.currentTimeMillis()
                val builder = AdLoader.Builder(MyApp.instance, adId)
                val adLoader = builder.forNativeAd { nativeAd ->
                    onDone(nativeAd)
                }.withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .apply {
                            // The loader asks for a single image, any media aspect ratio, image
                            // assets loaded rather than returned as URLs, and videos that start
                            // muted.
                            setRequestMultipleImages(false)
                            setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                            setReturnUrlsForImageAssets(false)
                            setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                        }
                        .build()
                ).withAdListener(NativeAdListener(manager, adId, retryCount, onDone))
                    .build()

                // The request is plain, with no targeting or extras.
                val adRequest = AdManagerAdRequest.Builder().build()
                adLoader.loadAd(adRequest)
            }
        }
    }
}
