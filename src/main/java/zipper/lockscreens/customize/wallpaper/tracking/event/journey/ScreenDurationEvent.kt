package zipper.lockscreens.customize.wallpaper.tracking.event.journey

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

/**
 * Records how long one named screen was shown.
 */
class ScreenDurationEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var screenName: String? = null
        /**
         * Null until set; nothing here fixes the unit.
         */
        var screenTime: Long? = null
    }
}
