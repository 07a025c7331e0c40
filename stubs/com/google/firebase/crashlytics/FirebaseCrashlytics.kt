// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): no crash server can be reached
// here, so recorded exceptions, log lines and custom keys are kept where a test can read them, and logged.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private val exceptions = ArrayList<Throwable>()
    private val logLines = ArrayList<String>()
    private val keys = HashMap<String, String>()

    /** Every exception recorded since start, oldest first. */
    val recordedExceptions: List<Throwable>
        get() = synchronized(this) { exceptions.toList() }

    val logs: List<String>
        get() = synchronized(this) { logLines.toList() }

    val customKeys: Map<String, String>
        get() = synchronized(this) { keys.toMap() }

    fun recordException(throwable: Throwable) {
        synchronized(this) { exceptions.add(throwable) }
        Log.w(TAG, "recordException", throwable)
    }

    fun log(message: String) {
        synchronized(this) { logLines.add(message) }
        Log.d(TAG, message)
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(this) { keys[key] = value }
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
