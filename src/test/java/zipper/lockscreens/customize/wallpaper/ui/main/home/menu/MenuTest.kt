/*
 * Opens the home menu and checks each of its actions in turn. Share starts a chooser wrapping an
 * ACTION_SEND intent whose text is the app name. Privacy starts PolicyActivity, whose WebView
 * loads the policy URL. Support starts a mailto intent to the contact address. The service switch
 * writes TURN_ON_SERVICE_ZIPPER and stops or starts ZipperUnlockService. The setup marks the app
 * as already opened and grants overlay permission before launch. MenuFragment is found by tag in
 * HomeFragment's child fragment manager, and every started intent is read from the activity shadow
 * in the order the taps occur.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home.menu

import android.content.Intent
import android.webkit.WebView
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.databinding.FragmentMenuBinding
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockService

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(MyApp.context)
        setOnline(true)
        MyApp.instance.preferencesManager.get().save("IS_FIRST_TIME_OPEN_APP", false)
        // Overlay permission is granted first so switching the service on is not held back by the
        // missing permission.
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun menuSharesOpensPolicyMailsSupportAndSwitchesTheService() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var home: HomeFragment? = null
        assertTrue(idleMainUntil {
            home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            home?.binding != null
        })
        // A 700 ms idle lets startup settle before the menu button is tapped.
        idleMainUntil(700)
        home!!.binding!!.btnMenu.performClick()
        var menu: MenuFragment? = null
        assertTrue(idleMainUntil {
            // The menu is a child of HomeFragment, so the activity's own fragment manager would
            // not find it.
            menu = home!!.childFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
            menu?.view != null
        })
        // The binding is made from the menu's view so the test can reach the same buttons the user
        // taps.
        val binding = FragmentMenuBinding.bind(menu!!.requireView())
        // The application shadow is what records started and stopped services.
        val app = shadowOf(MyApp.instance)

        binding.btnShare.performClick()
        var share: Intent? = null
        assertTrue(idleMainUntil { shadowOf(activity).nextStartedActivity?.also { share = it } != null })
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        // The chooser wraps the real send intent in EXTRA_INTENT; the typed getParcelableExtra
        // form needs API 33 or above.
        val sent = share!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(activity.getString(R.string.app_name), sent.getStringExtra(Intent.EXTRA_TEXT))

        binding.btnPrivacy.performClick()
        var policy: Intent? = null
        assertTrue(idleMainUntil { shadowOf(activity).nextStartedActivity?.also { policy = it } != null })
        assertEquals(PolicyActivity::class.java.name, policy!!.component!!.className)
        // The policy intent is not launched automatically, so the test builds PolicyActivity from
        // the captured intent itself.
        val policyActivity = Robolectric.buildActivity(PolicyActivity::class.java, policy).setup().get()
        var web: WebView? = null
        assertTrue(idleMainUntil {
            // The WebView is added to frameWeb at runtime, so the test polls for the frame's first
            // child.
            web = policyActivity.binding?.frameWeb?.getChildAt(0) as? WebView
            web != null
        })
        // The loaded URL is read from the WebView shadow, because no page is really fetched.
        assertEquals("https://app.example/policy/", shadowOf(web!!).lastLoadedUrl)

        binding.btnSupport.performClick()
        var mail: Intent? = null
        assertTrue(idleMainUntil { shadowOf(activity).nextStartedActivity?.also { mail = it } != null })
        assertEquals(Intent.ACTION_SENDTO, mail!!.action)
        // A bare mailto: URI with the address in EXTRA_EMAIL limits the chooser to email apps.
        assertEquals("mailto:", mail!!.dataString)
        assertArrayEquals(arrayOf("contact@mail.example"), mail!!.getStringArrayExtra(Intent.EXTRA_EMAIL))

        val prefs = MyApp.instance.preferencesManager.get()
        // The switch starts checked because the service is on by default.
        assertTrue(binding.btnSwitch.isChecked)
        binding.btnSwitch.performClick()
        // The default passed is true, so the wait only passes once false has actually been
        // written.
        assertTrue(idleMainUntil { !prefs.getBoolean("TURN_ON_SERVICE_ZIPPER", true) })
        assertFalse(binding.btnSwitch.isChecked)
        assertEquals(ZipperUnlockService::class.java.name, app.nextStoppedService?.component?.className)

        // Clears the record of earlier service starts, so the check below can only see the start
        // caused by this tap.
        app.clearStartedServices()
        binding.btnSwitch.performClick()
        // The default here is false, so only a stored true ends the wait.
        assertTrue(idleMainUntil { prefs.getBoolean("TURN_ON_SERVICE_ZIPPER", false) })
        assertTrue(binding.btnSwitch.isChecked)
        assertEquals(ZipperUnlockService::class.java.name, app.nextStartedService?.component?.className)
    }
}
