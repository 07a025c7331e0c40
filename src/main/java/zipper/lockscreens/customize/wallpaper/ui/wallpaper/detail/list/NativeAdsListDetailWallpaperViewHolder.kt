/*
 * Shows one native ad in the wallpaper detail list, and only while this holder's adapter position
 * equals the selected list position and no open ad is on screen. bind registers the holder on the
 * event bus, fills the ad views from the manager's current ad and sets visibility. Bus events then
 * update the shared listSelectedPos and isOpenAdShowing state, or trigger a full rebind. recycled
 * undoes the registration, and the lifecycle's onDestroy also releases the ad view.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.list

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListDetailWallpaperManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeFullscreenWallpaperBinding

class NativeAdsListDetailWallpaperViewHolder(
    val binding: LayoutNativeFullscreenWallpaperBinding,
    val lifecycle: Lifecycle,
    val adManager: NativeAdListDetailWallpaperManager
) : RecyclerView.ViewHolder(binding.root), DefaultLifecycleObserver {

    /**
     * Starts at -1 until bind or a selection event sets it.
     */
    var listSelectedPos = -1

    init {
        // Registered at construction so onDestroy can release the ad view when the owning
        // lifecycle ends.
        lifecycle.addObserver(this)
        binding.root.roundCorner(16f)
    }

    var isOpenAdShowing = false

    fun bind(listSelectedPos: Int) {

        EventHelper.register(this)

        // Hidden first so a reused holder never shows a previous ad before the position checks
        // pass.
        binding.nativeAdView.invisible()

        // update position if item changes
        this.listSelectedPos = listSelectedPos

        // Non-selected positions stay registered but unfilled, so a later selection event can
        // reveal the view.
        if (bindingAdapterPosition != listSelectedPos) return

        val nativeAd = adManager.getAd()
        if (nativeAd != null) {
            try {

                val nativeAdView = binding.nativeAdView
                val adAppIcon = binding.adAppIcon
                val adCallToAction = binding.adCallToAction
                val adHeadline = binding.adHeadline
                val adMedia = binding.adMedia

                nativeAdView.mediaView = adMedia
                nativeAdView.headlineView = adHeadline
                nativeAdView.callToActionView = adCallToAction
                nativeAdView.iconView = adAppIcon
                // The count rises on every bind that reaches an available ad, even if filling it
                // later throws.
                adManager.increaseViewCount()

                nativeAd.nativeAd!!.also { ad->

                    adHeadline.text = ad.headline

                    if (ad.callToAction == null) adCallToAction.gone()
                    else {
                        adCallToAction.visible()
                        adCallToAction.text = ad.callToAction
                    }

                    // A video ad gets a 120dp minimum height and anything else gets 100dp,
                    // converted to pixels for the view.
                    val minHeight = if (ad.mediaContent?.hasVideoContent() == true) {
                        // Video
                        120f
                    } else {
                        // Non Video or No media
                        100f
                    }
                    adMedia.minimumHeight = DisplayManager.dpToPx(adMedia.context, minHeight)

                    // The icon prefers a ready drawable, falls back to loading its uri, and is
                    // hidden when neither exists.
                    if (ad.icon?.drawable == null) {
                        if (ad.icon?.uri == null) {
                            adAppIcon.gone()
                        } else {
                            adAppIcon.visible()
                            ImageLoader.loadAdImage(
                                ad.icon!!.uri!!,
                                adAppIcon
                            )
                        }
                    } else {
                        adAppIcon.visible()
                        adAppIcon.setImageDrawable(ad.icon?.drawable)
                    }
                    // Called after all asset views are assigned so the ad view has them in place
                    // when the ad is attached.
                    nativeAdView.setNativeAd(ad)
                    nativeAdView.clearFocus()

                    // Checked again here so an open ad that is showing keeps this view hidden.
                    if ((this.listSelectedPos == bindingAdapterPosition) && !isOpenAdShowing) {
                        binding.nativeAdView.visible()
                    }
                }
            } catch (e: Exception) {
                // On failure the view stays invisible from the earlier step.
                e.printStackTrace()
                Logger.d("NativeAdsInForYouViewHolder", "error: $e")
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Kept in a separate runCatching block so a failure while releasing the ad still lets the
        // observer be removed.
        kotlin.runCatching {
            recycled()
            binding.nativeAdView.destroy()
            super.onDestroy(owner)
        }

        kotlin.runCatching {
            // remove lifecycle observer
            lifecycle.removeObserver(this)
        }
    }

    @Subscribe
    fun onEvent(event: WallDetailAdapter.EventSelectItem) {
        // With no ad, the event is ignored and listSelectedPos keeps its old value.
        if (adManager.getAd() == null) return
        listSelectedPos = event.position
        if (listSelectedPos == bindingAdapterPosition){
            binding.nativeAdView.visible()
        } else {
            binding.nativeAdView.invisible()
        }
    }

    @Subscribe
    fun onShowOpenAds(event: OpenAdManager.ShowOpenAdsEvent) {

        // Stored before the ad check, so a later bind still honours an open ad that is showing.
        isOpenAdShowing = event.isShowAds

        if (adManager.getAd() == null) return

        if (event.isShowAds) {
            // When open ads is show, hide it now
            binding.nativeAdView.invisible()
        } else {
            // When event open ads is dismiss, continue show native ads
            if (listSelectedPos == bindingAdapterPosition){
                binding.nativeAdView.visible()
            }
        }
    }

    /**
     * Clears any pending icon load; it runs before each rebind and on destroy.
     */
    fun recycled() {
        ImageLoader.clearLoad(binding.adAppIcon)
        EventHelper.unregister(this)
    }

    @Subscribe
    fun onEvent(event: WallDetailAdapter.EventAdLoaded) {
        // Unregisters first because bind registers the holder again.
        recycled()
        bind(listSelectedPos)
    }
}
