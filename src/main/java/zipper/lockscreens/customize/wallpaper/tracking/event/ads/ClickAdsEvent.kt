package zipper.lockscreens.customize.wallpaper.tracking.event.ads

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

/**
 * Fields stay null until a caller sets them.
 */
class ClickAdsEvent : BaseEvent() {
    /**
     * Passes its own type to BaseBuilder.
     */
    class Builder : BaseBuilder<Builder>() {
        var adUnitID: String? = null
        var adsType: String? = null
        var adsPosition: String? = null
    }
}
