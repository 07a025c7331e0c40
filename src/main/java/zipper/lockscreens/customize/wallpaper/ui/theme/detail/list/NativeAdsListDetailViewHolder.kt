/*
 * Shows one native ad in the theme detail list. The ad is visible only while its row is the
 * selected position and no open ad is on screen. The holder observes the host lifecycle and
 * registers on the event bus each time bind runs; bind fills the ad views from the manager's
 * current ad and counts a view. Selection and open-ad events then only toggle visibility, while an
 * ad-loaded event unregisters and rebinds with the last known selection. onDestroy releases the
 * bus registration, the icon load and the ad view.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail.list

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListDetailThemeManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeFullscreenThemeBinding

class NativeAdsListDetailViewHolder constructor(
    val binding: LayoutNativeFullscreenThemeBinding,
    val lifecycle: Lifecycle,
    val adManager: NativeAdListDetailThemeManager
) : RecyclerView.ViewHolder(binding.root), DefaultLifecycleObserver {

    /**
     * Selected row from bind or the latest selection event; stays NO_POSITION until the first
     * bind.
     */
    var listSelectedPos = RecyclerView.NO_POSITION
    /**
     * Kept from open-ad events so a later bind will not reveal the ad over a showing open ad.
     */
    var isOpenAdShowing = false

    init {
        lifecycle.addObserver(this)
        binding.root.roundCorner(16f)
    }

    fun bind(selectedPos: Int) {

        // Paired with recycled, which unregisters; the ad-loaded handler calls recycled before
        // rebinding, so bind registers again only once.
        EventHelper.register(this)

        val binding = binding
        // Hidden first, so a reused view shows nothing until this row is confirmed as the selected
        // one.
        binding.nativeAdView.invisible()

        listSelectedPos = selectedPos

        // Rows that are not selected return here without filling the ad views or counting a view.
        if (bindingAdapterPosition != listSelectedPos) {
            return
        }

        val adManager = adManager
        val ad = adManager.ad
        if (ad != null) {
            try {
                val nativeAdView = binding.nativeAdView
                val adAppIcon = binding.adAppIcon
                val adCallToAction = binding.adCallToAction
                val adHeadline = binding.adHeadline
                val adMedia = binding.adMedia

                // The asset views are attached to the native ad view before setNativeAd is called.
                nativeAdView.run {
                    mediaView = adMedia
                    headlineView = adHeadline
                    callToActionView = adCallToAction
                    iconView = adAppIcon
                }

                // The ad is shown to the user; increase the view count.
                adManager.increaseViewCount()

                val nativeAd = ad.nativeAd!!

                adHeadline.text = nativeAd.headline
                if (nativeAd.callToAction == null) {
                    adCallToAction.gone()
                } else {
                    adCallToAction.visible()
                    adCallToAction.text = nativeAd.callToAction
                }

                // Video content gets a 120 dp minimum height and everything else gets 100 dp, both
                // converted to pixels.
                adMedia.minimumHeight = DisplayManager.dpToPx(
                    adMedia.context,
                    if (nativeAd.mediaContent != null && nativeAd.mediaContent!!.hasVideoContent()) {
                        120f
                    } else {
                        100f
                    }
                )

                // A ready drawable is used first, then the icon URI is loaded; with neither, the
                // icon is gone.
                if (nativeAd.icon?.drawable == null) {
                    if (nativeAd.icon?.uri == null) {
                        adAppIcon.gone()
                    } else {
                        adAppIcon.visible()
                        ImageLoader.loadAdImage(nativeAd.icon!!.uri!!, adAppIcon)
                    }
                } else {
                    adAppIcon.visible()
                    adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                }

                nativeAdView.setNativeAd(nativeAd)

                // Item views are recycled, so drop any focus left from a previous bind.
                nativeAdView.clearFocus()

                // Reveals the ad only for the selected row while no open ad is showing.
                if (listSelectedPos == bindingAdapterPosition && !isOpenAdShowing) {
                    binding.nativeAdView.visible()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d("NativeAdsInForYouViewHolder", "error: $e")
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {

        // Each step runs in its own runCatching, so a failure removing the observer does not skip
        // the cleanup below.
        runCatching {
            lifecycle.removeObserver(this)
        }

        runCatching {
            recycled()

            binding.nativeAdView.destroy()

            super.onDestroy(owner)
        }

    }

    @Subscribe
    fun onEvent(event: ThemeDetailAdapter.EventSelectItem) {

        // With no ad loaded, the event is ignored and listSelectedPos keeps its old value.
        if (adManager.ad == null) return

        listSelectedPos = event.position

        if (listSelectedPos == bindingAdapterPosition) {
            binding.nativeAdView.visible()
        } else {
            binding.nativeAdView.invisible()
        }

    }

    @Subscribe
    fun onShowOpenAds(event: OpenAdManager.ShowOpenAdsEvent) {
        // Stored before the null check so a later bind still knows an open ad is showing.
        isOpenAdShowing = event.isShowAds
        if (adManager.ad == null) return

        if (event.isShowAds) {
            binding.nativeAdView.invisible()
        } else {
            if (listSelectedPos == bindingAdapterPosition) {
                binding.nativeAdView.visible()
            }
        }
    }

    fun recycled() {
        ImageLoader.clearLoad(binding.adAppIcon)
        EventHelper.unregister(this)
    }

    @Subscribe
    fun onEvent(event: ThemeDetailAdapter.EventAdLoaded) {
        // Unregisters and clears the icon load, then rebinds with the stored selection to show the
        // newly loaded ad.
        recycled()
        bind(listSelectedPos)
    }

}
