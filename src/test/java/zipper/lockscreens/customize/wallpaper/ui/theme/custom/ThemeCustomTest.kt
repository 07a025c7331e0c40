/*
 * Drives ThemeCustomActivity end to end on a phone-sized Robolectric screen. openCustom opens it
 * online and keeps the controller for closeCustomizer. pick follows the intent a tab starts into
 * its picker activity, taps a row, applies it, and waits for a new ZipperUnlockView in frameThumb.
 * Gallery answers MediaStore queries with a single photo, and touchCentreOf sends real touch
 * events so hit-testing decides which view gets the tap. The tests cover thumbnail updates, the
 * full preview, the leave dialog, saving through the reward dialog, picker recreation, EventBus
 * cleanup, and a gallery photo becoming the lock wallpaper.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import android.content.Intent
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.SystemClock
import android.app.WallpaperManager
import org.robolectric.shadows.ShadowSettings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import android.view.MotionEvent
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.local.SelectImageLocalFragment
import org.robolectric.RuntimeEnvironment
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleActivity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview.CustomFullPreviewFragment
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.appGraph
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.CustomSuccessfullyActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.greenrobot.eventbus.EventBus
import org.junit.BeforeClass
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.SelectBackgroundActivity
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.wallpaper.SelectBackgroundBehindFragment

/** The device's gallery (MediaStore) with one photo. */
class Gallery : ContentProvider() {
    /**
     * Returning true reports that the provider started.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(p).apply { addRow(p!!.map { if (it == "_id") 1L else "photo.png" }) }
    /**
     * Writes and type lookups do nothing, so the single photo never changes.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

/** A finger's tap at the centre of [view], dispatched to its window's root as the system would. */
fun touchCentreOf(view: View) {
    // These are window coordinates, which match the coordinate space the root view receives events
    // in.
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    // For example, a 200x80 view at (40, 100) gives a tap at (140, 140).
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    // Both events share one down time, and the up follows 50 ms later, so the gesture reads as a
    // short tap.
    val t = SystemClock.uptimeMillis()
    // Dispatching from the root lets normal hit-testing pick the view on top, unlike performClick
    // on the target.
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}

// a phone-sized screen: Robolectric's default (320x470dp) leaves the customizer's thumbnail no height
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class ThemeCustomTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    /**
     * Kept so closeCustomizer can close the activity built by openCustom.
     */
    private var customizer: ActivityController<ThemeCustomActivity>? = null

    // EventBus is one per JVM: a customizer left alive would also take the next test's picks and race
    // its downloads over the same temp files.
    @After
    fun closeCustomizer() {
        customizer?.close()
    }

