/*
 * Builds a tracking event for a click on an ad. The builder collects the ad unit id, ad type and
 * ad position through chained setters. build() copies each of these that was set into a new
 * event's eventMap under a tp_-prefixed key and leaves out any that is still null.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.ads

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class ClickAdsEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var adUnitID: String? = null
        var adsType: String? = null
        var adsPosition: String? = null

        fun setAdUnitID(adUnitID: String): Builder = apply { this.adUnitID = adUnitID }
        fun setAdsType(adsType: String): Builder = apply { this.adsType = adsType }
        fun setAdsPosition(adsPosition: String): Builder = apply { this.adsPosition = adsPosition }

        fun build(): ClickAdsEvent = ClickAdsEvent().also { event ->
            adUnitID?.let { event.eventMap["tp_ad_unit_id"] = it }
            adsType?.let { event.eventMap["tp_ads_type"] = it }
            adsPosition?.let { event.eventMap["tp_ads_position"] = it }
        }
    }
}
