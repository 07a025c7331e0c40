package zipper.lockscreens.customize.wallpaper.ui.main

import android.os.Looper
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            ContentServer.pointAppAt(ContentServer.start(0))
        }
    }

    @Test
    fun coldStart() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(20)
        }
        println("FRAGMENTS: " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
    }
}
