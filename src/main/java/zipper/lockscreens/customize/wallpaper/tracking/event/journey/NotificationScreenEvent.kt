/*
 * Declares a notification-screen tracking event whose builder holds two nullable Int fields and a
 * nullable notiId string, all null until assigned.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.journey

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class NotificationScreenEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var clickMarkRead: Int? = null
        var markRead: Int? = null
        var notiId: String? = null
    }
    companion object {
    }
}
