package zipper.lockscreens.customize.wallpaper.ads.open

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment

@RunWith(RobolectricTestRunner::class)
class OpenAdManagerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        setOnline(true)
    }

    /**
     * The app goes to the background and comes back. ProcessLifecycleOwner is one per JVM here, not
     * one per test's app, so its events are sent to it as it sends them when the last activity
     * stops and the first one resumes.
     */
    private fun backgroundAndReturn(controller: ActivityController<MainActivity>) {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        controller.pause().stop()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        idleMainUntil(1000)
        controller.restart().resume()
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @Test
    fun theOpenAdShowsOnReturnToTheAppAndNotWhenDisabled() {
        appRepository().setFirstOpenAppToFalse()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val openAd = MyApp.instance.openAd.get()
        assertTrue(idleMainUntil(15000) {
            controller.get().supportFragmentManager.fragments.any { it is HomeFragment } && openAd.isTurnOn && openAd.isAdAvailable()
        })
        val loaded = openAd.appOpenAd

        // Right after the splash interstitial no open ad shows; once the interval has passed, one
        // shows, and after it closes the next one is loaded.
        backgroundAndReturn(controller)
        idleMainUntil(1000)
        assertSame(loaded, openAd.appOpenAd)
        AdHelper.lastTimeShowInterAds -= ConfigManager.intervalInterOpen * 1000
        backgroundAndReturn(controller)
        assertTrue(idleMainUntil { openAd.appOpenAd.let { it != null && it !== loaded } && !openAd.isShowingAd })
        assertNull(loaded!!.fullScreenContentCallback)
        assertTrue(idleMainUntil { !AdHelper.isDisableOpenAd })

        // Disabled (the app sent the user out): no ad on the return, and the return enables it again.
        val next = openAd.appOpenAd
        AdHelper.isDisableOpenAd = true
        backgroundAndReturn(controller)
        assertTrue(idleMainUntil { !AdHelper.isDisableOpenAd })
        assertSame(next, openAd.appOpenAd)
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("OpenAdLoadingDialog"))

        // The screen closes while the ad waits to show: no ad shows on it, and later returns may show one.
        backgroundAndReturn(controller)
        controller.get().finish()
        assertTrue(idleMainUntil(3000) { !openAd.isShowingAd })
        assertSame(next, openAd.appOpenAd)
    }
}
