/*
 * Shows one native ad from NativeAdListWallpaperManager inside a RecyclerView row and keeps it in
 * step with the list through EventBus events. bind runs with isEvent false for a plain bind and
 * with isEvent true from the event handlers. It either re-attaches the ad already held in data or
 * passes the manager's current ad to showAdsView, which fills the text, logo and media views and
 * stores the ad in data. setLayoutAndVisible connects the asset views to the NativeAdView and
 * shows it. The holder observes the host Lifecycle, registers with EventBus in bind, and drops
 * both on onDestroy or an EventClearData event.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.list

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListWallpaperManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdListWallpaperBinding

class NativeAdListWallpaperViewHolder(
    private val lifecycle: Lifecycle,
    val binding: LayoutNativeAdListWallpaperBinding,
    private val adapterHash: Int,
    private val adManager: NativeAdListWallpaperManager,
) : RecyclerView.ViewHolder(binding.rootView), DefaultLifecycleObserver {
    /**
     * Observing the lifecycle lets onDestroy release the ad view and the EventBus registration
     * when the host is destroyed. Corner rounding is applied once per holder, not on every bind.
     */
    init {
        lifecycle.addObserver(this)
        binding.rootView.roundCorner(10f)
        binding.adLogo.roundCorner(4f)
        binding.adIcon.roundCorner(2f)
    }

    /**
     * Only EventListIsScrolling sets this. While it is true, rebinds from events are skipped so
     * the row does not change while the list is moving.
     */
    private var isScrolling: Boolean = false
    /**
     * Holds the ad last shown by showAdsView. It stays null until the first successful show and is
     * compared by id with the manager's current ad.
     */
    private var data: NativeAdRemote? = null
    fun bind(isEvent: Boolean, countView: Boolean) {
        val ad = adManager.ad
        EventHelper.register(this)
        MyApp.instance
        // Reuse path: on a plain rebind where data.id equals the manager's ad id and canShow is
        // true, the held NativeAd is just re-attached instead of every view being filled again.
        if (!isEvent && data?.canShow() == true && data?.id == ad?.id) {
            data?.let {
                if (countView) {
                    adManager.increaseViewCount()
                }
                runCatchException {
                    setLayoutAndVisible()
                    binding.nativeAdView.setNativeAd(it.nativeAd!!)
                }
            }
        } else {
            // Rebinds from events stop here while the list is scrolling, or when the manager's ad
            // is already the one shown, so only a different ad replaces the row.
            if (isEvent && (isScrolling || data?.id == ad?.id)) return
            ad?.let {
                showAdsView(it, countView)
            }
        }
    }

    @Subscribe
    fun onShowOpenAds(event: OpenAdManager.ShowOpenAdsEvent) {
        // Rows that have never shown an ad ignore changes in open-ad visibility.
        data ?: return
        MyApp.instance
        if (event.isShowAds) {
            binding.rootView.invisible()
        } else {
            binding.rootView.visible()
        }
    }

    private fun showAdsView(remote: NativeAdRemote, viewListener: Boolean) {
        // An ad without a NativeAd leaves data and the views unchanged.
        val nativeAd = remote.nativeAd ?: return
        data = remote
        setLayoutAndVisible()
        binding.adTitle.text = nativeAd.headline
        binding.adDescription.text = nativeAd.body
        if (nativeAd.callToAction == null) {
            binding.adCallToActionFull.gone()
        } else {
            binding.adCallToActionFull.visible()
            binding.adCallToActionFull.text = nativeAd.callToAction
        }
        // A ready drawable is preferred, then a URI is loaded; with neither, the logo is hidden.
        if (nativeAd.icon?.drawable != null) {
            binding.adLogo.visible()
            binding.adLogo.setImageDrawable(nativeAd.icon?.drawable)
        } else if (nativeAd.icon?.uri != null) {
            binding.adLogo.visible()
            ImageLoader.loadAdImage(nativeAd.icon!!.uri!!, binding.adLogo)
        } else {
            binding.adLogo.gone()
        }
        // The media area keeps at least 120dp for video content and 100dp otherwise, converted to
        // pixels for this context.
        binding.adMedia.minimumHeight = DisplayManager.dpToPx(
            binding.adMedia.context,
            if (nativeAd.mediaContent?.hasVideoContent() == true) 120f else 100f
        )
        binding.nativeAdView.setNativeAd(nativeAd)
        // The view count goes up only after setNativeAd, and only when the caller asked for
        // counting.
        if (viewListener) {
            adManager.increaseViewCount()
        }
    }

    fun setLayoutAndVisible() {
        MyApp.instance
        // Once the ad view is visible, the layout and asset bindings are already in place, so the
        // rest runs only while the view is hidden.
        if (binding.nativeAdView.isVisible) return
        binding.constraint.visible()
        binding.nativeAdView.apply {
            // The cast requires the ad view's layout params to be RecyclerView.LayoutParams.
            layoutParams = (layoutParams as RecyclerView.LayoutParams).also {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.bottomMargin = binding.rootView.resources.getDimensionPixelSize(R.dimen.dp12)
            }
            headlineView = binding.adTitle
            callToActionView = binding.adCallToActionFull
            iconView = binding.adLogo
            bodyView = binding.adDescription
            mediaView = binding.adMedia
            visible()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Separate runCatching blocks mean a failure while removing the observer does not skip the
        // EventBus unregister and the destroy of the ad view.
        runCatching { lifecycle.removeObserver(this) }
        runCatching {
            EventHelper.unregister(this)
            binding.nativeAdView.destroy()
            super.onDestroy(owner)
        }
    }

    @Subscribe
    fun onEvent(event: WallpaperListAdapter.EventAdLoaded) {
        if (isScrolling) return
        // The ad counts as viewed only when the event carries this holder's own adapter hash.
        bind(true, event.adapterHash == adapterHash)
    }

    @Subscribe
    fun onEvent(event: WallpaperListAdapter.EventClearData) {
        runCatching {
            EventHelper.unregister(this)
            binding.nativeAdView.destroy()
        }
        runCatching { lifecycle.removeObserver(this) }
    }

    @Subscribe
    fun onEvent(event: WallpaperListAdapter.EventListIsScrolling) {
        isScrolling = event.isScrolling
        if (isScrolling) return
        // When scrolling stops, the row rebinds so that an ad loaded during the scroll is shown.
        bind(true, event.adapterHash == adapterHash)
    }
}
