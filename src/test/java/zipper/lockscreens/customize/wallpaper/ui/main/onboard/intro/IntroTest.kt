/*
 * Walks a first launch through onboarding: the language screen, then a seven-page intro pager
 * whose last page asks for an age range. Choosing 25-34 and tapping Done must open HomeFragment,
 * upload a profile carrying that age range, store it locally, and clear the first-open state both
 * in memory and in preferences. Pages are advanced by tapping each page's tvNext or buttonSkip
 * view, found by reflection on the page's binding, and a page only counts once the pager has made
 * it current.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro

import android.view.View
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
import server.ContentServer
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.databinding.FragmentAskAgeBinding
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.common.base.BaseFrg
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro7AskAgeFragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.language.LanguageFragment

@RunWith(RobolectricTestRunner::class)
class IntroTest {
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
    }

    @Test
    fun walkthroughToAgeSavesTheProfileOpensHomeAndClearsFirstOpen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var language: LanguageFragment? = null
        assertTrue(idleMainUntil {
            language = activity.supportFragmentManager.fragments.filterIsInstance<LanguageFragment>().firstOrNull()
            language?.binding != null
        })
        // Tapping the tick confirms the language and moves on to the intro.
        language!!.binding!!.imgTick.performClick()
        var intro: IntroFragment? = null
        assertTrue(idleMainUntil {
            intro = activity.supportFragmentManager.fragments.filterIsInstance<IntroFragment>().firstOrNull()
            intro?.binding != null
        })
        val pager = intro!!.binding!!.viewPager
        val pages = pager.adapter!!.itemCount
        // The pager is expected to hold exactly seven pages, the last being the age question.
        assertEquals(7, pages)

        // Every page but the last goes on by its Next or (on the native pages, once shown) Skip
        for (position in 0 until pages - 1) {
            var button: View? = null
            assertTrue(idleMainUntil {
                button = currentPage(intro!!, position)?.let { nextButton(it) }
                // Some pages show their button only after a while, so visibility is polled rather
                // than checked once.
                button?.visibility == View.VISIBLE
            })
            // The 700 ms pause lets a newly shown page settle before the tap.
            idleMainUntil(700)
            button!!.performClick()
            // Each tap must move the pager forward by exactly one page.
            assertTrue(idleMainUntil { pager.currentItem == position + 1 })
        }

        var askAge: FragmentAskAgeBinding? = null
        assertTrue(idleMainUntil {
            // The cast returns null until the last page is the age fragment with its view created.
            askAge = (currentPage(intro!!, pages - 1) as? Intro7AskAgeFragment)?.binding
            askAge != null
        })
        askAge!!.rdo2534.performClick()
        askAge!!.btnDone.performClick()

        assertTrue(idleMainUntil { activity.supportFragmentManager.fragments.any { it is HomeFragment } })
        // The upload is asynchronous, so this polls the server's stored profiles for the chosen
        // range.
        assertTrue(idleMainUntil { ContentServer.profiles.values.any { it.getAsJsonObject("properties").get("ageRange")?.asString == "25-34" } })
        assertEquals("25-34", MyApp.instance.preferencesManager.get().getCDPProfile()?.ageRange)
        assertFalse(appRepository().mIsFirstOpenApp)
        // The default is true, so this passes only once false has actually been saved.
        assertFalse(MyApp.instance.preferencesManager.get().getBoolean("IS_FIRST_TIME_OPEN_APP", true))
    }

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
     * position; the takeIf ignores a page kept offscreen but not yet current.
     */
    private fun currentPage(intro: IntroFragment, position: Int) =
        intro.childFragmentManager.findFragmentByTag("f$position")?.takeIf { intro.binding?.viewPager?.currentItem == position }

    /**
     * View binding exposes its views as public fields, so getFields finds tvNext or buttonSkip on
     * any page's binding without knowing its type.
     */
    private fun nextButton(page: androidx.fragment.app.Fragment): View? {
        val binding = (page as BaseFrg<*>).binding ?: return null
        // If a binding has both fields, whichever comes first in reflection order is used; null
        // means the page has no such button.
        val field = binding.javaClass.fields.firstOrNull { it.name == "tvNext" || it.name == "buttonSkip" } ?: return null
        return field.get(binding) as View
    }
}
