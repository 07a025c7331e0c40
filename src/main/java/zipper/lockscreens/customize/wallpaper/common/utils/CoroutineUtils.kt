/*
 * Starts coroutines on app-wide IO and main scopes, switches dispatchers inside suspend code, and
 * posts main-thread actions whose exceptions go to handleException. Each scope has a
 * SupervisorJob, so a failing child cancels neither its scope nor its siblings. The Safe variants
 * attach a handler that logs and reports an Exception and rethrows any other Throwable. The plain
 * variants leave uncaught failures to the default handling.
 */
package zipper.lockscreens.customize.wallpaper.common.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * App-wide scopes: jobs started here are tied to no lifecycle, so callers guard their views.
 */
private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/**
 * Only an Exception is logged and reported. An Error is thrown again, so it is not swallowed here.
 */
private val safeHandler = CoroutineExceptionHandler { _, throwable ->
    if (throwable is Exception) handleException(throwable) else throw throwable
}

fun backgroundLaunch(block: suspend CoroutineScope.() -> Unit): Job =
    backgroundScope.launch(block = block)

fun backgroundLaunchSafe(block: suspend CoroutineScope.() -> Unit): Job =
    backgroundScope.launch(safeHandler, block = block)

fun mainLaunch(block: suspend CoroutineScope.() -> Unit): Job =
    mainScope.launch(block = block)

fun mainLaunchSafe(block: suspend CoroutineScope.() -> Unit): Job =
    mainScope.launch(safeHandler, block = block)

/**
 * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and the Main
 * dispatcher is forced.
 */
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Main, block = block)

/**
 * Default dispatcher, meant for CPU work. runInIO is the one for blocking I/O.
 */
suspend fun <T> runInBackground(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Default, block)

suspend fun <T> runInIO(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO, block)

suspend fun <T> runInMain(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main, block)

/**
 * Runs the action on the main thread after the delay; an exception thrown by it is logged and
 * reported instead of crashing the app.
 */
fun postDelayedSkipException(delay: Long = 0L, action: () -> Unit): Job =
    mainScope.launch {
        // Cancelling the returned job during this delay means the action never runs.
        delay(delay)
        try {
            action()
        } catch (e: Exception) {
            handleException(e)
        }
    }

fun postSkipException(action: () -> Unit) {
    // Still dispatched through mainScope, so the action runs later even when called from the main
    // thread.
    postDelayedSkipException(0L, action)
}
