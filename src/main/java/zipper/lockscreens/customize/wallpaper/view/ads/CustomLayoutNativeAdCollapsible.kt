package zipper.lockscreens.customize.wallpaper.view.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

import org.greenrobot.eventbus.Subscribe

import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdCollapsibleBinding
import zipper.lockscreens.customize.wallpaper.view.MyTextView

/**
 * Native ad container. It builds LayoutNativeAdCollapsibleBinding from a manually inflated layout
 * and hides the ad view while ShowOpenAdsEvent reports an open ad on screen.
 */
class CustomLayoutNativeAdCollapsible @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayoutNative(context , attrs , defStyleAttr) {

    val binding: LayoutNativeAdCollapsibleBinding

    val adCallToAction : MyTextView
        get() = binding.adCallToActionFull

    init {
        // attachToRoot is false and the view is added just below, so root is the layout's own top
        // view and the ConstraintLayout cast further down holds.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_native_ad_collapsible, this, false)
        this.addView(root)
        // Each required child is looked up by ID. A missing one throws with its resource name, so
        // a layout edit that drops an ID fails at construction.
        val adCallToAction =
            ViewBindings.findChildViewById<MyTextView>(root, R.id.adCallToActionFull) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    root.resources.getResourceName(
                        R.id.adCallToActionFull
                    )
                }"
            )
        val adContents = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.adContents)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    root.resources.getResourceName(
                        R.id.adContents
                    )
                }"
            )
        val adDescription = ViewBindings.findChildViewById<MyTextView>(root, R.id.adDescription)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    root.resources.getResourceName(
                        R.id.adDescription
                    )
                }"
            )
        val adIcon =
            ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.adIcon) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    root.resources.getResourceName(
                        R.id.adIcon
                    )
                }"
            )
        val myMedia = ViewBindings.findChildViewById<MediaView>(root, R.id.adMedia) ?: throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.adMedia
                )
            }"
        )
        val adTitle = ViewBindings.findChildViewById<MyTextView>(root, R.id.adTitle) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.adTitle)}"
        )
        // The result is unused; this lookup only enforces that buttonHide exists in the layout.
        ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.buttonHide)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    root.resources.getResourceName(
                        R.id.buttonHide
                    )
                }"
            )
        val nativeAdView =
            ViewBindings.findChildViewById<NativeAdView>(root, R.id.nativeAdView) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.nativeAdView)}"
            )
        val skeleton = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.skeleton) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.skeleton)}"
        )
        this.binding = LayoutNativeAdCollapsibleBinding(
            root as ConstraintLayout, adCallToAction,
            nativeAdView
        )
        // Registration is what lets onEvent receive ShowOpenAdsEvent.
        EventHelper.register(this)

        adCallToAction.roundCorner(26f)

        // The purchase flag is read once at construction, and the whole view, not just the ad, is
        // set gone. Later changes to the flag are not picked up here.
        if (!MyApp.get().sharedPrefs().isPurchased){
            this.gone()
        }
    }


    @Subscribe
    fun onEvent(event: OpenAdManager.ShowOpenAdsEvent) {
        // invisible rather than gone keeps the ad's space reserved, so surrounding layout does not
        // shift while the open ad shows.
        if (event.isShowAds){
            binding.nativeAdView.invisible()
        }else {
            binding.nativeAdView.visible()
        }
    }

}