    private fun openCustom(): ThemeCustomActivity {
        setOnline(true)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ThemeCustomActivity::class.java)
            .putExtra("initMyZipId", 0).putExtra("screenName", "home_custom")
        customizer = Robolectric.buildActivity(ThemeCustomActivity::class.java, intent).setup().visible()
        return customizer!!.get()
            .also { idleMainUntil(1000) } // past the safe-click interval of the first tap
    }

    /**
     * Opens a picker from its tab of the customizer, taps the list's row [index] and applies it;
     * returns the picker once the customizer shows a new live thumbnail.
     */
    private fun <A : Activity> pick(custom: ThemeCustomActivity, tab: View, picker: Class<A>, index: Int = 0): A {
        // The current child is recorded so that success later requires a different thumbnail
        // instance, not just any thumbnail.
        val before = custom.binding!!.frameThumb.getChildAt(0)
        idleMainUntil(700) // past the safe-click interval of the last tap
        tab.performClick()
        // This wait is not asserted; the className check below fails if no activity was started.
        idleMainUntil { shadowOf(custom).peekNextStartedActivity() != null }
        val next = shadowOf(custom).nextStartedActivity
        assertEquals(picker.name, next.component?.className)

        // The picker is built from the intent the tab started, so it receives exactly the extras
        // the customizer sent.
        val screen = Robolectric.buildActivity(picker, next).setup().visible().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rvView)
        assertTrue(idleMainUntil(15000) { rv.findViewHolderForAdapterPosition(index) != null })
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // A short idle lets the row selection register before Apply is tapped.
        idleMainUntil(300)
        screen.findViewById<View>(R.id.btnApply).performClick()
        assertTrue(idleMainUntil(15000) {
            // The identity check (!==) requires that applying replaced the thumbnail rather than
            // leaving the old view in place.
            custom.binding!!.frameThumb.getChildAt(0).let { it is ZipperUnlockView && it !== before }
        })
        // Applying must also close the picker.
        assertTrue(screen.isFinishing)
        return screen
    }

    @Test
    fun eachPickChangesTheLiveThumbnail() {
        val custom = openCustom()
        val binding = custom.binding!!
        // A fresh customizer shows no thumbnail until a part is picked.
        assertEquals(0, binding.frameThumb.childCount)

        pick(custom, binding.tabBackground, SelectBackgroundActivity::class.java)
        pick(custom, binding.tabRow, SelectRowStyleActivity::class.java)
        pick(custom, binding.tabZipper, SelectZipStyleActivity::class.java)
        // The sound picker's row 0 is its "no sound" entry, so row 1 picks a real sound.
        pick(custom, binding.tabSound, SelectSoundStyleActivity::class.java, 1)

        // the home-wallpaper picker opens over the customizer; a tap on a wallpaper applies it and closes the picker
        val before = binding.frameThumb.getChildAt(0)
        // back closes the picker and keeps the edits, with no leave dialog
        idleMainUntil(700)
        binding.tabWallpaper.performClick()
        idleMainUntil(300)
        // Back from the wallpaper picker only closes it: no fragment stays in frameThemeCustom and
        // no leave dialog appears.
        custom.onBackPressedDispatcher.onBackPressed()
        idleMainUntil(500)
        assertNull(custom.supportFragmentManager.findFragmentById(R.id.frameThemeCustom))
        assertNull(custom.supportFragmentManager.findFragmentByTag("DialogDontSaveZipCustom"))
        idleMainUntil(700)
        binding.tabWallpaper.performClick()
        idleMainUntil(300)
        // The home-wallpaper picker is a fragment in frameThemeCustom rather than a separate
        // activity.
        val behind = custom.supportFragmentManager.findFragmentById(R.id.frameThemeCustom) as SelectBackgroundBehindFragment
        val rv = behind.requireView().findViewById<RecyclerView>(R.id.rvView)
        assertTrue(idleMainUntil { rv.findViewHolderForAdapterPosition(1) != null })
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(idleMainUntil { binding.frameThumb.getChildAt(0).let { it is ZipperUnlockView && it !== before } })
        // Tapping a wallpaper both updates the thumbnail and removes the picker fragment.
        assertNull(custom.supportFragmentManager.findFragmentById(R.id.frameThemeCustom))

        val model = custom.viewModel.getCustomModel()
        // All five parts must be set after the picks, including the behind wallpaper chosen in the
        // fragment.
        assertTrue(listOf(model.background, model.zipRow, model.zipLock, model.sound, model.backgroundBehind).all { it != null })
        assertTrue(custom.viewModel.isEditing)
    }

    @Test
    fun previewShowsTheEditedThemeFullScreenUntilBack() {
        val custom = openCustom()
        pick(custom, custom.binding!!.tabBackground, SelectBackgroundActivity::class.java)
        pick(custom, custom.binding!!.tabRow, SelectRowStyleActivity::class.java)
        pick(custom, custom.binding!!.tabZipper, SelectZipStyleActivity::class.java)
        idleMainUntil(700)

        custom.binding!!.btnPreview.performClick()
        idleMainUntil(300)
        // The preview opens as a fragment over the customizer, in the same container as the
        // pickers.
        val preview = custom.supportFragmentManager.findFragmentById(R.id.frameThemeCustom) as CustomFullPreviewFragment
        assertTrue(idleMainUntil(10000) { preview.zipperView?.parent != null })
        assertEquals(ZipperUnlockView.Mode.PREVIEW, preview.zipperView!!.mode)

        // Back closes only the preview fragment and leaves the customizer open.
        custom.onBackPressedDispatcher.onBackPressed()
        idleMainUntil(300)
        assertNull(custom.supportFragmentManager.findFragmentById(R.id.frameThemeCustom))
        assertFalse(custom.isFinishing)
    }

    @Test
    fun savedCustomThemeIsStoredAndOpensTheSuccessScreen() {
        val custom = openCustom()
        pick(custom, custom.binding!!.tabBackground, SelectBackgroundActivity::class.java)
        pick(custom, custom.binding!!.tabRow, SelectRowStyleActivity::class.java)
        pick(custom, custom.binding!!.tabZipper, SelectZipStyleActivity::class.java)
        // The picked background is recorded so it can be compared with the stored row after
        // saving.
        val picked = custom.viewModel.background!!

        // leaving with the unsaved edit asks first
        custom.onBackPressedDispatcher.onBackPressed()
        idleMainUntil(500)
        val ask = custom.supportFragmentManager.findFragmentByTag("DialogDontSaveZipCustom") as DialogDontSaveZipCustom
        // The dialog's backButton dismisses the dialog and keeps the customizer open with its
        // edits.
        ask.dialog!!.findViewById<View>(R.id.backButton).performClick()
        idleMainUntil(500)
        assertFalse(custom.isFinishing)

        custom.binding!!.btnSave.performClick()
        val popup = (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup)
        // Child 1 of the save popup is the Save entry; the gallery test taps child 0 instead.
        popup.getChildAt(1).performClick() // Save
        idleMainUntil(500)
        val reward = custom.supportFragmentManager.findFragmentByTag("RequestRewardAdDialog") as DialogFragment
        // Saving continues only through the reward dialog's watch-ad button.
        reward.dialog!!.findViewById<View>(R.id.btnWatchAd).performClick()

        assertTrue(idleMainUntil(15000) { shadowOf(custom).peekNextStartedActivity() != null })
        val success = shadowOf(custom).nextStartedActivity
        assertEquals(CustomSuccessfullyActivity::class.java.name, success.component?.className)
        // The success screen receives the new row's id, which is used to read the stored row back.
        val id = success.getIntExtra("KEY_BUNDLE_MY_ZIP_ITEM", 0)
        val row = runBlocking { appGraph().myZipRepositoryProvider.get().getItem(id) }!!
        assertEquals(picked.id, row.theme?.background?.id)
        assertTrue(File(row.theme!!.background!!.localPath).exists())
        // This save path stores the row without making it the active one.
        assertFalse(row.isActive)
        assertTrue(custom.isFinishing)

        // The success screen is built from the customizer's intent to check that it can render the
        // saved theme.
        val screen = Robolectric.buildActivity(CustomSuccessfullyActivity::class.java, success).setup().visible().get()
        assertTrue(idleMainUntil(10000) { screen.binding!!.frameThumb.getChildAt(0) is ZipperUnlockView })
    }

    @Test
    fun aTapOnCancelOfTheLeaveDialogKeepsTheEdits() {
        val custom = openCustom()
        pick(custom, custom.binding!!.tabBackground, SelectBackgroundActivity::class.java)
        custom.onBackPressedDispatcher.onBackPressed()
        idleMainUntil(700)
        val ask = custom.supportFragmentManager.findFragmentByTag("DialogDontSaveZipCustom") as DialogDontSaveZipCustom
        val cancel = ask.dialog!!.findViewById<View>(R.id.backButton)
        assertTrue(cancel.width > 0 && cancel.height > 0)
        touchCentreOf(cancel)
        idleMainUntil(500)
        assertNull(custom.supportFragmentManager.findFragmentByTag("DialogDontSaveZipCustom"))
        assertFalse(custom.isFinishing)
        assertTrue(custom.viewModel.isEditing)
    }

    /** Opens the background picker from the customizer's tab, once its row 1 shows. */
    private fun openBackgroundPicker(custom: ThemeCustomActivity): ActivityController<SelectBackgroundActivity> {
        // The picker is opened from the tab and built from the intent the customizer started, as
        // the system would launch it.
        custom.binding!!.tabBackground.performClick()
        idleMainUntil { shadowOf(custom).peekNextStartedActivity() != null }
        val picker = Robolectric.buildActivity(SelectBackgroundActivity::class.java, shadowOf(custom).nextStartedActivity).setup().visible()
        val rv = picker.get().findViewById<RecyclerView>(R.id.rvView)
        assertTrue(idleMainUntil { rv.findViewHolderForAdapterPosition(1) != null })
        return picker
    }

    @Test
    fun aBackgroundPickedOnANewThemeOutlivesTurningThePicker() {
        val custom = openCustom()
        val picker = openBackgroundPicker(custom)
        val rv = picker.get().findViewById<RecyclerView>(R.id.rvView)
        idleMainUntil(700)
        // The 700 ms idle before this tap clears the safe-click interval.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val picked = picker.get().listAdapter.selectedItem!!.id
        // The selection must survive the activity being recreated, as on rotation.
        picker.recreate()
        idleMainUntil(700)
        picker.get().findViewById<View>(R.id.btnApply).performClick()
        // The id picked before recreation is the one that reaches the customizer.
        assertTrue(idleMainUntil { custom.viewModel.background?.id == picked })
    }

    @Test
    fun theBackgroundPickersRowsLeaveTheEventBusWhenItCloses() {
        val custom = openCustom()
        val picker = openBackgroundPicker(custom)
        val rv = picker.get().findViewById<RecyclerView>(R.id.rvView)
        val row = rv.findViewHolderForAdapterPosition(1)!!
        // Each bound row registers itself on the shared EventBus.
        assertTrue(EventBus.getDefault().isRegistered(row))
        picker.pause().stop().destroy()
        // Destroying the picker must unregister the rows, or they would keep receiving events
        // across tests.
        assertFalse(EventBus.getDefault().isRegistered(row))
    }

    @Test
    fun aGalleryPhotoCanBeSeenAndPicked() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Robolectric.buildContentProvider(Gallery::class.java).create("media")
        // the photo's bytes, 16 px wide
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(
            Uri.parse("content://media/external/images/media/1")) { File("stubs/server/media/locks/l1.png").inputStream() }
        // The customizer is opened only after the provider and input stream are in place, so the
        // photo page can read them.
        val custom = openCustom()
        custom.binding!!.tabBackground.performClick()
        idleMainUntil { shadowOf(custom).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(SelectBackgroundActivity::class.java, shadowOf(custom).nextStartedActivity).setup().visible().get()
        idleMainUntil(700)
        // back on the photo page returns to the background list
        screen.findViewById<View>(R.id.constraintAddPhoto).performClick()
        idleMainUntil(700)
        // Back on the photo page closes only that page and returns to the background list.
        screen.onBackPressedDispatcher.onBackPressed()
        idleMainUntil(700)
        assertTrue(screen.supportFragmentManager.fragments.none { it is SelectImageLocalFragment })
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.constraintAddPhoto).performClick()
        idleMainUntil(700)
        // single() also asserts that reopening added exactly one photo page.
        val local = screen.supportFragmentManager.fragments.filterIsInstance<SelectImageLocalFragment>().single()
        val grid = local.binding!!.rvData
        assertTrue(idleMainUntil { grid.findViewHolderForAdapterPosition(0) != null })
        val photo = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(photo.width > 0 && photo.height > 0)
        // Touching the photo through the root checks that the photo page, not the background list
        // under it, receives the tap.
        touchCentreOf(photo) // on the picker's screen: the photo, not the background list below it, takes the tap
        idleMainUntil(700)
        touchCentreOf(local.binding!!.btnApply)
        // Gallery's "_id" of 1 becomes the picked background's id, and its content URI becomes the
        // local path.
        assertTrue(idleMainUntil { custom.viewModel.background?.id == "1" })
        assertEquals("content://media/external/images/media/1", custom.viewModel.background!!.localPath)

        // the photo is the thumbnail's background, and after Apply the lock wallpaper
        assertTrue(idleMainUntil(10000) { (custom.binding!!.frameThumb.getChildAt(0) as? ZipperUnlockView)?.let { thumb ->
            val layer = thumb.findViewById<LottieAnimationView>(R.id.lottieViewWallpaper)
            (layer.drawable as? LottieDrawable)?.getBitmapForId(layer.composition!!.images.values.first().id)?.width == 16
        } == true })
        // Row and zipper are picked as well before saving, as in the other save test.
        pick(custom, custom.binding!!.tabRow, SelectRowStyleActivity::class.java)
        pick(custom, custom.binding!!.tabZipper, SelectZipStyleActivity::class.java)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Overlay drawing and notification posting are allowed before this save, whose path sets
        // the wallpaper.
        ShadowSettings.setCanDrawOverlays(true)
        idleMainUntil(700)
        // This time the popup's first child is tapped, and the test expects the lock wallpaper to
        // be set afterwards.
        custom.binding!!.btnSave.performClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup).getChildAt(0).performClick()
        idleMainUntil(500)
        (custom.supportFragmentManager.findFragmentByTag("RequestRewardAdDialog") as DialogFragment)
            .dialog!!.findViewById<View>(R.id.btnWatchAd).performClick()
        assertTrue(idleMainUntil(15000) { shadowOf(custom).peekNextStartedActivity() != null })
        val wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
        // The 16 px width shows that the gallery photo's own bitmap became the lock wallpaper.
        assertEquals(16, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)?.width)
    }
}
