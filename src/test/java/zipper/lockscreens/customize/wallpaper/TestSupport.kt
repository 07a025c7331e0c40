package zipper.lockscreens.customize.wallpaper

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.View
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ContentServer

/** The content-server stand-in, started once per test JVM; the app is pointed at it before MyApp starts. */
object TestServer {
    val baseUrl: String by lazy { ContentServer.start(0).also { ContentServer.pointAppAt(it) } }
}

/**
 * Runs the main looper (posted and delayed work) while background threads (IO dispatcher, HTTP) finish,
 * until [done] holds or [timeoutMs] passes; returns whether [done] held.
 */
fun idleMainUntil(timeoutMs: Long = 15000, done: () -> Boolean = { false }): Boolean {
    val start = SystemClock.uptimeMillis()
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(10)
    }
    // A plain wait runs the emulated clock at least [timeoutMs] on however slow a machine (e.g. past the
    // app's 600 ms safe-click interval).
    val behind = timeoutMs - (SystemClock.uptimeMillis() - start)
    if (behind > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind))
    return done()
}

/** Gives the active network internet access (NetworkUtils.isConnected), or takes it away. */
fun setOnline(online: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/**
 * Clicks [view] as a user would: the emulated clock starts near zero, and the app's safe click ignores taps
 * within 600 ms of the last (initially of time zero), so the main looper first runs on past that.
 */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
    view.performClick()
}

/** The running app's singleton graph (the committed Dagger component), for reading repositories in assertions. */
fun appGraph(): DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl =
    MyApp.instance.generatedComponent() as DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl
