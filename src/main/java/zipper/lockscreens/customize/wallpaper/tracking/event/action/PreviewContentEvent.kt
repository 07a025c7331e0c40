/*
 * Builds a PreviewContentEvent through a chained builder. Each setter stores one value and returns
 * the builder, and build copies only the values that were set into the new event's map.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.action

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class PreviewContentEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var contentID: String? = null
        var contentType: String? = null
        var fromUI: String? = null

        fun setContentID(contentID: String): Builder = apply { this.contentID = contentID }
        fun setContentType(contentType: String): Builder = apply { this.contentType = contentType }
        fun setFromUI(fromUI: String): Builder = apply { this.fromUI = fromUI }

        /**
         * Calling build twice gives two events with the same entries, because the builder is not
         * reset.
         */
        fun build(): PreviewContentEvent = PreviewContentEvent().also { event ->
            contentID?.let { event.eventMap["tp_content_id"] = it }
            contentType?.let { event.eventMap["tp_content_type"] = it }
            fromUI?.let { event.eventMap["tp_from_ui"] = it }
        }
    }
}
