/*
 * Drives MainActivity's onboarding language screen under Robolectric and follows a language choice
 * to its effects. The test waits for LanguageFragment to bind, taps the list's second row,
 * confirms with the tick, and then expects IntroFragment. It then checks that "fr" reached the
 * saved preference, AppCompat's application locales, the JVM default locale and the activity's
 * configuration. setUp readies a test WorkManager and the online state before each test.
 * restoreLocale undoes both locale changes afterwards, so later tests in the same JVM start from
 * the captured default.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.language

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.IntroFragment

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Reading the property forces TestServer's one-time initialization before any test in
            // this class runs.
            TestServer.baseUrl
        }
    }

    /**
     * Captured when the test instance is built, before the test changes anything, so restoreLocale
     * can put the original back.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(MyApp.context)
        setOnline(true)
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
        // An empty list clears the per-app locale, so AppCompat stops overriding the locale.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun chosenLanguageIsSavedAppliedAndIntroOpens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var language: LanguageFragment? = null
        assertTrue(idleMainUntil {
            // The fragment may not be added yet on the first pass, so the lookup is repeated until
            // its binding exists.
            language = activity.supportFragmentManager.fragments.filterIsInstance<LanguageFragment>().firstOrNull()
            language?.binding != null
        })
        val binding = language!!.binding!!
        // The second row is French
        binding.rcvLanguage.scrollToPosition(1)
        var french: View? = null
        assertTrue(idleMainUntil {
            french = binding.rcvLanguage.findViewHolderForAdapterPosition(1)?.itemView
            french != null
        })
        french!!.performClick()
        // A fixed 700 ms of idling lets the row's selection settle before the tick is tapped.
        idleMainUntil(700)
        binding.imgTick.performClick()

        // The test waits for navigation to Intro before reading the settings, so they are checked
        // only after confirming.
        assertTrue(idleMainUntil { activity.supportFragmentManager.fragments.any { it is IntroFragment } })
        assertEquals("fr", MyApp.instance.preferencesManager.get().getString(LanguageViewModel.KEY_LANGUAGE))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", activity.resources.configuration.locales[0].language)
    }
}
