package zipper.lockscreens.customize.wallpaper

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import server.ContentServer

/** The content-server stand-in, started once per test JVM; the app is pointed at it before MyApp starts. */
object TestServer {
    val baseUrl: String by lazy { ContentServer.start(0).also { ContentServer.pointAppAt(it) } }
}

/**
 * Runs the main looper (posted and delayed work) while background threads (IO dispatcher, HTTP) finish,
 * until [done] holds or [timeoutMs] passes; returns whether [done] held.
 */
fun idleMainUntil(timeoutMs: Long = 5000, done: () -> Boolean = { false }): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(10)
    }
    return done()
}

/** Robolectric's default network has no capabilities, so NetworkUtils.isConnected() is false until this runs. */
fun connectNetwork() {
    val manager = org.robolectric.RuntimeEnvironment.getApplication()
        .getSystemService(android.net.ConnectivityManager::class.java)
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** The running app's singleton graph (the committed Dagger component), for reading repositories in assertions. */
fun appGraph(): DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl =
    MyApp.instance.generatedComponent() as DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl
