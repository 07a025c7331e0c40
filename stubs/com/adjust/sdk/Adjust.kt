// Stand-in for the Adjust SDK v5 (com.adjust.sdk): no attribution server can be reached here, so events
// are kept in a list a test can read and logged, and the attribution stays unknown.
package com.adjust.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var logLevel = LogLevel.INFO
        private set

    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

class AdjustEvent(val eventToken: String) {
    var revenue: Double? = null
        private set
    var currency: String? = null
        private set

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }
}

/** What Adjust knows of where the install came from; every field null while nothing is known. */
class AdjustAttribution {
    val trackerName: String? = null
    val network: String? = null
    val campaign: String? = null
    val adgroup: String? = null
    val creative: String? = null
}

fun interface OnAttributionReadListener {
    fun onAttributionRead(attribution: AdjustAttribution)
}

object Adjust {
    private const val TAG = "Adjust"
    private var config: AdjustConfig? = null
    var isResumed = false
        private set
    private val events = ArrayList<AdjustEvent>()
    private val attribution = AdjustAttribution()

    /** Every event tracked since start, oldest first. */
    val trackedEvents: List<AdjustEvent>
        get() = synchronized(events) { events.toList() }

    @JvmStatic
    fun initSdk(config: AdjustConfig) {
        this.config = config
        log("initSdk: ${config.environment}")
    }

    @JvmStatic
    fun onResume() {
        isResumed = true
    }

    @JvmStatic
    fun onPause() {
        isResumed = false
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        if (config == null) {
            Log.e(TAG, "trackEvent ${event.eventToken}: Adjust not initialised")
            return
        }
        synchronized(events) { events.add(event) }
        log("trackEvent: ${event.eventToken}" + (event.revenue?.let { " revenue $it ${event.currency}" } ?: ""))
    }

    @JvmStatic
    fun getAttribution(listener: OnAttributionReadListener) {
        Handler(Looper.getMainLooper()).post { listener.onAttributionRead(attribution) }
    }

    private fun log(message: String) {
        if ((config?.logLevel ?: LogLevel.INFO) <= LogLevel.INFO) Log.i(TAG, message)
    }
}
