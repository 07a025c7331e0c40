/*
 * Builds a screen-navigation tracking event. The builder holds one optional screen name, and
 * build() writes it into the new event's map under tp_screen_name only when it was set.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.journey

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class GoToScreenEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var screenName: String? = null

        fun setScreenName(screenName: String): Builder = apply { this.screenName = screenName }

        fun build(): GoToScreenEvent = GoToScreenEvent().also { event ->
            screenName?.let { event.eventMap["tp_screen_name"] = it }
        }
    }

    /**
     * The builder takes any string, so these pairs are not enforced by it.
     */
    enum class ScreenNameType(val value: String, val screenDescription: String) {
        SPLASH("splash", "screen_splash"),
        HOME("home", "screen_home"),
        CUSTOM("custom", "screen_custom"),
        DETAIL_WALL("detail_wall", "screen_detail_wall"),
    }
}
