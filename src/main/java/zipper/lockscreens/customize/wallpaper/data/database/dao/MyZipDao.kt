/*
 * Reads and writes saved themes in MyZipTable and keeps at most one row flagged active. The open
 * methods build on the abstract ones: activate clears every active flag and then stores the row in
 * one transaction. The activated lookups fetch a row and keep it only if its flag is set.
 */
package zipper.lockscreens.customize.wallpaper.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import zipper.lockscreens.customize.wallpaper.data.database.table.MyZipTable

@Dao
abstract class MyZipDao {
    /**
     * REPLACE means a row whose id already exists is deleted and written anew. The returned value
     * is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(myZipModel: MyZipTable): Long

    @Update
    abstract suspend fun update(myZipModel: MyZipTable)

    @Query("SELECT * FROM MyZipTable ORDER BY id DESC")
    abstract suspend fun getListSorted(): List<MyZipTable>

    @Query("SELECT * FROM MyZipTable WHERE remoteId = :themeId LIMIT 1")
    abstract suspend fun getByThemeId(themeId: String?): MyZipTable?

    @Query("SELECT * FROM MyZipTable WHERE isActive = 1 LIMIT 1")
    abstract suspend fun getActiveItem(): MyZipTable?

    @Query("SELECT * FROM MyZipTable WHERE id = :id LIMIT 1")
    abstract suspend fun getById(id: Int): MyZipTable?

    @Query("UPDATE MyZipTable SET isActive = 0")
    abstract suspend fun deactivateActiveItems()

    @Query("DELETE FROM MyZipTable WHERE id = :zipId")
    abstract suspend fun deleteById(zipId: Int)

    /**
     * All rows, the active one first, then the highest id first.
     */
    @get:Query(
        """
    SELECT * FROM MyZipTable
    ORDER BY CASE WHEN isActive = 1 THEN 0 ELSE 1 END, id DESC
    """
    )
    abstract val allLocalFiles: List<MyZipTable>

    /**
     * Stores the row; an active row first clears the active flag of every other row, so at most
     * one row is active.
     */
    @Transaction
    open suspend fun activate(table: MyZipTable): Long {
        // Flags are cleared before the insert, so the row just stored keeps its own active flag;
        // in the reverse order, that row would be cleared too.
        if (table.isActive) deactivateActiveItems()
        return insert(table)
    }

    /**
     * All deletes commit together or not at all; an id with no row deletes nothing.
     */
    @Transaction
    open suspend fun deleteList(ids: List<Int>) {
        ids.forEach { deleteById(it) }
    }

    /**
     * Returns null both when no row has this id and when the row exists but is inactive.
     */
    open suspend fun getActivatedById(id: Int): MyZipTable? = getById(id)?.takeIf { it.isActive }

    open suspend fun getActivatedByThemeId(themeId: String): MyZipTable? =
        getByThemeId(themeId)?.takeIf { it.isActive }
}
