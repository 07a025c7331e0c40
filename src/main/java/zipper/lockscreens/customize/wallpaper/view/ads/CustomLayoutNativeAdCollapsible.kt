/*
 * Shows an AdMob native ad in an inflated collapsible layout. showAd is the normal path:
 * stopLoading sets the skeleton gone, bindAd copies the ad's assets into the NativeAdView, and the
 * container is made visible. off instead sets both the skeleton and the container gone. The
 * constructor registers the view with EventHelper so that onEvent can hide or restore the ad view
 * around open-ad events, and release undoes that and destroys the ad view.
 */
package zipper.lockscreens.customize.wallpaper.view.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.android.gms.ads.nativead.NativeAd

import org.greenrobot.eventbus.Subscribe

import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setHidden
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdCollapsibleBinding
import zipper.lockscreens.customize.wallpaper.view.MyTextView

/**
 * Native ad container on LayoutNativeAdCollapsibleBinding. It hides the ad view while
 * ShowOpenAdsEvent reports an open ad on screen.
 */
class CustomLayoutNativeAdCollapsible @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayoutNative(context , attrs , defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child. It must be
     * declared above init, because init reads it through adCallToAction.
     */
    val binding: LayoutNativeAdCollapsibleBinding =
        LayoutNativeAdCollapsibleBinding.inflate(LayoutInflater.from(context), this, true)

    val adCallToAction : MyTextView
        get() = binding.adCallToActionFull

    init {
        EventHelper.register(this)

        adCallToAction.roundCorner(26f)

        // The flag is read once at construction, and the whole view, not just the ad, is set
        // gone. Later changes to the flag are not picked up here.
        if (!MyApp.instance.showAds){
            this.gone()
        }
    }


    /**
     * Only nativeAdView is toggled. The skeleton and the outer container keep whatever state
     * showAd or off left them in.
     */
    @Subscribe
    fun onEvent(event: OpenAdManager.ShowOpenAdsEvent) {
        if (event.isShowAds){
            binding.nativeAdView.invisible()
        }else {
            binding.nativeAdView.visible()
        }
    }

    @Synchronized
    fun bindAd(ad: NativeAd) {
        // The asset views are assigned before setNativeAd so the SDK can tie click and impression
        // tracking to them. Any exception is printed and swallowed, which leaves adContents in its
        // previous visibility.
        try {
            val adView = binding.nativeAdView
            adView.headlineView = binding.adTitle
            adView.callToActionView = binding.adCallToActionFull
            adView.bodyView = binding.adDescription
            adView.iconView = binding.adIcon
            adView.mediaView = binding.adMedia
            binding.adTitle.text = ad.headline
            binding.adDescription.text = ad.body
            if (ad.callToAction == null) {
                binding.adCallToActionFull.setHidden(true)
            } else {
                binding.adCallToActionFull.setHidden(false)
                binding.adCallToActionFull.text = ad.callToAction
            }
            // A ready drawable is used before a URI, and the icon is set gone only when both are
            // missing. For example, an ad with only icon.uri takes the ImageLoader branch.
            if (ad.icon?.drawable != null) {
                binding.adIcon.visible()
                binding.adIcon.setImageDrawable(ad.icon?.drawable)
            } else if (ad.icon?.uri != null) {
                binding.adIcon.visible()
                ImageLoader.loadAdImage(ad.icon!!.uri!!, binding.adIcon)
            } else {
                binding.adIcon.gone()
            }
            adView.setNativeAd(ad)
            binding.adContents.visible()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method is not synchronized. Its three steps take the lock separately, so another thread
     * can run between them.
     */
    fun showAd(ad: NativeAd) {
        stopLoading()
        bindAd(ad)
        visible()
    }

    @Synchronized
    fun stopLoading() {
        binding.skeleton.root.gone()
    }

    @Synchronized
    fun off() {
        stopLoading()
        gone()
    }

    /**
     * This is the only place the view unregisters from EventHelper. Until it is called, the view
     * stays subscribed to events.
     */
    @Synchronized
    fun release() {
        EventHelper.unregister(this)
        binding.nativeAdView.destroy()
    }
}
