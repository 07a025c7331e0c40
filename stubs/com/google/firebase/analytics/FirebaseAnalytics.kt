// Stand-in for Firebase Analytics (com.google.firebase.analytics): no analytics server can be reached
// here, so each logged event (name and parameters) is kept in a list a test can read, and logged.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    class LoggedEvent(val name: String, val params: Bundle?) {
        override fun toString() = "$name $params"
    }

    private val events = ArrayList<LoggedEvent>()

    /** Every event logged since start, oldest first. */
    val loggedEvents: List<LoggedEvent>
        get() = synchronized(events) { events.toList() }

    fun logEvent(name: String, params: Bundle?) {
        val event = LoggedEvent(name, params?.let { Bundle(it) })
        synchronized(events) { events.add(event) }
        Log.d(TAG, "logEvent: $event")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
