/*
 * Checks when the star-rating dialog appears and where each of its answers leads, driving
 * MainActivity and calling RatingManager directly. A Timber tree planted for each test records log
 * messages, so the feedback report can be read back. In the first test, Home alone shows no
 * rating; closing a success screen shows it once and sets RATE_DONE. The "not like" answer then
 * leads to a feedback form that requires an option and ends in a ThankYou dialog, and later
 * resumes show nothing. In the second test, "later" shows no feedback form, while "like" opens the
 * store page and thanks the user.
 */
package zipper.lockscreens.customize.wallpaper.ui.rate

import android.content.Intent
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.databinding.DialogFeedbackBinding
import zipper.lockscreens.customize.wallpaper.databinding.DialogStarRatingBinding
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity
import zipper.lockscreens.customize.wallpaper.ui.main.home.HomeFragment
import zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.success.WallpaperSaveSuccessActivity

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    /**
     * Written from the tree and read by the test, so every access is synchronized on the list.
     */
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(logged) { logged.add(message) }
        }
    }

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(MyApp.context)
        setOnline(true)
        MyApp.instance.preferencesManager.get().save("IS_FIRST_TIME_OPEN_APP", false)
        // Timber's forest is global, so the tree is planted for each test and uprooted in
        // tearDown, or messages would pile up across tests.
        Timber.plant(tree)
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
    }

    @Test
    fun ratingShowsOnceAfterASuccessScreenAndCollectsFeedback() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        assertTrue(idleMainUntil { activity.supportFragmentManager.fragments.any { it is HomeFragment } })
        // After a second of idling on Home the dialog is still absent, so opening the app alone
        // does not ask for a rating.
        idleMainUntil(1000)
        assertNull(activity.supportFragmentManager.findFragmentByTag("StarRating"))

        // A success screen opens over Home and is closed again
        main.pause().stop()
        val success = Robolectric.buildActivity(WallpaperSaveSuccessActivity::class.java).setup()
        success.pause().stop().destroy()
        main.restart().resume()

        var star: StarRating? = null
        assertTrue(idleMainUntil {
            // The safe cast yields null while the dialog is missing, so polling continues until it
            // exists with a view.
            star = activity.supportFragmentManager.findFragmentByTag("StarRating") as? StarRating
            star?.view != null
        })
        // RATE_DONE is already true while the dialog is showing, and this is what keeps it from
        // appearing on later resumes.
        assertTrue(MyApp.instance.preferencesManager.get().getBoolean("RATE_DONE", false))
        DialogStarRatingBinding.bind(star!!.requireView()).imgNotLike.performClick()

        var feedback: AnswerFeedback? = null
        assertTrue(idleMainUntil {
            feedback = activity.supportFragmentManager.findFragmentByTag("AnswerFeedback") as? AnswerFeedback
            feedback?.view != null
        })
        val form = DialogFeedbackBinding.bind(feedback!!.requireView())
        // Confirming with no option chosen shows a toast and leaves the form added instead of
        // closing it.
        form.btnConfirm.performClick()
        idleMainUntil(700)
        assertEquals(activity.getString(R.string.msg_please_select_option), ShadowToast.getTextOfLatestToast())
        assertTrue(feedback!!.isAdded)

        form.btnOptionThree.performClick()
        form.inputEmail.setText("user@mail.example")
        form.btnConfirm.performClick()
        assertTrue(idleMainUntil { activity.supportFragmentManager.findFragmentByTag("ThankYou") != null })
        // The report is found by its "Feedback Info" prefix; the !! fails the test if it was never
        // logged.
        val sent = synchronized(logged) { logged.firstOrNull { it.startsWith("Feedback Info") } }!!
        assertTrue(sent.contains("3_kho_su_dung"))
        assertTrue(sent.contains("email - user@mail.example"))
        // The "not like" answer is reported as one star.
        assertTrue(sent.contains("star - 1"))

        // Later resumes show it no more
        activity.supportFragmentManager.findFragmentByTag("ThankYou")?.let {
            // ThankYou is removed so that the final check sees only a dialog shown by the next
            // resume.
            activity.supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        // A pause and resume runs the resume path again; with RATE_DONE set, no rating dialog
        // returns.
        main.pause().resume()
        idleMainUntil(1000)
        assertNull(activity.supportFragmentManager.findFragmentByTag("StarRating"))
    }

    @Test
    fun likeOpensTheStorePageAndThanksWhileLaterOnlyCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(idleMainUntil { activity.supportFragmentManager.fragments.any { it is HomeFragment } })
        // Earlier starts are cleared, so the next started activity can only come from onClickLike.
        shadowOf(activity).clearNextStartedActivities()

        RatingManager().onClickLater(activity, true)
        idleMainUntil(300)
        // Choosing "later" must not open the feedback form.
        assertNull(activity.supportFragmentManager.findFragmentByTag("AnswerFeedback"))

        RatingManager().onClickLike(activity)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is addressed by the app's own package name through a market: view intent.
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertTrue(idleMainUntil { activity.supportFragmentManager.findFragmentByTag("ThankYou") != null })
    }
}
