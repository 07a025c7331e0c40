package zipper.lockscreens.customize.wallpaper.view.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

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
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdBlueBinding

class CustomLayoutNativeAdBlue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayoutNative(context, attrs, defStyleAttr) {

    val binding: LayoutNativeAdBlueBinding =
        LayoutNativeAdBlueBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Registers for ShowOpenAdsEvent. release() must run to unregister, or the bus keeps
     * delivering events to this view.
     */
    init {
        EventHelper.register(this)
        // When this check on MyApp.Companion returns false, the view starts gone.
        if (!`JvmSystemFileSystem$$ExternalSyntheticOutline0`.m(MyApp.Companion)) {
            gone()
        }
        binding.adLogo.roundCorner(4f)
    }

    @Synchronized
    fun bindAd(ad: NativeAd) {
        try {
            // Asset views are assigned before setNativeAd, which registers them with the ad.
            val adView = binding.nativeAdView
            adView.headlineView = binding.adTitle
            adView.callToActionView = binding.adCallToActionFull
            adView.bodyView = binding.adDescription
            adView.mediaView = binding.adMedia

            (adView.headlineView as? TextView)?.text = ad.headline
            (adView.bodyView as? TextView)?.text = ad.body

            // A null call to action hides the button rather than showing it empty.
            if (ad.callToAction == null) {
                (adView.callToActionView as TextView).setHidden(true)
            } else {
                (adView.callToActionView as TextView).setHidden(false)
                (adView.callToActionView as TextView).text = ad.callToAction
            }

            val mediaContent = ad.mediaContent
            // Video ads get a 120dp minimum height and other ads 100dp, converted to pixels for
            // this context.
            binding.adMedia.minimumHeight = DisplayManager.dpToPx(
                binding.adMedia.context,
                if (mediaContent?.hasVideoContent() == true) 120f else 100f
            )

            if (ad.icon?.drawable == null && ad.icon?.uri == null) {
                binding.adLogo.gone()
            } else {
                binding.adLogo.visible()
                // The drawable is preferred. In the else branch uri is non-null, so the !! cannot
                // fail.
                if (ad.icon?.drawable != null) {
                    binding.adLogo.setImageDrawable(ad.icon?.drawable)
                } else {
                    ImageLoader.loadAdImage(ad.icon!!.uri!!, binding.adLogo)
                }
            }
            adView.setNativeAd(ad)
            // Content is shown only after binding completes. An exception leaves it as it was.
            binding.adContents.visible()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun onEvent(event: OpenAdManager.ShowOpenAdsEvent) {
        if (event.isShowAds) {
            // Invisible rather than gone, so the ad keeps its space while an open ad shows.
            binding.nativeAdView.invisible()
        } else {
            binding.nativeAdView.visible()
        }
    }

    /**
     * Shares the lock with bindAd, so destroy cannot run in the middle of a bind.
     */
    @Synchronized
    fun release() {
        EventHelper.unregister(this)
        binding.nativeAdView.destroy()
    }

    @Synchronized
    fun setBackground(resource: Int) {
        binding.nativeFormat.setBackgroundResource(resource)
    }

    @Synchronized
    fun setColorButton(resource: Int) {
        binding.adCallToActionFull.setBackgroundResource(resource)
    }

    @Synchronized
    fun stopLoading() {
        binding.skeleton.root.gone()
    }
}
