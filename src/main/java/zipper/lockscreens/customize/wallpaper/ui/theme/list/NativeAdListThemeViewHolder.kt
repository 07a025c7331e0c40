/*
 * Shows one native ad as a row in the theme list and keeps it in step with the ad manager and with
 * list events. The holder adds itself as a lifecycle observer when it is built and registers with
 * EventHelper on every bind, so its @Subscribe handlers hear about loaded ads, scroll state, open
 * ads and clearing. bind compares the manager's current ad with the ad in data by id. It then
 * either redraws the ad it already holds or swaps in the new one. Views and the ad are released on
 * lifecycle destroy or on a clear event.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.list

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import org.greenrobot.eventbus.Subscribe

import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.ads.nativead.NativeAdListThemeManager
import zipper.lockscreens.customize.wallpaper.ads.open.OpenAdManager
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.display.DisplayManager
import zipper.lockscreens.customize.wallpaper.common.image.ImageLoader
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.common.utils.invisible
import zipper.lockscreens.customize.wallpaper.common.utils.roundCorner
import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException
import zipper.lockscreens.customize.wallpaper.common.utils.visible
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.databinding.LayoutNativeAdListThemeBinding

class NativeAdListThemeViewHolder(
    val lifecycle: Lifecycle,
    val binding: LayoutNativeAdListThemeBinding,
    val adapterHash: Int,
    val adManager: NativeAdListThemeManager
) : RecyclerView.ViewHolder(binding.rootView), DefaultLifecycleObserver {

    /**
     * Last ad drawn; its id decides whether bind reuses it or replaces it.
     */
    var data: NativeAdRemote? = null

    init {
        lifecycle.addObserver(this)

        binding.run {
            rootView.roundCorner(10F)
            adLogo.roundCorner(4F)
            adIcon.roundCorner(2F)
        }
    }

    /**
     * Set only by scroll events; while true, loaded-ad events and bind(true, …) never swap the ad.
     */
    var isScrolling: Boolean = false

    /**
     * With isLoadNewDataAd false, a held ad that still canShow and has the manager's id is redrawn
     * and returns early; otherwise the manager's ad, if any, is shown. With true, the ad is
     * replaced only when ids differ, the list is idle and an ad exists; for example, data id 3
     * against manager id 5 swaps to 5.
     */
    fun bind(isLoadNewDataAd: Boolean, addViewIfNoAds: Boolean) {
        val ad = adManager.getAd()

        EventHelper.register(this)

        if (!isLoadNewDataAd) {
            if (data?.canShow() == true && data?.id == ad?.id) {
                data?.let {
                    if (addViewIfNoAds) {
                        adManager.increaseViewCount()
                    }
                    runCatchException({ showAdsView(it, false) })
                }
                return
            }
            if (ad != null) {
                showAdsView(ad, addViewIfNoAds)
            }
        } else if (data?.id != ad?.id && !isScrolling && ad != null) {
            showAdsView(ad, addViewIfNoAds)
        }
    }

    fun showAdsView(ad: NativeAdRemote, addViewIfNoAds: Boolean) {
        // An ad without a native payload leaves data and the views untouched.
        val nativeAd = ad.nativeAd ?: return
        data = ad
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
        // Video media gets 120dp of minimum height, other media 100dp, converted to pixels for
        // this context.
        binding.adMedia.minimumHeight = DisplayManager.dpToPx(
            binding.adMedia.context,
            if (nativeAd.mediaContent?.hasVideoContent() == true) 120f else 100f
        )
        // Runs after setLayoutAndVisible has assigned the asset views, so the ad is attached to
        // views that are already wired.
        binding.nativeAdView.setNativeAd(nativeAd)
        if (addViewIfNoAds) {
            adManager.increaseViewCount()
        }
    }

    /**
     * Removing the observer has its own runCatching, so a failure there does not skip
     * unregistering and destroying the ad view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        runCatching {
            lifecycle.removeObserver(this)
        }
        runCatching {
            EventHelper.unregister(this)
            binding.nativeAdView.destroy()
            super.onDestroy(owner)
        }
    }

    /**
     * Ignored while scrolling; the stop-scroll event rebinds anyway.
     */
    @Subscribe
    fun onEvent(eventAdLoaded: ThemeListAdapter.EventAdLoaded) {
        if (!isScrolling) {
            bind(true, eventAdLoaded.adapterHash == adapterHash)
        }
    }

    /**
     * Acts only once an ad has been drawn; invisible keeps the row's space while an open ad is on
     * screen.
     */
    @Subscribe
    fun onShowOpenAds(event: OpenAdManager.ShowOpenAdsEvent) {
        if (data != null) {
            if (event.isShowAds) {
                binding.rootView.invisible()
            } else {
                binding.rootView.visible()
            }
        }
    }


    /**
     * Returns early once the ad view is visible, so the layout change and asset wiring happen only
     * the first time.
     */
    fun setLayoutAndVisible() {
        //show native ad
        if (binding.nativeAdView.isVisible) {
            return
        }
        binding.constraint.visible()
        binding.nativeAdView.updateLayoutParams<RecyclerView.LayoutParams> {
            height = RecyclerView.LayoutParams.WRAP_CONTENT
            bottomMargin = binding.rootView.resources.getDimensionPixelSize(R.dimen.dp12)
        }
        binding.run {
            nativeAdView.headlineView = adTitle
            nativeAdView.callToActionView = adCallToActionFull
            nativeAdView.iconView = adLogo
            nativeAdView.bodyView = adDescription
            nativeAdView.mediaView = adMedia
        }
        binding.nativeAdView.visible()
    }

    /**
     * Releases the ad view and stops all callbacks, but data keeps its last ad.
     */
    @Subscribe
    fun onEvent(eventClearData: ThemeListAdapter.EventClearData) {
        runCatching {
            EventHelper.unregister(this)
            binding.nativeAdView.destroy()
            lifecycle.removeObserver(this)
        }
    }

    /**
     * When scrolling stops, the holder rebinds so an ad that loaded during the scroll is picked
     * up.
     */
    @Subscribe
    fun onEvent(eventListIsScrolling: ThemeListAdapter.EventListIsScrolling) {
        isScrolling = eventListIsScrolling.isScrolling
        if (!isScrolling) {
            bind(true, eventListIsScrolling.adapterHash == adapterHash)
        }
    }
}
