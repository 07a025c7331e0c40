package zipper.lockscreens.customize.wallpaper.view.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import org.greenrobot.eventbus.Subscribe

import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.setHidden
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutLoadingAdNativeBinding
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdFullBinding
import zipper.lockscreens.customize.wallpaper.view.MyTextView

/**
 * Native ad container for the full layout. bindAd maps NativeAd assets into NativeAdView children,
 * and release unregisters and destroys the ad view.
 */
class CustomLayoutNativeAdFull @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayoutNative(context,attrs,defStyleAttr) {

    val binding: LayoutNativeAdFullBinding

    /**
     * Shares this instance's lock with release, so binding and destroying never interleave.
     */
    @Synchronized
    fun bindAd(nativeAd: NativeAd) {

        // Any exception is printed and swallowed, so a bad ad does not crash the caller.
        // adContents is made visible only when every step succeeds.
        try {
            val adView = binding.nativeAdView
            // Asset views are registered on the NativeAdView before setNativeAd, so the SDK knows
            // which views hold headline, call to action, body and media.
            adView.headlineView = binding.adTitle
            adView.callToActionView = binding.adCallToActionFull
            adView.bodyView = binding.adDescription
            adView.mediaView = binding.adMedia


            //dùng để hiển thị nội dung quảng cáo
            (adView.headlineView as? TextView)?.text = nativeAd.headline
            (adView.bodyView as? TextView)?.text = nativeAd.body

            // A null call to action hides the button instead of showing empty text.
            if (nativeAd.callToAction == null) {
                (adView.callToActionView as TextView).setHidden(true)
            } else {
                (adView.callToActionView as TextView).setHidden(false)
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }

            val adMedia = binding.adMedia
            val mediaContent = nativeAd.mediaContent
            // Video gets a taller floor, 120dp against 100dp for images. minimumHeight takes
            // pixels, hence the dpToPx conversion.
            val height = if (mediaContent != null && mediaContent.hasVideoContent()) {
                DisplayManager.dpToPx(adMedia.context, 120f)
            } else {
                DisplayManager.dpToPx(adMedia.context, 100f)
            }
            adMedia.minimumHeight = height

            val adLogo = binding.adLogo
            // A ready drawable is used directly; otherwise the icon URI is loaded; with neither,
            // the logo is gone. The !! below rest on the uri check, which also means icon is
            // non-null there.
            if (nativeAd.icon?.drawable == null){
                if (nativeAd.icon?.uri == null){
                    adLogo.gone()
                }else{
                    adLogo.visible()
                    ImageLoader.loadAdImage(nativeAd.icon!!.uri!!,adLogo)
                }

            }else{
                adLogo.visible()
                adLogo.setImageDrawable(nativeAd.icon?.drawable)
            }


            // Called only after every asset view is filled and registered.
            adView.setNativeAd(nativeAd)
            binding.adContents.visible()


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    init {
        val root =
            LayoutInflater.from(context).inflate(R.layout.layout_native_ad_full, this, false)
        this.addView(root)

        val adCallToActionFullView =
            ViewBindings.findChildViewById<MyTextView>(root, R.id.adCallToActionFull)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.adCallToActionFull)}")
        val adContentsView =
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.adContents)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.adContents)}")
        val adDescriptionView =
            ViewBindings.findChildViewById<MyTextView>(root, R.id.adDescription)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.adDescription)}")
        val adLogoView =
            ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.adLogo)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.adLogo)}")
        val adMediaView =
            ViewBindings.findChildViewById<MediaView>(root, R.id.adMedia)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.adMedia)}")
        val adTitleView = ViewBindings.findChildViewById<MyTextView>(root, R.id.adTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.adTitle)}")
        // The results are unused; these lookups only enforce that adtribution and constraintText
        // exist in the layout.
        ViewBindings.findChildViewById<MyTextView>(root, R.id.adtribution)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.adtribution)}")
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.constraintText)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.constraintText)}")
        val nativeAdViewView =
            ViewBindings.findChildViewById<NativeAdView>(root, R.id.nativeAdView)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.nativeAdView)}")
        val nativeFullView = ViewBindings.findChildViewById<FrameLayout>(root, R.id.nativeFull)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.nativeFull)}")
        val skeletonView = ViewBindings.findChildViewById<View>(root, R.id.skeleton) ?: throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(R.id.skeleton)
            }"
        )
        // The skeleton is an included layout, so it gets its own binding nested inside the outer
        // one.
        val bindingSkeleton = LayoutLoadingAdNativeBinding(
            skeletonView as ConstraintLayout
        )
        binding = LayoutNativeAdFullBinding(
            root as ConstraintLayout, adCallToActionFullView,
            adContentsView,
            adDescriptionView, adLogoView,
            adMediaView,
            adTitleView,
            nativeAdViewView,
            nativeFullView,
            bindingSkeleton
        )
        EventHelper.register(this)
        if (!MyApp.get().sharedPrefs().isPurchased){
            this.gone()
        }
        adLogoView.roundCorner(4f)
    }

    @Subscribe
    fun onEvent(event: OpenAdManager.ShowOpenAdsEvent) {
        if (event.isShowAds){
            // invisible keeps the ad's space, so nothing around it jumps while the open ad is up.
            binding.nativeAdView.invisible()
        }else {
            binding.nativeAdView.visible()
        }
    }

    @Synchronized
    fun release() {
        // After this, ShowOpenAdsEvent is no longer delivered to this view.
        EventHelper.unregister(this)
        // Destroys the ad bound to this NativeAdView; call release only once the view is finished
        // with.
        binding.nativeAdView.destroy()
    }


    fun showAd(ad: NativeAd) {}


}
