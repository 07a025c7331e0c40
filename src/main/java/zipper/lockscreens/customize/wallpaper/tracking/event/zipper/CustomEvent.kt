/*
 * Holds the fields of a customize-step tracking event as public nullable builder properties, each
 * null until assigned. It also lists the step names, each paired with its string value.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.zipper

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class CustomEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var fromUI: String? = null
        var stepName: String? = null
        var stepDuration: Int? = null
        var itemID: String? = null
        var collectionName: String? = null
    }

    enum class StepNameType(val value: String) {
        BACKGROUND("background"),
        ROW_STYLE("row_style"),
        ZIP_STYLE("zip_style"),
        SOUND_STYLE("sound_style"),
        WALLPAPER("wallpaper"),
    }
}
