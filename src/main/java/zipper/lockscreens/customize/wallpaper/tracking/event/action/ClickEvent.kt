/*
 * Collects optional click details in a chained builder. On build, each value that was set is
 * written into a new event's map, and each build call makes a separate event.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.action

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class ClickEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var contentID: String? = null
        var contentType: String? = null
        var collectionName: String? = null
        var abTest: Int? = null

        fun setContentID(contentID: String): Builder = apply { this.contentID = contentID }
        fun setContentType(contentType: String): Builder = apply { this.contentType = contentType }
        fun setCollectionName(collectionName: String): Builder = apply { this.collectionName = collectionName }
        fun setAbTest(abTest: Int): Builder = apply { this.abTest = abTest }

        fun build(): ClickEvent = ClickEvent().also { event ->
            contentID?.let { event.eventMap["tp_content_id"] = it }
            contentType?.let { event.eventMap["tp_content_type"] = it }
            collectionName?.let { event.eventMap["tp_collection_name"] = it }
            // abTest is stored as an Int, unlike the String values above. An unset abTest leaves
            // no tp_ab_test key at all.
            abTest?.let { event.eventMap["tp_ab_test"] = it }
        }
    }
}
