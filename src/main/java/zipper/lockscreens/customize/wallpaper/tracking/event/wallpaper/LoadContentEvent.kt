/*
 * Builds a tracking event for content loading. The builder gathers seven optional values through
 * chained setters, and build() creates a fresh event and writes each non-null value into its
 * eventMap under its own tp_ key. Calling a setter again replaces the earlier value, and only the
 * last one reaches the map.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.wallpaper

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class LoadContentEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var storage: String? = null
        var contentId: String? = null
        var collection: String? = null
        var screenName: String? = null
        var waitTime: Long? = null
        var contentType: String? = null
        var status: Int? = null

        fun setStorage(storage: String): Builder = apply { this.storage = storage }
        fun setContentId(contentId: String): Builder = apply { this.contentId = contentId }
        /**
         * Unlike the other setters, this one accepts null, so passing null clears an earlier
         * collection and tp_collection is then left out.
         */
        fun setCollection(collection: String?): Builder = apply { this.collection = collection }
        fun setScreenName(screenName: String): Builder = apply { this.screenName = screenName }
        fun setWaitTime(waitTime: Long): Builder = apply { this.waitTime = waitTime }
        fun setContentType(contentType: String): Builder = apply { this.contentType = contentType }
        fun setStatus(status: Int): Builder = apply { this.status = status }

        /**
         * For example, with only setContentId("a1") and setStatus(1) called, build() adds just
         * tp_content_id = a1 and tp_status = 1; the other five keys are not written at all, rather
         * than written as null.
         */
        fun build(): LoadContentEvent = LoadContentEvent().also { event ->
            storage?.let { event.eventMap["tp_storage"] = it }
            contentId?.let { event.eventMap["tp_content_id"] = it }
            collection?.let { event.eventMap["tp_collection"] = it }
            screenName?.let { event.eventMap["tp_screen_name"] = it }
            waitTime?.let { event.eventMap["tp_wait_time"] = it }
            contentType?.let { event.eventMap["tp_content_type"] = it }
            status?.let { event.eventMap["tp_status"] = it }
        }
    }
}
