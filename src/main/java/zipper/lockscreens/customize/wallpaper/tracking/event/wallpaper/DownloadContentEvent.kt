/*
 * Declares a download tracking event whose builder holds a state, a wait time, a content id and a
 * collection name, each nullable and null until assigned.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.wallpaper

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class DownloadContentEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var downState: String? = null
        var waitTime: Int? = null
        var contentID: String? = null
        var collectionName: String? = null
    }
}
