/*
 * Builds a LoadApiEvent through a chained builder that holds five optional values. build copies
 * the non-null values into the event's map under tp_ keys. ApiName pairs each API with a lowercase
 * string value.
 */
package zipper.lockscreens.customize.wallpaper.tracking.event.config

import zipper.lockscreens.customize.wallpaper.tracking.BaseBuilder
import zipper.lockscreens.customize.wallpaper.tracking.BaseEvent

class LoadApiEvent : BaseEvent() {
    class Builder : BaseBuilder<Builder>() {
        var apiName: String? = null
        var serverPath: String? = null
        var apiStatus: String? = null
        var waitTime: Long? = null
        var retryCount: Int? = null

        fun setApiName(apiName: String): Builder = apply { this.apiName = apiName }
        fun setServerPath(serverPath: String): Builder = apply { this.serverPath = serverPath }
        fun setApiStatus(apiStatus: String): Builder = apply { this.apiStatus = apiStatus }
        fun setWaitTime(waitTime: Long): Builder = apply { this.waitTime = waitTime }
        fun setRetryCount(retryCount: Int): Builder = apply { this.retryCount = retryCount }

        fun build(): LoadApiEvent = LoadApiEvent().also { event ->
            apiName?.let { event.eventMap["tp_api_name"] = it }
            serverPath?.let { event.eventMap["tp_server_path"] = it }
            apiStatus?.let { event.eventMap["tp_api_status"] = it }
            // waitTime goes in as a Long and retryCount as an Int, so the map holds numbers, not
            // strings, for these keys.
            waitTime?.let { event.eventMap["tp_wait_time"] = it }
            retryCount?.let { event.eventMap["tp_retry_count"] = it }
        }
    }

    /**
     * setApiName takes a String, so callers pass value rather than the enum constant itself.
     */
    enum class ApiName(val value: String) {
        THEMES("themes"),
        THEME_BY_COLLECTION("theme_by_collection"),
        COLLECTION("collection"),
        BACKGROUND("background"),
        BACKGROUND_BY_COLLECTION("background_by_collection"),
        WALLPAPERS("wallpapers"),
        WALLPAPER_BY_COLLECTION("wallpaper_by_collection"),
    }
}
