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
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setHidden
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdBottomBinding
import zipper.lockscreens.customize.wallpaper.view.MyTextView

class CustomLayoutNativeAdBottom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayoutNative(context, attrs, defStyleAttr) {

    val binding: LayoutNativeAdBottomBinding = LayoutNativeAdBottomBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // Paired with the unregister in release(). Without that call the bus keeps delivering
        // events to this view.
        EventHelper.register(this)
        binding.adCallToActionFull.roundCorner(26f)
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

            (adView.headlineView as? TextView)?.text = ad.headline
            (adView.bodyView as? TextView)?.text = ad.body

            // A null call to action hides the button rather than leaving it empty.
            if (ad.callToAction == null) {
                (adView.callToActionView as TextView).setHidden(true)
            } else {
                (adView.callToActionView as TextView).setHidden(false)
                (adView.callToActionView as TextView).text = ad.callToAction
            }

            if (ad.icon?.drawable == null && ad.icon?.uri == null) {
                binding.adLogo.gone()
            } else {
                binding.adLogo.visible()
                // The drawable is preferred. In the else branch uri is non-null, so the !! holds.
                if (ad.icon?.drawable != null) {
                    binding.adLogo.setImageDrawable(ad.icon?.drawable)
                } else {
                    ImageLoader.loadAdImage(ad.icon!!.uri!!, binding.adLogo)
                }
            }
            adView.setNativeAd(ad)
            // Shown only when binding completes. An exception leaves it as it was.
            binding.adContents.visible()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAdCallToAction() : MyTextView {
        return binding.adCallToActionFull
    }

    @Subscribe
    fun onEvent(event: OpenAdManager.ShowOpenAdsEvent) {
        if (event.isShowAds) {
            // Invisible keeps the layout space while an open ad shows.
            binding.nativeAdView.invisible()
        } else {
            binding.nativeAdView.visible()
        }
    }


    /**
     * Shares the lock with bindAd, so destroy cannot interleave with a bind.
     */
    @Synchronized
    fun release() {
        EventHelper.unregister(this)
        binding.nativeAdView.destroy()
    }

    @Synchronized
    fun stopLoading() {
        binding.skeleton.root.gone()
    }
}
