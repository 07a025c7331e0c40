// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): no crash server can be reached
// here, so recorded exceptions and log lines are kept where a test can read them, and logged.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private val exceptions = ArrayList<Throwable>()
    private val logLines = ArrayList<String>()

    /** Every exception recorded since start, oldest first. */
    val recordedExceptions: List<Throwable>
        get() = synchronized(this) { exceptions.toList() }

    val logs: List<String>
        get() = synchronized(this) { logLines.toList() }

    fun recordException(throwable: Throwable) {
        synchronized(this) { exceptions.add(throwable) }
        Log.w(TAG, "recordException", throwable)
    }

    fun log(message: String) {
        synchronized(this) { logLines.add(message) }
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
