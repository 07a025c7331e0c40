/*
 * Shows a native ad on the home screen, with a skeleton placeholder while it loads. The layout is
 * inflated into this view at construction, which also registers the view on the event bus and
 * hides it when offline. A load start shows the view and skeleton; success hides the skeleton,
 * binds headline, body, call-to-action and media into the NativeAdView, then shows everything;
 * failure hides both skeleton and view. Open-ad events hide or reveal the ad while the view stays
 * registered, so release is needed to unregister it and destroy the ad view.
 */
package zipper.lockscreens.customize.wallpaper.view.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.ads.nativead.NativeAd

import org.greenrobot.eventbus.Subscribe

import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.isHidden
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdHomeBinding
import zipper.lockscreens.customize.wallpaper.view.MyTextView

class CustomLayoutNativeAdHome @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayoutNative(context, attrs, defStyleAttr) {

    /**
     * Inflation attaches the layout to this view, so bus registration happens as soon as the view
     * exists, and release is its only counterpart.
     */
    val binding: LayoutNativeAdHomeBinding =
        LayoutNativeAdHomeBinding.inflate(LayoutInflater.from(context), this, true).apply {
            EventHelper.register(this@CustomLayoutNativeAdHome)
            // When offline the view starts gone, and only loadingNativeAds or showAd make it
            // visible again.
            if (!MyApp.isNetworkConnected) gone()
        }

    @Synchronized
    fun stopLoading() {
        binding.skeleton.root.gone()
    }

    @Synchronized
    fun bindAd(ad: NativeAd) {
        try {
            // The asset views are assigned to the NativeAdView before setNativeAd below, so the
            // SDK can map the ad's assets and clicks onto them.
            val adView = binding.nativeAdView
            adView.headlineView = binding.adTitle
            adView.callToActionView = binding.adCallToActionFull
            adView.bodyView = binding.adDescription
            adView.mediaView = binding.adMedia
            (adView.headlineView as? TextView)?.text = ad.headline
            (adView.bodyView as? TextView)?.text = ad.body
            // A missing call-to-action hides the button, so text from an earlier ad is not left
            // showing.
            if (ad.callToAction == null) {
                (adView.callToActionView as TextView).isHidden = true
            } else {
                (adView.callToActionView as TextView).isHidden = false
                (adView.callToActionView as TextView).text = ad.callToAction
            }
            // The minimum media height is 120 dp for video content and 100 dp otherwise, converted
            // to pixels before it is applied.
            val mediaView = binding.adMedia
            val mediaContent = ad.mediaContent
            // Video ads get a taller minimum media area than image ads
            val mediaHeight = DisplayManager.dpToPx(
                mediaView.context,
                if (mediaContent != null && mediaContent.hasVideoContent()) 120f else 100f
            )
            mediaView.minimumHeight = mediaHeight
            adView.setNativeAd(ad)
            // The content container is shown only after the ad is set; any exception above skips
            // this step and is only printed.
            binding.adContents.visible()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val adCallToAction: MyTextView
        get() = binding.adCallToActionFull

    /**
     * The skeleton is hidden first, then the ad is bound, and only then is the whole view made
     * visible.
     */
    fun showAd(ad: NativeAd) {
        stopLoading()
        bindAd(ad)
        visible()
    }

    @Synchronized
    fun off() {
        stopLoading()
        gone()
    }

    @Synchronized
    fun release() {
        EventHelper.unregister(this)
        binding.nativeAdView.destroy()
    }

    /**
     * Makes the view visible so the skeleton placeholder can be seen while an ad loads.
     */
    fun loadingNativeAds() {
        visible()
        binding.skeleton.root.visible()
    }

    fun failNativeAds() {
        off()
    }

    fun alwaysFailNativeAds() {
        off()
    }

    fun successNativeAds(ad: NativeAd, layout: BaseNativeAdManager.LAYOUT) {
        showAd(ad)
    }


    // Hides the native ad while an app-open ad is being shown
    @Subscribe
    fun onEvent(event: OpenAdManager.ShowOpenAdsEvent) {
        // The ad view is made invisible rather than gone while an open ad shows, so its space in
        // the layout is kept.
        if (event.isShowAds) {
            binding.nativeAdView.invisible()
        } else {
            binding.nativeAdView.visible()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
}
