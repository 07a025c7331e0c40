package zipper.lockscreens.customize.wallpaper.view.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import okio.`JvmSystemFileSystem$$ExternalSyntheticOutline0`
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setHidden
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdBlackBinding

class CustomLayoutNativeAdBlack @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLayoutNative(context, attrs, defStyleAttr) {

    val binding: LayoutNativeAdBlackBinding =
        LayoutNativeAdBlackBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Registration lasts until release() is called. Without that call this view keeps receiving
     * ShowOpenAdsEvent.
     */
    init {
        // Register subscribe on event bus
        EventHelper.register(this)

        if (!`JvmSystemFileSystem$$ExternalSyntheticOutline0`.m(MyApp.Companion_2)) {
            gone()
        }
        binding.adLogo.roundCorner(4f)
    }

    @Subscribe
    fun onEvent(event: OpenAdManager.ShowOpenAdsEvent) {
        // While an open ad is showing, the native ad is hidden but keeps its layout space.
        if (event.isShowAds) {
            binding.nativeAdView.invisible()
        } else {
            binding.nativeAdView.visible()
        }
    }

    @Synchronized
    fun bindAd(nativeAd: NativeAd) {
        try {
            val adView = binding.nativeAdView
            adView.headlineView = binding.adTitle
            adView.callToActionView = binding.adCallToActionFull
            adView.bodyView = binding.adDescription
            adView.mediaView = binding.adMedia

            (adView.headlineView as? TextView)?.text = nativeAd.headline
            (adView.bodyView as? TextView)?.text = nativeAd.body

            // With no call-to-action text the button is hidden, so no empty button is shown.
            if (nativeAd.callToAction == null) {
                (adView.callToActionView as TextView).setHidden(true)
            } else {
                (adView.callToActionView as TextView).setHidden(false)
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }

            // Taller media area for video content
            val adMedia = binding.adMedia
            val mediaContent: MediaContent? = nativeAd.mediaContent
            // Video gets 120dp of media height, anything else 100dp.
            adMedia.minimumHeight = DisplayManager.dpToPx(
                adMedia.context,
                if (mediaContent != null && mediaContent.hasVideoContent()) 120f else 100f
            )

            // Show logo
            val logo = binding.adLogo
            if (nativeAd.icon?.drawable != null || nativeAd.icon?.uri != null) {
                logo.visible()
                if (nativeAd.icon?.drawable != null) {
                    logo.setImageDrawable(nativeAd.icon?.drawable)
                } else {
                    val uri = nativeAd.icon?.uri ?: return
                    ImageLoader.loadAdImage(uri, logo)
                }

            } else {
                logo.gone()
            }
            // Called after the asset views are assigned and filled, so the ad SDK registers them.
            adView.setNativeAd(nativeAd)

            // Content becomes visible only if binding finished. An exception is printed and leaves
            // it as it was.
            binding.adContents.visible()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showAd(nativeAd: NativeAd) {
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
     * Unregisters from the event bus and destroys the native ad view.
     */
    @Synchronized
    fun release() {
        EventHelper.unregister(this)
        binding.nativeAdView.destroy()
    }

    @Synchronized
    fun setBackground(id: Int) {
        binding.nativeFormat.setBackgroundResource(id)
    }

    @Synchronized
    fun setColorButton(id: Int) {
        binding.adCallToActionFull.setBackgroundResource(id)
    }
}
