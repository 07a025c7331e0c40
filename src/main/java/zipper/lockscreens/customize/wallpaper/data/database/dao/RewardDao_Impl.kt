/*
 * Runs RewardDao on AppDatabase_Impl connections. insert binds an entity into a prepared INSERT OR
 * REPLACE inside a write transaction and returns the row id. getReward reads the first matching
 * row back into a RewardTable on a read-only connection.
 */
package zipper.lockscreens.customize.wallpaper.`data`.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import zipper.lockscreens.customize.wallpaper.`data`.database.AppDatabase_Impl
import zipper.lockscreens.customize.wallpaper.`data`.database.table.RewardTable

/**
 * Room DAO for RewardTable rows, in the shape Room writes. id is set after construction because
 * the entity declares it in its body.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class RewardDao_Impl(
  __db: AppDatabase_Impl,
) : RewardDao {
  private val __db: AppDatabase_Impl

  private val __insertAdapterOfRewardTable: EntityInsertAdapter<RewardTable>

  init {
    this.__db = __db
    this.__insertAdapterOfRewardTable = object : EntityInsertAdapter<RewardTable>() {
      // nullif turns an id of 0 into NULL, so SQLite assigns a fresh key. For example, a new
      // RewardTable with id 0 might be stored as id 5, and insert then returns 5. A nonzero id
      // replaces the row that already has that key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `RewardTable` (`itemId`,`type`,`id`) VALUES (?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: RewardTable) {
        val _tmpItemID: String? = entity.itemID
        if (_tmpItemID == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpItemID)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpType)
        }
        statement.bindLong(3, entity.id.toLong())
      }
    }
  }

  /**
   * false, true: a write that runs inside a transaction.
   */
  public override suspend fun insert(reward: RewardTable): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRewardTable.insertAndReturnId(_connection, reward)
    _result
  }

  public override suspend fun getReward(itemId: String, type: String): RewardTable? {
    val _sql: String = "SELECT * FROM RewardTable WHERE itemId = ? AND type = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, itemId)
        _stmt.bindText(2, type)
        // Indexes are looked up by column name, so SELECT * works whatever the column order; a
        // missing column throws.
        val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: RewardTable?
        if (_stmt.step()) {
          val _tmpItemID: String? = if (_stmt.isNull(_columnIndexOfItemID)) null else _stmt.getText(_columnIndexOfItemID)
          val _tmpType: String? = if (_stmt.isNull(_columnIndexOfType)) null else _stmt.getText(_columnIndexOfType)
          _result = RewardTable(_tmpItemID, _tmpType)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when reading throws.
        _stmt.close()
      }
    }
  }
}
