package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import android.content.Intent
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
        val before = custom.binding!!.frameThumb.getChildAt(0)
        idleMainUntil(700) // past the safe-click interval of the last tap
        tab.performClick()
        idleMainUntil { shadowOf(custom).peekNextStartedActivity() != null }
        val next = shadowOf(custom).nextStartedActivity
        assertEquals(picker.name, next.component?.className)

        val screen = Robolectric.buildActivity(picker, next).setup().visible().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rvView)
        assertTrue(idleMainUntil(15000) { rv.findViewHolderForAdapterPosition(index) != null })
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idleMainUntil(300)
        screen.findViewById<View>(R.id.btnApply).performClick()
        assertTrue(idleMainUntil(15000) {
            custom.binding!!.frameThumb.getChildAt(0).let { it is ZipperUnlockView && it !== before }
        })
        assertTrue(screen.isFinishing)
        return screen
    }

    @Test
    fun eachPickChangesTheLiveThumbnail() {
        val custom = openCustom()
        val binding = custom.binding!!
        assertEquals(0, binding.frameThumb.childCount)

        pick(custom, binding.tabBackground, SelectBackgroundActivity::class.java)
        pick(custom, binding.tabRow, SelectRowStyleActivity::class.java)
        pick(custom, binding.tabZipper, SelectZipStyleActivity::class.java)
        pick(custom, binding.tabSound, SelectSoundStyleActivity::class.java, 1)

        // the home-wallpaper picker opens over the customizer; a tap on a wallpaper applies it and closes the picker
        val before = binding.frameThumb.getChildAt(0)
        idleMainUntil(700)
        binding.tabWallpaper.performClick()
        idleMainUntil(300)
        val behind = custom.supportFragmentManager.findFragmentById(R.id.frameThemeCustom) as SelectBackgroundBehindFragment
        val rv = behind.requireView().findViewById<RecyclerView>(R.id.rvView)
        assertTrue(idleMainUntil { rv.findViewHolderForAdapterPosition(1) != null })
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(idleMainUntil { binding.frameThumb.getChildAt(0).let { it is ZipperUnlockView && it !== before } })
        assertNull(custom.supportFragmentManager.findFragmentById(R.id.frameThemeCustom))

        val model = custom.viewModel.getCustomModel()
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
        val preview = custom.supportFragmentManager.findFragmentById(R.id.frameThemeCustom) as CustomFullPreviewFragment
        assertTrue(idleMainUntil(10000) { preview.zipperView?.parent != null })
        assertEquals(ZipperUnlockView.Mode.PREVIEW, preview.zipperView!!.mode)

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
        val picked = custom.viewModel.background!!

        // leaving with the unsaved edit asks first
        custom.onBackPressedDispatcher.onBackPressed()
        idleMainUntil(500)
        val ask = custom.supportFragmentManager.findFragmentByTag("DialogDontSaveZipCustom") as DialogDontSaveZipCustom
        ask.dialog!!.findViewById<View>(R.id.backButton).performClick()
        idleMainUntil(500)
        assertFalse(custom.isFinishing)

        custom.binding!!.btnSave.performClick()
        val popup = (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup)
        popup.getChildAt(1).performClick() // Save
        idleMainUntil(500)
        val reward = custom.supportFragmentManager.findFragmentByTag("RequestRewardAdDialog") as DialogFragment
        reward.dialog!!.findViewById<View>(R.id.btnWatchAd).performClick()

        assertTrue(idleMainUntil(15000) { shadowOf(custom).peekNextStartedActivity() != null })
        val success = shadowOf(custom).nextStartedActivity
        assertEquals(CustomSuccessfullyActivity::class.java.name, success.component?.className)
        val id = success.getIntExtra("KEY_BUNDLE_MY_ZIP_ITEM", 0)
        val row = runBlocking { appGraph().myZipRepositoryProvider.get().getItem(id) }!!
        assertEquals(picked.id, row.theme?.background?.id)
        assertTrue(File(row.theme!!.background!!.localPath).exists())
        assertFalse(row.isActive)
        assertTrue(custom.isFinishing)

        val screen = Robolectric.buildActivity(CustomSuccessfullyActivity::class.java, success).setup().visible().get()
        assertTrue(idleMainUntil(10000) { screen.binding!!.frameThumb.getChildAt(0) is ZipperUnlockView })
    }
}
