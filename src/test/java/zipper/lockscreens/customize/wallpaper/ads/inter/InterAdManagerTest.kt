/*
 * Checks that an app open which is not the first shows exactly one interstitial ad on the way to
 * the home screen, and that home then binds a native ad. Shown ads are counted from log lines
 * under the MobileAds tag, so the count covers every full-screen ad logged during the test. setUp
 * gives each test a test WorkManager and an online network, and the server started once per class
 * supplies the ad the native view binds.
 */
package zipper.lockscreens.customize.wallpaper.ads.inter

import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.view.ads.CustomLayoutNativeAdHome

@RunWith(RobolectricTestRunner::class)
class InterAdManagerTest {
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
     * Each log line starting "show full-screen ad" counts as one ad shown.
     */
    private fun adsShown() = ShadowLog.getLogsForTag("MobileAds").count { it.msg.startsWith("show full-screen ad") }

    @Test
    fun laterOpenShowsTheSplashInterstitialThenHome() {
        appRepository().setFirstOpenAppToFalse()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(idleMainUntil(15000) { activity.supportFragmentManager.fragments.any { it is HomeFragment } })
        // Exactly one ad between launch and home, and no loading dialog is left behind afterwards.
        assertEquals(1, adsShown())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("InterAdLoadingDialog") == null)
        // Home's native ad view binds the placeholder ad the stand-in served.
        val native = activity.findViewById<CustomLayoutNativeAdHome>(R.id.nativeFormat)
        assertTrue(idleMainUntil { native.binding.adTitle.text.toString() == "Test Ad" })
        assertTrue(native.binding.nativeAdView.isShown)
    }
}
