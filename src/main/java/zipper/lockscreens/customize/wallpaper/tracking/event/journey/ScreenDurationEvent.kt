/*
 * Builds a tracking event for how long a screen was shown. The builder's setters return the
 * builder so calls chain, and build() writes the screen name and time into the new event's
 * eventMap, skipping either one left null.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.journey

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class ScreenDurationEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var screenName: String? = null
        var screenTime: Long? = null

        fun setScreenName(screenName: String): Builder = apply { this.screenName = screenName }
        fun setScreenTime(screenTime: Long): Builder = apply { this.screenTime = screenTime }

        fun build(): ScreenDurationEvent = ScreenDurationEvent().also { event ->
            screenName?.let { event.eventMap["tp_screen_name"] = it }
            screenTime?.let { event.eventMap["tp_screen_time"] = it }
        }
    }
}
