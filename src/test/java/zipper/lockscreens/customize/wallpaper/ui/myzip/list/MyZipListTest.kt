/*
 * Seeds the My Zip repository with server themes and checks that deleting selected rows also
 * removes their files. saveServerTheme takes one item from the first page of the server list and
 * maps it into a ThemeItemModel. It saves that model as a My Zip row and reads the row back. The
 * test saves an active row and an inactive row, opens MyZipListActivity, and checks that the
 * active row is listed first. It then selects the second row, deletes it through the trash icon
 * and DialogDeleteMyZip, and checks the repository and the disk.
 */
package zipper.lockscreens.customize.wallpaper.ui.myzip.list

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.TestServer
import zipper.lockscreens.customize.wallpaper.appGraph
import zipper.lockscreens.customize.wallpaper.common.utils.FileUtils
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel
import zipper.lockscreens.customize.wallpaper.data.repository.ThemeRepository
import zipper.lockscreens.customize.wallpaper.idleMainUntil
import zipper.lockscreens.customize.wallpaper.setOnline
import zipper.lockscreens.customize.wallpaper.tap

/** Saves the server's theme [index] as a My Zip row (files downloaded by the repository); returns the row. */
fun saveServerTheme(index: Int, active: Boolean): MyZipModel = runBlocking {
    // getList(0).first is the first page's list, so index must fall within that page or the helper
    // throws.
    val remote = ThemeRepository(appGraph().providePostApiProvider.get()).getList(0).first[index]
    // Nullable ids and urls go through string templates or toString, so an absent value becomes
    // the text "null" instead of failing the mapping.
    val theme = ThemeItemModel(
        remote.id.toString(), "${remote.url}", "",
        BackgroundItemModel(remote.background?.id.toString(), remote.background?.url.toString(), remote.background?.borderHex.toString()),
        ZipRowItemModel("${remote.zipperRemoteItem?.id}", "${remote.zipperRemoteItem?.url}", "", "", ""),
        remote.lockRemoteItem?.let { ZipLockItemModel("${it.id}", it.url.toString(), "") },
        null, null
    )
    val repository = appGraph().myZipRepositoryProvider.get()
    // save returns the id under which the row is read back; the !! fails the helper if the saved
    // row cannot be found.
    repository.getItem(repository.save(MyZipModel.newModel(theme, active)))!!
}

@RunWith(RobolectricTestRunner::class)
class MyZipListTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.baseUrl
        }
    }

    @Test
    fun selectedZipsAreDeletedWithTheirFiles() {
        setOnline(true)
        val kept = saveServerTheme(0, active = true)
        val deleted = saveServerTheme(1, active = false)
        // The row's folder must exist now, so that the final assertFalse shows the delete removed
        // it.
        val folder = FileUtils.createFileFolder(deleted.folder, false)
        assertTrue(folder.exists())

        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(MyZipListActivity::class.java, Intent(app, MyZipListActivity::class.java))
            .setup().visible()
        val activity = screen.get()
        val rv = activity.binding!!.rvView
        // Waiting for position 1 means both rows are bound before the order is checked.
        assertTrue(idleMainUntil(10000) { rv.findViewHolderForAdapterPosition(1) != null })
        val adapter = rv.adapter as MyZipListAdapter
        assertEquals(listOf(kept.id, deleted.id), adapter.currentList.map { (it as MyZipModel).id }) // active first

        // Selection mode can rebind the rows, so the holder at position 1 is fetched again after
        // the tap.
        tap(activity.binding!!.tvSelect)
        assertTrue(idleMainUntil { rv.findViewHolderForAdapterPosition(1) != null })
        val row = rv.findViewHolderForAdapterPosition(1) as MyZipListAdapter.ItemViewHolder
        tap(row.binding.top)
        // Only the tapped row is selected; the active row at position 0 stays out of the
        // selection.
        assertEquals(listOf(deleted.id), adapter.mListItemSelect.map { it.id })
        tap(activity.binding!!.icTrash)
        idleMainUntil(300)
        // The confirmation dialog is looked up by its class's simple name, the tag it is shown
        // under.
        val ask = activity.supportFragmentManager.findFragmentByTag(DialogDeleteMyZip::class.java.simpleName) as DialogFragment
        tap(ask.dialog!!.findViewById<View>(R.id.btnDelete))

        // The list shrinking to one row is the signal that the delete has finished.
        assertTrue(idleMainUntil(10000) { adapter.currentList.size == 1 })
        val repository = appGraph().myZipRepositoryProvider.get()
        assertEquals(listOf(kept.id), runBlocking { repository.getList() }.map { it.id })
        assertFalse(folder.exists())
        // The kept row's background file must survive, so only the deleted row's folder is
        // removed.
        assertTrue(File(kept.theme.background!!.localPath).exists())
        // EventBus is one per JVM: a list left alive would reload on a later test's EventRefreshMyZip.
        screen.close()
    }
}
