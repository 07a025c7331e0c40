package zipper.lockscreens.customize.wallpaper.ui.theme.custom

import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.row.SelectRowStyleViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.sound.SelectSoundStyleViewModel
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.zip.SelectZipStyleViewModel

/**
 * A picker opened on the theme's current part shows that part first, then every loaded item once, page
 * by page as the list scrolls, though the pool of loaded items does not hold the preselected one.
 */
@RunWith(RobolectricTestRunner::class)
class PickerPagingTest {
    private val ids = (0 until 15).map { "$it" }

    /** Scrolls to the end: asks for more until the list stops growing. */
    private fun scrollToEnd(provideMoreData: () -> Unit, shown: () -> List<String>): List<String> {
        do {
            val before = shown()
            provideMoreData()
            idleMainUntil(300) // past the 100 ms lock on repeat calls
        } while (shown() != before)
        return shown()
    }

    @Test
    fun everyLoadedItemFollowsThePreselectedOneOnce() {
        val row = SelectRowStyleViewModel(Lazy { error("no load") }, Lazy { error("no tracking") })
        row.initModel = ZipRowItemModel("init", "", "", "", "")
        row.dataList.addAll(ids.map { ZipRowItemModel(it, "", "", "", "") })
        assertEquals(listOf("init") + ids, scrollToEnd({ row.provideMoreData(0) }) {
            row.getViewList().filterIsInstance<ZipRowItemModel>().map { it.id }
        })

        val zip = SelectZipStyleViewModel(Lazy { error("no load") }, Lazy { error("no tracking") })
        zip.initModel = ZipLockItemModel("init", "")
        zip.dataList.addAll(ids.map { ZipLockItemModel(it, "") })
        assertEquals(listOf("init") + ids, scrollToEnd({ zip.provideMoreData(0) }) {
            zip.getViewList().filterIsInstance<ZipLockItemModel>().map { it.id }
        })

        // the sound list starts with its "no sound" row
        val sound = SelectSoundStyleViewModel(Lazy { error("no load") }, Lazy { error("no tracking") })
        sound.initModel = SoundItemModel("init", "")
        sound.dataList.addAll(ids.map { SoundItemModel(it, "") })
        assertEquals(listOf(SoundItemModel.empty().id, "init") + ids, scrollToEnd({ sound.provideMoreData(0) }) {
            sound.getViewList().filterIsInstance<SoundItemModel>().map { it.id }
        })
    }
}
