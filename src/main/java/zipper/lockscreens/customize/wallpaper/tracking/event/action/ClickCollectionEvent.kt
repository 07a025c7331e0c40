/*
 * Builds a ClickCollectionEvent through a chained builder. build copies each value that was set
 * into the event's map under its tp_ key.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.action

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class ClickCollectionEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var fromUI: String? = null
        var collectionName: String? = null

        fun setFromUI(fromUI: String): Builder = apply { this.fromUI = fromUI }
        fun setCollectionName(collectionName: String): Builder = apply { this.collectionName = collectionName }

        /**
         * Fields left null are omitted from eventMap rather than stored as null.
         */
        fun build(): ClickCollectionEvent = ClickCollectionEvent().also { event ->
            fromUI?.let { event.eventMap["tp_from_ui"] = it }
            collectionName?.let { event.eventMap["tp_collection_name"] = it }
        }
    }
}
