package zipper.lockscreens.customize.wallpaper.ui.main

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    @Test
    fun firstOpenGoesFromSplashToLanguage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(idleMainUntil { activity.supportFragmentManager.fragments.any { it is LanguageFragment } })
    }
}
