/*
 * Runs WallpaperDao on AppDatabase_Impl connections. insert binds id, wallpaperId and localPath
 * into a prepared INSERT OR REPLACE inside a write transaction and returns the row id.
 * getByWallpaperId reads at most one matching row on a read-only connection.
 */
package zipper.lockscreens.customize.wallpaper.`data`.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import zipper.lockscreens.customize.wallpaper.`data`.database.AppDatabase_Impl
import zipper.lockscreens.customize.wallpaper.`data`.database.table.WallpaperTable

/**
 * Room DAO for WallpaperTable rows, in the shape Room writes. An id of 0 lets the database pick
 * the key; any other id replaces that row.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class WallpaperDao_Impl(
  __db: AppDatabase_Impl,
) : WallpaperDao {
  private val __db: AppDatabase_Impl

  private val __insertAdapterOfWallpaperTable: EntityInsertAdapter<WallpaperTable>

  init {
    this.__db = __db
    this.__insertAdapterOfWallpaperTable = object : EntityInsertAdapter<WallpaperTable>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `WallpaperTable` (`id`,`wallpaperId`,`localPath`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WallpaperTable) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpWallpaperId: String? = entity.wallpaperId
        // A null string is bound as SQL NULL, since bindText accepts only a non-null value.
        if (_tmpWallpaperId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpWallpaperId)
        }
        val _tmpLocalPath: String? = entity.localPath
        if (_tmpLocalPath == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLocalPath)
        }
      }
    }
  }

  public override suspend fun insert(wallpaper: WallpaperTable): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfWallpaperTable.insertAndReturnId(_connection, wallpaper)
    _result
  }

  public override suspend fun getByWallpaperId(wallpaperId: String): WallpaperTable? {
    val _sql: String = "SELECT * FROM WallpaperTable WHERE wallpaperId = ? LIMIT 1"
    // true, false: read-only and outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, wallpaperId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWallpaperId: Int = getColumnIndexOrThrow(_stmt, "wallpaperId")
        val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
        val _result: WallpaperTable?
        if (_stmt.step()) {
          // The key is read as a Long and narrowed to Int, the entity's type.
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpWallpaperId: String? = if (_stmt.isNull(_columnIndexOfWallpaperId)) null else _stmt.getText(_columnIndexOfWallpaperId)
          val _tmpLocalPath: String? = if (_stmt.isNull(_columnIndexOfLocalPath)) null else _stmt.getText(_columnIndexOfLocalPath)
          // Unlike RewardTable, the id goes in through the constructor.
          _result = WallpaperTable(_tmpId, _tmpWallpaperId, _tmpLocalPath)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed even if reading throws.
        _stmt.close()
      }
    }
  }
}
