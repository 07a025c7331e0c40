/*
 * Logs exceptions through Logger and reports them to Crashlytics; handleException does both, in
 * that order. runCatchException turns an Exception thrown by a block into a null result.
 */
package zipper.lockscreens.customize.wallpaper.common.utils

import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper

fun logException(e: Exception) {
    Logger.e("Exception", e, e.message)
}

fun reportException(e: Exception) {
    CrashlyticsHelper.recordException(e.message, e)
}

fun handleException(e: Exception) {
    logException(e)
    reportException(e)
}

/**
 * Runs the block and returns its value, or null when it throws.
 */
fun <T> runCatchException(block: () -> T): T? = runCatchException(block, ::handleException)

/**
 * doOnFinally runs after either outcome, after onError on failure. An Error is not caught, but it
 * still passes through doOnFinally.
 */
fun <T> runCatchException(
    block: () -> T,
    onError: (Exception) -> Unit = ::handleException,
    doOnFinally: () -> Unit = {},
): T? {
    return try {
        block()
    } catch (e: Exception) {
        onError(e)
        // A null return cannot be told apart from a block that itself returns null.
        null
    } finally {
        doOnFinally()
    }
}
