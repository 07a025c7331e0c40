// Stand-in for Google Mobile Ads native ads (com.google.android.gms.ads.nativead): no ad server can be
// reached here, so a native ad is the plain placeholder (headline, body, call to action; no icon, no
// media) and NativeAdView reports its impression and clicks to the loader's AdListener.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.VideoOptions

class NativeAd internal constructor(private var adListener: AdListener?) {
    /**
     * Fixed texts here, with icon and media always null, whereas the SDK fills these from the
     * served ad.
     */
    val headline: String? = PLACEHOLDER_HEADLINE
    val body: String? = "A placeholder ad: no ad server can be reached here."
    val callToAction: String? = "Open"
    val icon: Image? = null
    val mediaContent: MediaContent? = null
    private var onPaidEventListener: OnPaidEventListener? = null
    private var isImpressionRecorded = false

    /**
     * Only stored: nothing here calls it, while the SDK reports ad revenue through it.
     */
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun destroy() {
        adListener = null
        onPaidEventListener = null
    }

    internal fun recordImpression() {
        if (isImpressionRecorded) return
        isImpressionRecorded = true
        adListener?.onAdImpression()
    }

    internal fun recordClick() {
        adListener?.onAdClicked()
    }

    abstract class Image {
        abstract val drawable: Drawable?
        abstract val uri: Uri?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }

    companion object {
        internal const val PLACEHOLDER_HEADLINE = "Test Ad"
    }
}

class NativeAdOptions private constructor(
    val shouldRequestMultipleImages: Boolean,
    val mediaAspectRatio: Int,
    val shouldReturnUrlsForImageAssets: Boolean,
    val videoOptions: VideoOptions?,
) {
    class Builder {
        private var requestMultipleImages = false
        private var mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN
        private var returnUrlsForImageAssets = false
        private var videoOptions: VideoOptions? = null

        fun setRequestMultipleImages(value: Boolean): Builder = apply { requestMultipleImages = value }
        fun setMediaAspectRatio(value: Int): Builder = apply { mediaAspectRatio = value }
        fun setReturnUrlsForImageAssets(value: Boolean): Builder = apply { returnUrlsForImageAssets = value }
        fun setVideoOptions(value: VideoOptions): Builder = apply { videoOptions = value }

        fun build() = NativeAdOptions(requestMultipleImages, mediaAspectRatio, returnUrlsForImageAssets, videoOptions)
    }

    companion object {
        const val NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0
        const val NATIVE_MEDIA_ASPECT_RATIO_ANY = 1
    }
}

/** Holds the asset views; setNativeAd records the impression and makes the asset views clickable. */
class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    private var nativeAd: NativeAd? = null

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
        for (view in listOfNotNull(headlineView, bodyView, callToActionView, iconView, mediaView)) {
            view.setOnClickListener { nativeAd?.recordClick() }
        }
        // Counts the impression at once, and only once per ad, instead of when the view appears on
        // screen as in the SDK.
        ad.recordImpression()
    }

    fun destroy() {
        for (view in listOfNotNull(headlineView, bodyView, callToActionView, iconView, mediaView)) {
            view.setOnClickListener(null)
        }
        nativeAd = null
    }
}

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
