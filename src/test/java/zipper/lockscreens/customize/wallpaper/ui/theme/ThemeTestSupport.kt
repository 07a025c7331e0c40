package zipper.lockscreens.customize.wallpaper.ui.theme

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.ui.theme.detail.ThemeDetailActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListActivity
import zipper.lockscreens.customize.wallpaper.ui.theme.list.ThemeListViewHolder

/** Safe clicks count from the clock's start; a device has been up for longer. */
fun passSafeClickInterval() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** Opens the theme list online, taps its second theme and returns the detail intent the list starts. */
fun tapSecondThemeOfList(): Intent {
    setOnline(true)
    val list = Robolectric.buildActivity(ThemeListActivity::class.java).setup().get()
    val recyclerView = list.binding!!.recyclerView
    assertTrue(idleMainUntil(15000) { recyclerView.findViewHolderForAdapterPosition(1) != null })
    passSafeClickInterval()
    (recyclerView.findViewHolderForAdapterPosition(1) as ThemeListViewHolder).binding.rootView.performClick()
    idleMainUntil(2000)
    val intent = shadowOf(list).nextStartedActivity
    assertEquals(ThemeDetailActivity::class.java.name, intent.component!!.className)
    return intent
}
