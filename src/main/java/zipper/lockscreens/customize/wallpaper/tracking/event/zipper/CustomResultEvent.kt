/*
 * Holds the fields of a customize-result tracking event as public nullable builder properties,
 * with one ID for each customized part. It also lists the two result actions and the two outcome
 * states, each paired with its string value.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.zipper

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class CustomResultEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var resultAction: String? = null
        var backgroundID: String? = null
        var rowID: String? = null
        var zipID: String? = null
        var soundID: String? = null
        var resultState: String? = null
    }

    enum class ResultActionType(val value: String) {
        SAVE("save"),
        SAVE_APPLY("save_apply"),
    }

    enum class ResultStateType(val value: String) {
        SUCCESS("success"),
        FAIL("fail"),
    }
}
