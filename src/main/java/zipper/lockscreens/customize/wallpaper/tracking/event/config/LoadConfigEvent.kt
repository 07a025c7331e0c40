/*
 * Builds a LoadConfigEvent through a chained builder. build writes each non-null value into the
 * new event's map under its tp_ key.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.config

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class LoadConfigEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var loadStatus: Int? = null
        var waitTime: Int? = null
        var configFrom: String? = null

        fun setLoadStatus(loadStatus: Int): Builder = apply { this.loadStatus = loadStatus }
        fun setWaitTime(waitTime: Int): Builder = apply { this.waitTime = waitTime }
        fun setConfigFrom(configFrom: String): Builder = apply { this.configFrom = configFrom }

        fun build(): LoadConfigEvent = LoadConfigEvent().also { event ->
            loadStatus?.let { event.eventMap["tp_load_status"] = it }
            // waitTime here is an Int, while LoadApiEvent stores a Long, so the tp_wait_time key
            // can carry either type.
            waitTime?.let { event.eventMap["tp_wait_time"] = it }
            configFrom?.let { event.eventMap["tp_config_from"] = it }
        }
    }
}
