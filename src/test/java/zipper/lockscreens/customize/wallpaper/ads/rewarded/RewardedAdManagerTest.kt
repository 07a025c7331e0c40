/*
 * Drives the rewarded-ad manager through a real MainActivity under Robolectric, checking the
 * granted path and the path taken when no ad is held. The test loads an ad and shows it. It then
 * expects the callback to report shown and earned, a reward time recorded, the loading dialog
 * gone, and a different ad object replacing the one shown. It then clears the ad and expects an
 * immediate ungranted callback followed by a new load. Every wait goes through idleMainUntil, so
 * loads and callbacks settle on the main looper before each assertion.
 */
package zipper.lockscreens.customize.wallpaper.ads.rewarded

import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class RewardedAdManagerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Touches baseUrl only for its side effect at class start; the value is discarded.
            TestServer.baseUrl
        }
    }

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        // Each test starts from the online state, whatever an earlier test in the run left behind.
        setOnline(true)
    }

    @Test
    fun aShownRewardedAdGrantsAndReloadsAndWithNoAdTheFlowGoesOnUngranted() {
        // setup() takes the activity through create, start and resume, so it can host the loading
        // dialog the show flow uses.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = MyApp.instance.rewardedAd.get()
        manager.load("Wallpaper Detail")
        assertTrue(idleMainUntil { manager.mRewardedAd != null })
        // Kept so the later check can tell a reloaded ad from the shown one by identity (!==), not
        // by equality.
        val loaded = manager.mRewardedAd

        var result: Pair<Boolean, Boolean>? = null
        manager.show(activity, "detail_wallpaper") { shown, earned -> result = shown to earned }
        assertTrue(idleMainUntil { result != null })
        assertEquals(true to true, result)
        // A shown and rewarded ad leaves a nonzero reward time and isDisableOpenAd off.
        assertTrue(AdHelper.lastTimeShowReward > 0)
        assertFalse(AdHelper.isDisableOpenAd)
        assertTrue(idleMainUntil { activity.supportFragmentManager.findFragmentByTag("RewardAdLoadingDialog") == null })
        assertTrue(idleMainUntil { manager.mRewardedAd.let { it != null && it !== loaded } })

        // Nothing held and nothing loading: the flow goes on at once without the reward, and a load starts.
        manager.clearAd()
        // Reset so the wait below is satisfied only by the second callback, not the first result.
        result = null
        manager.show(activity, "detail_wallpaper") { shown, earned -> result = shown to earned }
        assertTrue(idleMainUntil { result != null })
        assertEquals(false to false, result)
        assertTrue(idleMainUntil { manager.mRewardedAd != null })
    }
}
