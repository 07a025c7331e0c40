package zipper.lockscreens.customize.wallpaper.ui.main

import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.setOnline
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
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        setOnline(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(idleMainUntil(15000) { activity.supportFragmentManager.fragments.any { it is LanguageFragment } })
    }
}
