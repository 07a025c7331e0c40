// Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads): no ad server can be
// reached here, so every request fills at once, on the main looper, with a plain placeholder ad
// (headline, body and call-to-action text, no media), and full-screen ads show and close at once.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardItem

internal const val TAG = "MobileAds"
internal const val ADS_DOMAIN = "com.google.android.gms.ads"

object MobileAds {
    @Volatile
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        // Only sets a flag and logs, with no network call, unlike the real SDK, which starts its
        // mediation adapters in the background.
        isInitialized = true
        Log.i(TAG, "initialize: ${context.packageName} (stand-in, no ad server)")
    }
}

open class AdRequest internal constructor(private val networkExtras: Map<Class<*>, Bundle>) {
    fun getNetworkExtrasBundle(adapterClass: Class<*>): Bundle? = networkExtras[adapterClass]

    class Builder {
        private val networkExtras = HashMap<Class<*>, Bundle>()

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder = apply {
            this.networkExtras[adapterClass] = networkExtras
        }

        fun build(): AdRequest = AdRequest(networkExtras.toMap())
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "{ Code: $code, Message: $message, Domain: $domain }"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

interface MediaContent {
    fun hasVideoContent(): Boolean
}

class VideoOptions private constructor(val startMuted: Boolean) {
    class Builder {
        private var startMuted = true

        fun setStartMuted(startMuted: Boolean): Builder = apply { this.startMuted = startMuted }

        fun build() = VideoOptions(startMuted)
    }
}

class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAd(request: AdRequest) {
        Log.d(TAG, "AdLoader.loadAd: $adUnitId")
        postOnMain { onNativeAdLoaded?.onNativeAdLoaded(NativeAd(adListener)) }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        private var nativeAdOptions: NativeAdOptions? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { onNativeAdLoaded = listener }

        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }

        fun withNativeAdOptions(options: NativeAdOptions): Builder = apply { nativeAdOptions = options }

        /**
         * The options from withNativeAdOptions are dropped here, whereas the real loader applies
         * native ad options to the ads it loads.
         */
        fun build() = AdLoader(adUnitId, onNativeAdLoaded, adListener)
    }
}

class AdSize(val width: Int, val height: Int) {
    override fun toString() = "${width}x$height"

    companion object {
        /** Height of an anchored adaptive banner: 15% of the width in dp, kept between 50 and 90 dp. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width * 0.15f).toInt().coerceIn(50, 90))
    }
}

/** A banner: after loadAd it shows the placeholder headline and reports loaded and impression. */
class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var adSize: AdSize? = null
        private set
    var onPaidEventListener: OnPaidEventListener? = null
        @JvmName("assignOnPaidEventListener") set
    private var isDestroyed = false
    private var isPaused = false

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    /**
     * Ignores the request, and with no ad size set it falls back to 50 dp; the real AdView throws
     * IllegalStateException if loadAd is called before the ad size is set.
     */
    fun loadAd(request: AdRequest) {
        Log.d(TAG, "AdView.loadAd: $adUnitId $adSize")
        postOnMain {
            if (isDestroyed) return@postOnMain
            removeAllViews()
            val density = resources.displayMetrics.density
            addView(TextView(context).apply {
                text = NativeAd.PLACEHOLDER_HEADLINE
                gravity = Gravity.CENTER
            }, LayoutParams(LayoutParams.MATCH_PARENT, ((adSize?.height ?: 50) * density).toInt()))
            adListener?.onAdLoaded()
            if (!isPaused) adListener?.onAdImpression()
        }
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun destroy() {
        isDestroyed = true
        removeAllViews()
        adListener = null
        onPaidEventListener = null
    }
}

internal fun postOnMain(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
}

/**
 * What every full-screen stand-in does on show(): the ad is shown (showed, impression, then
 * [onShown], e.g. the reward) and, posted after that, dismissed. A second show fails as the SDK's does.
 */
internal fun showFullScreen(
    activity: Activity,
    alreadyShown: Boolean,
    callback: () -> FullScreenContentCallback?,
    onShown: () -> Unit = {},
) {
    Log.d(TAG, "show full-screen ad on ${activity.javaClass.simpleName}")
    postOnMain {
        if (alreadyShown) {
            callback()?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.", ADS_DOMAIN))
            return@postOnMain
        }
        callback()?.onAdShowedFullScreenContent()
        callback()?.onAdImpression()
        onShown()
        // Dismissal is posted right after the ad shows, whereas with the real SDK it comes only
        // when the user closes the ad.
        postOnMain { callback()?.onAdDismissedFullScreenContent() }
    }
}
