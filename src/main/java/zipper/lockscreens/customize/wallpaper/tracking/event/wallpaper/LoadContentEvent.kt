package zipper.lockscreens.customize.wallpaper.tracking.event.wallpaper

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class LoadContentEvent : BaseEvent() {
    /**
     * Every field is optional and stays null until the caller assigns it.
     */
    class Builder : BaseBuilder<Builder>() {
        var storage: String? = null
        var contentId: String? = null
        var collection: String? = null
        var screenName: String? = null
        var waitTime: Long? = null
        var contentType: String? = null
        /**
         * An Int code, not a String like storage or contentType.
         */
        var status: Int? = null
    }
}
