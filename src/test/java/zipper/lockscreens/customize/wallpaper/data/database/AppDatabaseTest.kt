/*
 * Exercises the Room database taken from the Hilt graph. The first test covers the MyZip DAO: one
 * active row, the order rows are listed in, updates and deletes. The second writes a version 1
 * file by hand, using CREATE_MY_ZIP_TABLE and one active row. Only then does it read the app's
 * database, so Room upgrades that file. It checks that the row survives and that the reward and
 * wallpaper DAOs work on the upgraded schema.
 */
package zipper.lockscreens.customize.wallpaper.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zipper.lockscreens.customize.wallpaper.DaggerMyApp_HiltComponents_SingletonC
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.data.database.table.MyZipTable
import zipper.lockscreens.customize.wallpaper.data.database.table.RewardTable
import zipper.lockscreens.customize.wallpaper.data.database.table.WallpaperTable

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private val database: AppDatabase
        get() = (app.generatedComponent() as DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl).appDatabaseProvider.get()

    /**
     * Only id, themeId, active and preview vary; themeId also names the folder, "theme_" plus the
     * id, and every other column gets a fixed value.
     */
    private fun row(id: Int, themeId: String, active: Boolean, preview: Boolean = false) = MyZipTable(
        id, "theme_$themeId", themeId, "t", "", "b", "bu", "/b", "r", "ru", "/i", "/l", "/r", "z", "zu", "/z", "#fff",
        null, null, null, null, null, null, null, active, preview
    )

    @Test
    fun myZipDaoKeepsOneActiveRowAndListsItFirst() = runBlocking {
        val dao = database.myZipDao()
        // activate returns the row id, so a, b and c are the ids of three new rows.
        val a = dao.activate(row(0, "1", true)).toInt()
        val b = dao.activate(row(0, "2", true)).toInt()
        val c = dao.activate(row(0, "3", false, preview = true)).toInt()
        // Two active rows were inserted, and only the later one, b, keeps the flag.
        assertEquals(b, dao.getActiveItem()!!.id)
        // Activating an older row again replaces it in place and takes the flag from the newer one.
        dao.activate(row(a, "1", true))
        assertEquals(listOf(a), dao.getListSorted().filter { it.isActive }.map { it.id })
        // allLocalFiles is a plain property, not a suspend call, so it is read on Dispatchers.IO;
        // the active row a comes first, then c before b.
        assertEquals(listOf(a, c, b), withContext(Dispatchers.IO) { dao.allLocalFiles }.map { it.id })
        assertEquals(a, dao.getActivatedByThemeId("1")!!.id)
        // b lost its flag when a was activated again, so it is no longer found as activated.
        assertNull(dao.getActivatedById(b))

        // update replaces the whole row, so passing active false clears the only active row.
        dao.update(row(a, "1", false).apply { thumbPath = "/new" })
        assertEquals("/new", dao.getById(a)!!.thumbPath)
        assertNull(dao.getActiveItem())

        dao.deleteList(listOf(a, c))
        assertEquals(listOf(b), dao.getListSorted().map { it.id })
    }

    @Test
    fun migration1To2KeepsSavedZipsAndAddsTheRewardAndWallpaperTables() = runBlocking {
        // The database property is first read only after this file is written, so Room opens the
        // hand-made file rather than creating an empty one.
        val file = app.getDatabasePath("zipper_unlock.db")
        assertFalse(file.exists())
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL(AppDatabase_Impl.CREATE_MY_ZIP_TABLE)
            v1.insert("MyZipTable", null, ContentValues().apply {
                // Every text column gets "v1"; remoteId is then overwritten with "7" so the row
                // can be recognised after the upgrade.
                listOf("folder", "remoteId", "thumbUrl", "thumbPath", "backgroundId", "backgroundUrl", "backgroundPath",
                    "zipRowId", "zipRowUrl", "zipRowItemPath", "zipRowBotLeftPath", "zipRowBotRightPath", "zipLockId",
                    "zipLockUrl", "zipLockPath", "zipBorderHex").forEach { put(it, "v1") }
                put("remoteId", "7")
                put("isActive", 1)
                put("isPreview", 0)
            })
            // use closes the file once the version is set to 1, so Room finds an old, closed
            // database and upgrades it on open.
            v1.version = 1
        }

        val active = database.myZipDao().getActiveItem()!!
        assertEquals("7", active.remoteId)
        database.rewardDao().insert(RewardTable("7", "wallpaper"))
        assertEquals("7", database.rewardDao().getReward("7", "wallpaper")!!.itemID)
        // Rewards are looked up by both id and type, so the same id with "theme" finds none.
        assertNull(database.rewardDao().getReward("7", "theme"))
        database.wallpaperDao().insert(WallpaperTable(wallpaperId = "7", localPath = "/w"))
        assertEquals("/w", database.wallpaperDao().getByWallpaperId("7")!!.localPath)
    }
}
