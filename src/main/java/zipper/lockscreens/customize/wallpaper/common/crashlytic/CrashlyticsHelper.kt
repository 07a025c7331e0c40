/*
 * Sends caught exceptions to Firebase Crashlytics: each is first logged locally under TAG, then
 * its key goes into the Crashlytics log just before the exception is recorded.
 */
package zipper.lockscreens.customize.wallpaper.common.crashlytic

import com.google.firebase.crashlytics.FirebaseCrashlytics
import zipper.lockscreens.customize.wallpaper.BuildConfig
import zipper.lockscreens.customize.wallpaper.Logger

object CrashlyticsHelper {

    fun recordException(key: String?, e: Throwable) {
        Logger.e(TAG, "recordException: $key : $e")
        FirebaseCrashlytics.getInstance().apply {
            // A null key is logged as an empty string.
            log(key.orEmpty())
            recordException(e)
        }
    }

    /**
     * Recorded only in debug builds.
     */
    fun recordExceptionDebug(key: String, e: Throwable) {
        if (BuildConfig.DEBUG) recordException(key, e)
    }

    fun logOpenScreen(component: Any) {
        FirebaseCrashlytics.getInstance().log("open screen: ${component.javaClass.simpleName}")
    }

    private const val TAG = "CrashlyticsHelper"
}
