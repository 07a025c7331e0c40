/*
 * Reads and writes rows of the MyZipTable table through Room's SQLite driver API, giving the
 * abstract MyZipDao concrete bodies for insert, update, single-row and list queries, a bulk flag
 * reset, and deletes. Two statement adapters built once in init turn an entity into 26 bound
 * parameters. One feeds an INSERT OR REPLACE and the other an UPDATE OR ABORT keyed on id. Each
 * read method prepares its own SELECT, finds the column positions by name, steps through the rows
 * and rebuilds entities field by field. Every suspend call gets its connection from
 * performSuspending on the shared AppDatabase_Impl: writes take a writable connection inside a
 * transaction, and reads take a read-only one without a transaction. allLocalFiles uses the
 * blocking variant, while activate and deleteList wrap the superclass versions in one transaction.
 */
package zipper.lockscreens.customize.wallpaper.`data`.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import zipper.lockscreens.customize.wallpaper.`data`.database.AppDatabase_Impl
import zipper.lockscreens.customize.wallpaper.`data`.database.table.MyZipTable

/**
 * Concrete MyZipDao tied to one AppDatabase_Impl. It holds no mutable state of its own: init
 * assigns the three fields once, and every call borrows a connection from the database helper it
 * is handed, so calls do not depend on each other except through the rows they change. Each method
 * prepares its own statement and closes it before returning.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MyZipDao_Impl(
  __db: AppDatabase_Impl,
) : MyZipDao() {
  /**
   * The database that every operation runs against. Each method passes it to performSuspending,
   * performBlocking or performInTransactionSuspending, which open or reuse a connection and hand
   * it to the lambda as _connection.
   */
  private val __db: AppDatabase_Impl

  /**
   * Holds the INSERT OR REPLACE text and the code that binds one entity to it. insert uses it
   * through insertAndReturnId, which binds the entity, runs the statement on the given connection
   * and returns the row id SQLite reports.
   */
  private val __insertAdapterOfMyZipTable: EntityInsertAdapter<MyZipTable>

  /**
   * Holds the UPDATE OR ABORT text and its binding. update passes each entity to handle, which
   * binds the entity and runs the statement on the given connection.
   */
  private val __updateAdapterOfMyZipTable: EntityDeleteOrUpdateAdapter<MyZipTable>

  /**
   * The three val fields are declared without initializers and assigned here exactly once. The
   * adapter objects capture nothing from __db, so the order of these assignments does not affect
   * behaviour. Changing a field to var, or assigning it anywhere else, would break the
   * single-assignment rule Kotlin enforces for these vals.
   */
  init {
    this.__db = __db
    // The adapter pairs one fixed SQL string with a bind routine. The string is prepared against
    // whatever connection the caller supplies, so the adapter holds no connection itself.
    this.__insertAdapterOfMyZipTable = object : EntityInsertAdapter<MyZipTable>() {
      // Lists all 26 columns in the same order as the bind calls below. A new entity column needs
      // a name here, a ? in VALUES and a bind at the matching 1-based index; otherwise values
      // shift into the wrong columns. nullif(?, 0) turns an id of 0 into NULL. When id is the
      // table's integer primary key, SQLite then picks the key itself. A nonzero id is written as
      // given, and OR REPLACE removes any row it conflicts with before inserting.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `MyZipTable` (`id`,`folder`,`remoteId`,`thumbUrl`,`thumbPath`,`backgroundId`,`backgroundUrl`,`backgroundPath`,`zipRowId`,`zipRowUrl`,`zipRowItemPath`,`zipRowBotLeftPath`,`zipRowBotRightPath`,`zipLockId`,`zipLockUrl`,`zipLockPath`,`zipBorderHex`,`zipSoundId`,`zipSoundName`,`zipSoundUrl`,`zipSoundPath`,`backgroundBehindId`,`backgroundBehindUrl`,`backgroundBehindPath`,`isActive`,`isPreview`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds parameters 1 to 26 in column order. Each String property is read once into a local
      // and tested for null, because bindText takes a non-null String; a null property becomes SQL
      // NULL. The Int id widens to Long, so no value is lost. For example, id 7 binds 7, and id 0
      // binds 0, which nullif then turns into NULL.
      protected override fun bind(statement: SQLiteStatement, entity: MyZipTable) {
        statement.bindLong(1, entity.id.toLong())
        // From here to parameter 24, every text property follows the same pattern of reading into
        // a local and then binding either NULL or the text at its fixed index. Changing one index
        // without the others would write values into neighbouring columns.
        val _tmpFolder: String? = entity.folder
        if (_tmpFolder == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpFolder)
        }
        val _tmpRemoteId: String? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRemoteId)
        }
        val _tmpThumbUrl: String? = entity.thumbUrl
        if (_tmpThumbUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpThumbUrl)
        }
        val _tmpThumbPath: String? = entity.thumbPath
        if (_tmpThumbPath == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpThumbPath)
        }
        // Parameters 6 to 8 hold the background id, URL and path as text. Nothing here checks
        // their content, so an empty string is stored as an empty string and not as NULL.
        val _tmpBackgroundId: String? = entity.backgroundId
        if (_tmpBackgroundId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBackgroundId)
        }
        val _tmpBackgroundUrl: String? = entity.backgroundUrl
        if (_tmpBackgroundUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBackgroundUrl)
        }
        val _tmpBackgroundPath: String? = entity.backgroundPath
        if (_tmpBackgroundPath == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBackgroundPath)
        }
        // Parameters 9 to 13 carry the zipRow fields. The readers insist that all five of these
        // are non-null, so binding NULL here produces a row the suspend readers cannot rebuild.
        val _tmpZipRowId: String? = entity.zipRowId
        if (_tmpZipRowId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpZipRowId)
        }
        val _tmpZipRowUrl: String? = entity.zipRowUrl
        if (_tmpZipRowUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpZipRowUrl)
        }
        val _tmpZipRowItemPath: String? = entity.zipRowItemPath
        if (_tmpZipRowItemPath == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpZipRowItemPath)
        }
        val _tmpZipRowBotLeftPath: String? = entity.zipRowBotLeftPath
        if (_tmpZipRowBotLeftPath == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpZipRowBotLeftPath)
        }
        val _tmpZipRowBotRightPath: String? = entity.zipRowBotRightPath
        if (_tmpZipRowBotRightPath == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpZipRowBotRightPath)
        }
        // Parameters 14 to 16 carry the zipLock fields. Like the zipRow group, they must be
        // non-null when read back by the suspend readers.
        val _tmpZipLockId: String? = entity.zipLockId
        if (_tmpZipLockId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpZipLockId)
        }
        val _tmpZipLockUrl: String? = entity.zipLockUrl
        if (_tmpZipLockUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpZipLockUrl)
        }
        val _tmpZipLockPath: String? = entity.zipLockPath
        if (_tmpZipLockPath == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpZipLockPath)
        }
        // zipBorderHex is stored as plain text. Its format is not checked here, so whatever string
        // the entity holds goes into the column unchanged.
        val _tmpZipBorderHex: String? = entity.zipBorderHex
        if (_tmpZipBorderHex == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpZipBorderHex)
        }
        // zipSoundId and the six text fields after it, through backgroundBehindPath, are the only
        // text fields that every reader keeps nullable. Binding NULL for them therefore reads back
        // as null without error.
        val _tmpZipSoundId: String? = entity.zipSoundId
        if (_tmpZipSoundId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpZipSoundId)
        }
        val _tmpZipSoundName: String? = entity.zipSoundName
        if (_tmpZipSoundName == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpZipSoundName)
        }
        val _tmpZipSoundUrl: String? = entity.zipSoundUrl
        if (_tmpZipSoundUrl == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpZipSoundUrl)
        }
        val _tmpZipSoundPath: String? = entity.zipSoundPath
        if (_tmpZipSoundPath == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpZipSoundPath)
        }
        // Parameters 22 to 24 are the last text columns. They close the nullable group that starts
        // with zipSoundId.
        val _tmpBackgroundBehindId: String? = entity.backgroundBehindId
        if (_tmpBackgroundBehindId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpBackgroundBehindId)
        }
        val _tmpBackgroundBehindUrl: String? = entity.backgroundBehindUrl
        if (_tmpBackgroundBehindUrl == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpBackgroundBehindUrl)
        }
        val _tmpBackgroundBehindPath: String? = entity.backgroundBehindPath
        if (_tmpBackgroundBehindPath == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpBackgroundBehindPath)
        }
        // Booleans are stored as integers, with true binding 1 and false binding 0. The isActive =
        // 1 filter in getActiveItem and the != 0 test in every reader both rely on this mapping.
        statement.bindLong(25, if (entity.isActive) 1L else 0L)
        // isPreview uses the same 1/0 mapping, going through an Int local before widening to Long.
        // The stored value matches what the isActive line would produce.
        val _tmp_1: Int = if (entity.isPreview) 1 else 0
        statement.bindLong(26, _tmp_1.toLong())
      }
    }
    // The update adapter has the same shape as the insert adapter but writes one extra parameter
    // for the WHERE clause.
    this.__updateAdapterOfMyZipTable = object : EntityDeleteOrUpdateAdapter<MyZipTable>() {
      // Sets all 26 columns, id included, on the row whose id equals parameter 27. With OR ABORT,
      // a constraint violation stops this statement with an error; it does not replace a
      // conflicting row. If no row has that id, nothing changes and no error is raised.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `MyZipTable` SET `id` = ?,`folder` = ?,`remoteId` = ?,`thumbUrl` = ?,`thumbPath` = ?,`backgroundId` = ?,`backgroundUrl` = ?,`backgroundPath` = ?,`zipRowId` = ?,`zipRowUrl` = ?,`zipRowItemPath` = ?,`zipRowBotLeftPath` = ?,`zipRowBotRightPath` = ?,`zipLockId` = ?,`zipLockUrl` = ?,`zipLockPath` = ?,`zipBorderHex` = ?,`zipSoundId` = ?,`zipSoundName` = ?,`zipSoundUrl` = ?,`zipSoundPath` = ?,`backgroundBehindId` = ?,`backgroundBehindUrl` = ?,`backgroundBehindPath` = ?,`isActive` = ?,`isPreview` = ? WHERE `id` = ?"

      // Binds the same 26 values in the same order as the insert binding, then binds the key again
      // at 27. The two bind routines and both SQL strings must change together when a column is
      // added or reordered.
      protected override fun bind(statement: SQLiteStatement, entity: MyZipTable) {
        // Position 1 writes id back unchanged, because it equals the WHERE value bound at 27.
        // There is no nullif here, so an entity with id 0 matches only a row whose id really is 0.
        statement.bindLong(1, entity.id.toLong())
        val _tmpFolder: String? = entity.folder
        if (_tmpFolder == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpFolder)
        }
        val _tmpRemoteId: String? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRemoteId)
        }
        val _tmpThumbUrl: String? = entity.thumbUrl
        if (_tmpThumbUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpThumbUrl)
        }
        val _tmpThumbPath: String? = entity.thumbPath
        if (_tmpThumbPath == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpThumbPath)
        }
        val _tmpBackgroundId: String? = entity.backgroundId
        if (_tmpBackgroundId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBackgroundId)
        }
        val _tmpBackgroundUrl: String? = entity.backgroundUrl
        if (_tmpBackgroundUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBackgroundUrl)
        }
        val _tmpBackgroundPath: String? = entity.backgroundPath
        if (_tmpBackgroundPath == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBackgroundPath)
        }
        val _tmpZipRowId: String? = entity.zipRowId
        if (_tmpZipRowId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpZipRowId)
        }
        val _tmpZipRowUrl: String? = entity.zipRowUrl
        if (_tmpZipRowUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpZipRowUrl)
        }
        val _tmpZipRowItemPath: String? = entity.zipRowItemPath
        if (_tmpZipRowItemPath == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpZipRowItemPath)
        }
        val _tmpZipRowBotLeftPath: String? = entity.zipRowBotLeftPath
        if (_tmpZipRowBotLeftPath == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpZipRowBotLeftPath)
        }
        val _tmpZipRowBotRightPath: String? = entity.zipRowBotRightPath
        if (_tmpZipRowBotRightPath == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpZipRowBotRightPath)
        }
        val _tmpZipLockId: String? = entity.zipLockId
        if (_tmpZipLockId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpZipLockId)
        }
        val _tmpZipLockUrl: String? = entity.zipLockUrl
        if (_tmpZipLockUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpZipLockUrl)
        }
        val _tmpZipLockPath: String? = entity.zipLockPath
        if (_tmpZipLockPath == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpZipLockPath)
        }
        val _tmpZipBorderHex: String? = entity.zipBorderHex
        if (_tmpZipBorderHex == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpZipBorderHex)
        }
        val _tmpZipSoundId: String? = entity.zipSoundId
        if (_tmpZipSoundId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpZipSoundId)
        }
        val _tmpZipSoundName: String? = entity.zipSoundName
        if (_tmpZipSoundName == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpZipSoundName)
        }
        val _tmpZipSoundUrl: String? = entity.zipSoundUrl
        if (_tmpZipSoundUrl == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpZipSoundUrl)
        }
        val _tmpZipSoundPath: String? = entity.zipSoundPath
        if (_tmpZipSoundPath == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpZipSoundPath)
        }
        val _tmpBackgroundBehindId: String? = entity.backgroundBehindId
        if (_tmpBackgroundBehindId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpBackgroundBehindId)
        }
        val _tmpBackgroundBehindUrl: String? = entity.backgroundBehindUrl
        if (_tmpBackgroundBehindUrl == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpBackgroundBehindUrl)
        }
        val _tmpBackgroundBehindPath: String? = entity.backgroundBehindPath
        if (_tmpBackgroundBehindPath == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpBackgroundBehindPath)
        }
        // Same 1/0 encoding as in the insert binding, so rows written by either path read back the
        // same.
        statement.bindLong(25, if (entity.isActive) 1L else 0L)
        val _tmp_1: Int = if (entity.isPreview) 1 else 0
        statement.bindLong(26, _tmp_1.toLong())
        // Parameter 27 is the WHERE key. It comes from the same entity.id as position 1, so this
        // statement never moves a row to a different id.
        statement.bindLong(27, entity.id.toLong())
      }
    }
  }

  /**
   * The false and true arguments give a writable connection inside a transaction. The value
   * returned is the row id SQLite reports for the inserted row. For an entity with id 0, this is
   * the key SQLite assigned. For a nonzero id, it is that same id after any conflicting row has
   * been replaced.
   */
  public override suspend fun insert(myZipModel: MyZipTable): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfMyZipTable.insertAndReturnId(_connection, myZipModel)
    _result
  }

  /**
   * Also writable and inside a transaction. The affected-row count from handle is discarded, so
   * the Unit return does not tell the caller whether any row matched the entity's id.
   */
  public override suspend fun update(myZipModel: MyZipTable): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMyZipTable.handle(_connection, myZipModel)
  }

  /**
   * Reads every row in a read-only connection without a transaction (true, false). An empty table
   * gives an empty list rather than null.
   */
  public override suspend fun getListSorted(): List<MyZipTable> {
    // ORDER BY id DESC puts the largest id first: stored ids 4, 9 and 2 come back as 9, 4, 2.
    val _sql: String = "SELECT * FROM MyZipTable ORDER BY id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement whether reading completes or throws. This
      // includes the NullPointerException raised when a required column holds NULL.
      try {
        // Column positions are looked up by name once, before the first step, so the loop does not
        // depend on the order in which SELECT * returns columns. getColumnIndexOrThrow fails at
        // once if any of the 26 names is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFolder: Int = getColumnIndexOrThrow(_stmt, "folder")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfThumbUrl: Int = getColumnIndexOrThrow(_stmt, "thumbUrl")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _columnIndexOfBackgroundId: Int = getColumnIndexOrThrow(_stmt, "backgroundId")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfBackgroundPath: Int = getColumnIndexOrThrow(_stmt, "backgroundPath")
        val _columnIndexOfZipRowId: Int = getColumnIndexOrThrow(_stmt, "zipRowId")
        val _columnIndexOfZipRowUrl: Int = getColumnIndexOrThrow(_stmt, "zipRowUrl")
        val _columnIndexOfZipRowItemPath: Int = getColumnIndexOrThrow(_stmt, "zipRowItemPath")
        val _columnIndexOfZipRowBotLeftPath: Int = getColumnIndexOrThrow(_stmt, "zipRowBotLeftPath")
        val _columnIndexOfZipRowBotRightPath: Int = getColumnIndexOrThrow(_stmt, "zipRowBotRightPath")
        val _columnIndexOfZipLockId: Int = getColumnIndexOrThrow(_stmt, "zipLockId")
        val _columnIndexOfZipLockUrl: Int = getColumnIndexOrThrow(_stmt, "zipLockUrl")
        val _columnIndexOfZipLockPath: Int = getColumnIndexOrThrow(_stmt, "zipLockPath")
        val _columnIndexOfZipBorderHex: Int = getColumnIndexOrThrow(_stmt, "zipBorderHex")
        val _columnIndexOfZipSoundId: Int = getColumnIndexOrThrow(_stmt, "zipSoundId")
        val _columnIndexOfZipSoundName: Int = getColumnIndexOrThrow(_stmt, "zipSoundName")
        val _columnIndexOfZipSoundUrl: Int = getColumnIndexOrThrow(_stmt, "zipSoundUrl")
        val _columnIndexOfZipSoundPath: Int = getColumnIndexOrThrow(_stmt, "zipSoundPath")
        val _columnIndexOfBackgroundBehindId: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindId")
        val _columnIndexOfBackgroundBehindUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindUrl")
        val _columnIndexOfBackgroundBehindPath: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindPath")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfIsPreview: Int = getColumnIndexOrThrow(_stmt, "isPreview")
        // Rows are appended in the order step delivers them, so the list keeps the SQL ordering.
        val _result: MutableList<MyZipTable> = mutableListOf()
        // Each step() call advances one row and returns false after the last, which ends the loop.
        // With no rows, the body never runs.
        while (_stmt.step()) {
          val _item: MyZipTable
          val _tmpId: Int
          // getLong followed by toInt keeps only the low 32 bits, so a stored 4294967301 would
          // read back as 5. Ids written through this class come from an Int, so they fit without
          // loss.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          // Each text column is tested with isNull before getText, which yields a nullable local.
          // Whether null is accepted is decided only at the constructor call further down.
          val _tmpFolder: String?
          if (_stmt.isNull(_columnIndexOfFolder)) {
            _tmpFolder = null
          } else {
            _tmpFolder = _stmt.getText(_columnIndexOfFolder)
          }
          val _tmpRemoteId: String?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          }
          val _tmpThumbUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbUrl)) {
            _tmpThumbUrl = null
          } else {
            _tmpThumbUrl = _stmt.getText(_columnIndexOfThumbUrl)
          }
          val _tmpThumbPath: String?
          if (_stmt.isNull(_columnIndexOfThumbPath)) {
            _tmpThumbPath = null
          } else {
            _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          }
          val _tmpBackgroundId: String?
          if (_stmt.isNull(_columnIndexOfBackgroundId)) {
            _tmpBackgroundId = null
          } else {
            _tmpBackgroundId = _stmt.getText(_columnIndexOfBackgroundId)
          }
          val _tmpBackgroundUrl: String?
          if (_stmt.isNull(_columnIndexOfBackgroundUrl)) {
            _tmpBackgroundUrl = null
          } else {
            _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          }
          val _tmpBackgroundPath: String?
          if (_stmt.isNull(_columnIndexOfBackgroundPath)) {
            _tmpBackgroundPath = null
          } else {
            _tmpBackgroundPath = _stmt.getText(_columnIndexOfBackgroundPath)
          }
          val _tmpZipRowId: String?
          if (_stmt.isNull(_columnIndexOfZipRowId)) {
            _tmpZipRowId = null
          } else {
            _tmpZipRowId = _stmt.getText(_columnIndexOfZipRowId)
          }
          val _tmpZipRowUrl: String?
          if (_stmt.isNull(_columnIndexOfZipRowUrl)) {
            _tmpZipRowUrl = null
          } else {
            _tmpZipRowUrl = _stmt.getText(_columnIndexOfZipRowUrl)
          }
          val _tmpZipRowItemPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowItemPath)) {
            _tmpZipRowItemPath = null
          } else {
            _tmpZipRowItemPath = _stmt.getText(_columnIndexOfZipRowItemPath)
          }
          val _tmpZipRowBotLeftPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowBotLeftPath)) {
            _tmpZipRowBotLeftPath = null
          } else {
            _tmpZipRowBotLeftPath = _stmt.getText(_columnIndexOfZipRowBotLeftPath)
          }
          val _tmpZipRowBotRightPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowBotRightPath)) {
            _tmpZipRowBotRightPath = null
          } else {
            _tmpZipRowBotRightPath = _stmt.getText(_columnIndexOfZipRowBotRightPath)
          }
          val _tmpZipLockId: String?
          if (_stmt.isNull(_columnIndexOfZipLockId)) {
            _tmpZipLockId = null
          } else {
            _tmpZipLockId = _stmt.getText(_columnIndexOfZipLockId)
          }
          val _tmpZipLockUrl: String?
          if (_stmt.isNull(_columnIndexOfZipLockUrl)) {
            _tmpZipLockUrl = null
          } else {
            _tmpZipLockUrl = _stmt.getText(_columnIndexOfZipLockUrl)
          }
          val _tmpZipLockPath: String?
          if (_stmt.isNull(_columnIndexOfZipLockPath)) {
            _tmpZipLockPath = null
          } else {
            _tmpZipLockPath = _stmt.getText(_columnIndexOfZipLockPath)
          }
          val _tmpZipBorderHex: String?
          if (_stmt.isNull(_columnIndexOfZipBorderHex)) {
            _tmpZipBorderHex = null
          } else {
            _tmpZipBorderHex = _stmt.getText(_columnIndexOfZipBorderHex)
          }
          val _tmpZipSoundId: String?
          if (_stmt.isNull(_columnIndexOfZipSoundId)) {
            _tmpZipSoundId = null
          } else {
            _tmpZipSoundId = _stmt.getText(_columnIndexOfZipSoundId)
          }
          val _tmpZipSoundName: String?
          if (_stmt.isNull(_columnIndexOfZipSoundName)) {
            _tmpZipSoundName = null
          } else {
            _tmpZipSoundName = _stmt.getText(_columnIndexOfZipSoundName)
          }
          val _tmpZipSoundUrl: String?
          if (_stmt.isNull(_columnIndexOfZipSoundUrl)) {
            _tmpZipSoundUrl = null
          } else {
            _tmpZipSoundUrl = _stmt.getText(_columnIndexOfZipSoundUrl)
          }
          val _tmpZipSoundPath: String?
          if (_stmt.isNull(_columnIndexOfZipSoundPath)) {
            _tmpZipSoundPath = null
          } else {
            _tmpZipSoundPath = _stmt.getText(_columnIndexOfZipSoundPath)
          }
          val _tmpBackgroundBehindId: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindId)) {
            _tmpBackgroundBehindId = null
          } else {
            _tmpBackgroundBehindId = _stmt.getText(_columnIndexOfBackgroundBehindId)
          }
          val _tmpBackgroundBehindUrl: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindUrl)) {
            _tmpBackgroundBehindUrl = null
          } else {
            _tmpBackgroundBehindUrl = _stmt.getText(_columnIndexOfBackgroundBehindUrl)
          }
          val _tmpBackgroundBehindPath: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindPath)) {
            _tmpBackgroundBehindPath = null
          } else {
            _tmpBackgroundBehindPath = _stmt.getText(_columnIndexOfBackgroundBehindPath)
          }
          // isActive and isPreview are read as integers, and any nonzero value counts as true. A
          // stored 1 or 2 gives true, and 0 gives false.
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsPreview: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPreview).toInt()
          _tmpIsPreview = _tmp_1 != 0
          // The seventeen text values from folder through zipBorderHex are asserted non-null with
          // !!. A row with NULL in any of them throws NullPointerException, and the whole call
          // fails without returning the rows already collected. The sound and background-behind
          // values pass through as nullable.
          _item =
              MyZipTable(_tmpId,_tmpFolder!!,_tmpRemoteId!!,_tmpThumbUrl!!,_tmpThumbPath!!,_tmpBackgroundId!!,_tmpBackgroundUrl!!,_tmpBackgroundPath!!,_tmpZipRowId!!,_tmpZipRowUrl!!,_tmpZipRowItemPath!!,_tmpZipRowBotLeftPath!!,_tmpZipRowBotRightPath!!,_tmpZipLockId!!,_tmpZipLockUrl!!,_tmpZipLockPath!!,_tmpZipBorderHex!!,_tmpZipSoundId,_tmpZipSoundName,_tmpZipSoundUrl,_tmpZipSoundPath,_tmpBackgroundBehindId,_tmpBackgroundBehindUrl,_tmpBackgroundBehindPath,_tmpIsActive,_tmpIsPreview)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds a row by its remoteId column. A null themeId binds SQL NULL, and remoteId = NULL is
   * never true in SQL, so that call always returns null, even when some row has a NULL remoteId.
   */
  public override suspend fun getByThemeId(themeId: String?): MyZipTable? {
    // LIMIT 1 has no ORDER BY. If several rows share a remoteId, the query does not fix which of
    // them comes back.
    val _sql: String = "SELECT * FROM MyZipTable WHERE remoteId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single ? is bound before any step. The null branch is needed because bindText takes
        // a non-null String.
        if (themeId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, themeId)
        }
        // Column lookups come after binding. Binding values does not change the result columns, so
        // either order gives the same indexes.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFolder: Int = getColumnIndexOrThrow(_stmt, "folder")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfThumbUrl: Int = getColumnIndexOrThrow(_stmt, "thumbUrl")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _columnIndexOfBackgroundId: Int = getColumnIndexOrThrow(_stmt, "backgroundId")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfBackgroundPath: Int = getColumnIndexOrThrow(_stmt, "backgroundPath")
        val _columnIndexOfZipRowId: Int = getColumnIndexOrThrow(_stmt, "zipRowId")
        val _columnIndexOfZipRowUrl: Int = getColumnIndexOrThrow(_stmt, "zipRowUrl")
        val _columnIndexOfZipRowItemPath: Int = getColumnIndexOrThrow(_stmt, "zipRowItemPath")
        val _columnIndexOfZipRowBotLeftPath: Int = getColumnIndexOrThrow(_stmt, "zipRowBotLeftPath")
        val _columnIndexOfZipRowBotRightPath: Int = getColumnIndexOrThrow(_stmt, "zipRowBotRightPath")
        val _columnIndexOfZipLockId: Int = getColumnIndexOrThrow(_stmt, "zipLockId")
        val _columnIndexOfZipLockUrl: Int = getColumnIndexOrThrow(_stmt, "zipLockUrl")
        val _columnIndexOfZipLockPath: Int = getColumnIndexOrThrow(_stmt, "zipLockPath")
        val _columnIndexOfZipBorderHex: Int = getColumnIndexOrThrow(_stmt, "zipBorderHex")
        val _columnIndexOfZipSoundId: Int = getColumnIndexOrThrow(_stmt, "zipSoundId")
        val _columnIndexOfZipSoundName: Int = getColumnIndexOrThrow(_stmt, "zipSoundName")
        val _columnIndexOfZipSoundUrl: Int = getColumnIndexOrThrow(_stmt, "zipSoundUrl")
        val _columnIndexOfZipSoundPath: Int = getColumnIndexOrThrow(_stmt, "zipSoundPath")
        val _columnIndexOfBackgroundBehindId: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindId")
        val _columnIndexOfBackgroundBehindUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindUrl")
        val _columnIndexOfBackgroundBehindPath: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindPath")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfIsPreview: Int = getColumnIndexOrThrow(_stmt, "isPreview")
        // One step decides the result: a matching row becomes an entity, and no row leaves the
        // result null.
        val _result: MyZipTable?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFolder: String?
          if (_stmt.isNull(_columnIndexOfFolder)) {
            _tmpFolder = null
          } else {
            _tmpFolder = _stmt.getText(_columnIndexOfFolder)
          }
          val _tmpRemoteId: String?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          }
          val _tmpThumbUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbUrl)) {
            _tmpThumbUrl = null
          } else {
            _tmpThumbUrl = _stmt.getText(_columnIndexOfThumbUrl)
          }
          val _tmpThumbPath: String?
          if (_stmt.isNull(_columnIndexOfThumbPath)) {
            _tmpThumbPath = null
          } else {
            _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          }
          val _tmpBackgroundId: String?
          if (_stmt.isNull(_columnIndexOfBackgroundId)) {
            _tmpBackgroundId = null
          } else {
            _tmpBackgroundId = _stmt.getText(_columnIndexOfBackgroundId)
          }
          val _tmpBackgroundUrl: String?
          if (_stmt.isNull(_columnIndexOfBackgroundUrl)) {
            _tmpBackgroundUrl = null
          } else {
            _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          }
          val _tmpBackgroundPath: String?
          if (_stmt.isNull(_columnIndexOfBackgroundPath)) {
            _tmpBackgroundPath = null
          } else {
            _tmpBackgroundPath = _stmt.getText(_columnIndexOfBackgroundPath)
          }
          val _tmpZipRowId: String?
          if (_stmt.isNull(_columnIndexOfZipRowId)) {
            _tmpZipRowId = null
          } else {
            _tmpZipRowId = _stmt.getText(_columnIndexOfZipRowId)
          }
          val _tmpZipRowUrl: String?
          if (_stmt.isNull(_columnIndexOfZipRowUrl)) {
            _tmpZipRowUrl = null
          } else {
            _tmpZipRowUrl = _stmt.getText(_columnIndexOfZipRowUrl)
          }
          val _tmpZipRowItemPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowItemPath)) {
            _tmpZipRowItemPath = null
          } else {
            _tmpZipRowItemPath = _stmt.getText(_columnIndexOfZipRowItemPath)
          }
          val _tmpZipRowBotLeftPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowBotLeftPath)) {
            _tmpZipRowBotLeftPath = null
          } else {
            _tmpZipRowBotLeftPath = _stmt.getText(_columnIndexOfZipRowBotLeftPath)
          }
          val _tmpZipRowBotRightPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowBotRightPath)) {
            _tmpZipRowBotRightPath = null
          } else {
            _tmpZipRowBotRightPath = _stmt.getText(_columnIndexOfZipRowBotRightPath)
          }
          val _tmpZipLockId: String?
          if (_stmt.isNull(_columnIndexOfZipLockId)) {
            _tmpZipLockId = null
          } else {
            _tmpZipLockId = _stmt.getText(_columnIndexOfZipLockId)
          }
          val _tmpZipLockUrl: String?
          if (_stmt.isNull(_columnIndexOfZipLockUrl)) {
            _tmpZipLockUrl = null
          } else {
            _tmpZipLockUrl = _stmt.getText(_columnIndexOfZipLockUrl)
          }
          val _tmpZipLockPath: String?
          if (_stmt.isNull(_columnIndexOfZipLockPath)) {
            _tmpZipLockPath = null
          } else {
            _tmpZipLockPath = _stmt.getText(_columnIndexOfZipLockPath)
          }
          val _tmpZipBorderHex: String?
          if (_stmt.isNull(_columnIndexOfZipBorderHex)) {
            _tmpZipBorderHex = null
          } else {
            _tmpZipBorderHex = _stmt.getText(_columnIndexOfZipBorderHex)
          }
          val _tmpZipSoundId: String?
          if (_stmt.isNull(_columnIndexOfZipSoundId)) {
            _tmpZipSoundId = null
          } else {
            _tmpZipSoundId = _stmt.getText(_columnIndexOfZipSoundId)
          }
          val _tmpZipSoundName: String?
          if (_stmt.isNull(_columnIndexOfZipSoundName)) {
            _tmpZipSoundName = null
          } else {
            _tmpZipSoundName = _stmt.getText(_columnIndexOfZipSoundName)
          }
          val _tmpZipSoundUrl: String?
          if (_stmt.isNull(_columnIndexOfZipSoundUrl)) {
            _tmpZipSoundUrl = null
          } else {
            _tmpZipSoundUrl = _stmt.getText(_columnIndexOfZipSoundUrl)
          }
          val _tmpZipSoundPath: String?
          if (_stmt.isNull(_columnIndexOfZipSoundPath)) {
            _tmpZipSoundPath = null
          } else {
            _tmpZipSoundPath = _stmt.getText(_columnIndexOfZipSoundPath)
          }
          val _tmpBackgroundBehindId: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindId)) {
            _tmpBackgroundBehindId = null
          } else {
            _tmpBackgroundBehindId = _stmt.getText(_columnIndexOfBackgroundBehindId)
          }
          val _tmpBackgroundBehindUrl: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindUrl)) {
            _tmpBackgroundBehindUrl = null
          } else {
            _tmpBackgroundBehindUrl = _stmt.getText(_columnIndexOfBackgroundBehindUrl)
          }
          val _tmpBackgroundBehindPath: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindPath)) {
            _tmpBackgroundBehindPath = null
          } else {
            _tmpBackgroundBehindPath = _stmt.getText(_columnIndexOfBackgroundBehindPath)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsPreview: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPreview).toInt()
          _tmpIsPreview = _tmp_1 != 0
          // The same non-null rule as in getListSorted applies. A matching row with NULL in folder
          // through zipBorderHex throws; it does not produce null.
          _result =
              MyZipTable(_tmpId,_tmpFolder!!,_tmpRemoteId!!,_tmpThumbUrl!!,_tmpThumbPath!!,_tmpBackgroundId!!,_tmpBackgroundUrl!!,_tmpBackgroundPath!!,_tmpZipRowId!!,_tmpZipRowUrl!!,_tmpZipRowItemPath!!,_tmpZipRowBotLeftPath!!,_tmpZipRowBotRightPath!!,_tmpZipLockId!!,_tmpZipLockUrl!!,_tmpZipLockPath!!,_tmpZipBorderHex!!,_tmpZipSoundId,_tmpZipSoundName,_tmpZipSoundUrl,_tmpZipSoundPath,_tmpBackgroundBehindId,_tmpBackgroundBehindUrl,_tmpBackgroundBehindPath,_tmpIsActive,_tmpIsPreview)
        } else {
          // Reached when no row has the given remoteId, which always happens for a null themeId.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one row whose isActive is exactly 1, or null if there is none. Rows written by this
   * class hold only 0 or 1. A row holding another nonzero value would read as active elsewhere but
   * would not match this filter.
   */
  public override suspend fun getActiveItem(): MyZipTable? {
    // LIMIT 1 has no ORDER BY, so when more than one row has isActive = 1 the query does not fix
    // which one is returned. deactivateActiveItems resets the flag on every row.
    val _sql: String = "SELECT * FROM MyZipTable WHERE isActive = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // As in the other readers, positions are resolved by name before stepping, and a missing
        // column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFolder: Int = getColumnIndexOrThrow(_stmt, "folder")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfThumbUrl: Int = getColumnIndexOrThrow(_stmt, "thumbUrl")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _columnIndexOfBackgroundId: Int = getColumnIndexOrThrow(_stmt, "backgroundId")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfBackgroundPath: Int = getColumnIndexOrThrow(_stmt, "backgroundPath")
        val _columnIndexOfZipRowId: Int = getColumnIndexOrThrow(_stmt, "zipRowId")
        val _columnIndexOfZipRowUrl: Int = getColumnIndexOrThrow(_stmt, "zipRowUrl")
        val _columnIndexOfZipRowItemPath: Int = getColumnIndexOrThrow(_stmt, "zipRowItemPath")
        val _columnIndexOfZipRowBotLeftPath: Int = getColumnIndexOrThrow(_stmt, "zipRowBotLeftPath")
        val _columnIndexOfZipRowBotRightPath: Int = getColumnIndexOrThrow(_stmt, "zipRowBotRightPath")
        val _columnIndexOfZipLockId: Int = getColumnIndexOrThrow(_stmt, "zipLockId")
        val _columnIndexOfZipLockUrl: Int = getColumnIndexOrThrow(_stmt, "zipLockUrl")
        val _columnIndexOfZipLockPath: Int = getColumnIndexOrThrow(_stmt, "zipLockPath")
        val _columnIndexOfZipBorderHex: Int = getColumnIndexOrThrow(_stmt, "zipBorderHex")
        val _columnIndexOfZipSoundId: Int = getColumnIndexOrThrow(_stmt, "zipSoundId")
        val _columnIndexOfZipSoundName: Int = getColumnIndexOrThrow(_stmt, "zipSoundName")
        val _columnIndexOfZipSoundUrl: Int = getColumnIndexOrThrow(_stmt, "zipSoundUrl")
        val _columnIndexOfZipSoundPath: Int = getColumnIndexOrThrow(_stmt, "zipSoundPath")
        val _columnIndexOfBackgroundBehindId: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindId")
        val _columnIndexOfBackgroundBehindUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindUrl")
        val _columnIndexOfBackgroundBehindPath: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindPath")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfIsPreview: Int = getColumnIndexOrThrow(_stmt, "isPreview")
        // The result is decided by a single step, as in getByThemeId.
        val _result: MyZipTable?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFolder: String?
          if (_stmt.isNull(_columnIndexOfFolder)) {
            _tmpFolder = null
          } else {
            _tmpFolder = _stmt.getText(_columnIndexOfFolder)
          }
          val _tmpRemoteId: String?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          }
          val _tmpThumbUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbUrl)) {
            _tmpThumbUrl = null
          } else {
            _tmpThumbUrl = _stmt.getText(_columnIndexOfThumbUrl)
          }
          val _tmpThumbPath: String?
          if (_stmt.isNull(_columnIndexOfThumbPath)) {
            _tmpThumbPath = null
          } else {
            _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          }
          val _tmpBackgroundId: String?
          if (_stmt.isNull(_columnIndexOfBackgroundId)) {
            _tmpBackgroundId = null
          } else {
            _tmpBackgroundId = _stmt.getText(_columnIndexOfBackgroundId)
          }
          val _tmpBackgroundUrl: String?
          if (_stmt.isNull(_columnIndexOfBackgroundUrl)) {
            _tmpBackgroundUrl = null
          } else {
            _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          }
          val _tmpBackgroundPath: String?
          if (_stmt.isNull(_columnIndexOfBackgroundPath)) {
            _tmpBackgroundPath = null
          } else {
            _tmpBackgroundPath = _stmt.getText(_columnIndexOfBackgroundPath)
          }
          val _tmpZipRowId: String?
          if (_stmt.isNull(_columnIndexOfZipRowId)) {
            _tmpZipRowId = null
          } else {
            _tmpZipRowId = _stmt.getText(_columnIndexOfZipRowId)
          }
          val _tmpZipRowUrl: String?
          if (_stmt.isNull(_columnIndexOfZipRowUrl)) {
            _tmpZipRowUrl = null
          } else {
            _tmpZipRowUrl = _stmt.getText(_columnIndexOfZipRowUrl)
          }
          val _tmpZipRowItemPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowItemPath)) {
            _tmpZipRowItemPath = null
          } else {
            _tmpZipRowItemPath = _stmt.getText(_columnIndexOfZipRowItemPath)
          }
          val _tmpZipRowBotLeftPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowBotLeftPath)) {
            _tmpZipRowBotLeftPath = null
          } else {
            _tmpZipRowBotLeftPath = _stmt.getText(_columnIndexOfZipRowBotLeftPath)
          }
          val _tmpZipRowBotRightPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowBotRightPath)) {
            _tmpZipRowBotRightPath = null
          } else {
            _tmpZipRowBotRightPath = _stmt.getText(_columnIndexOfZipRowBotRightPath)
          }
          val _tmpZipLockId: String?
          if (_stmt.isNull(_columnIndexOfZipLockId)) {
            _tmpZipLockId = null
          } else {
            _tmpZipLockId = _stmt.getText(_columnIndexOfZipLockId)
          }
          val _tmpZipLockUrl: String?
          if (_stmt.isNull(_columnIndexOfZipLockUrl)) {
            _tmpZipLockUrl = null
          } else {
            _tmpZipLockUrl = _stmt.getText(_columnIndexOfZipLockUrl)
          }
          val _tmpZipLockPath: String?
          if (_stmt.isNull(_columnIndexOfZipLockPath)) {
            _tmpZipLockPath = null
          } else {
            _tmpZipLockPath = _stmt.getText(_columnIndexOfZipLockPath)
          }
          val _tmpZipBorderHex: String?
          if (_stmt.isNull(_columnIndexOfZipBorderHex)) {
            _tmpZipBorderHex = null
          } else {
            _tmpZipBorderHex = _stmt.getText(_columnIndexOfZipBorderHex)
          }
          val _tmpZipSoundId: String?
          if (_stmt.isNull(_columnIndexOfZipSoundId)) {
            _tmpZipSoundId = null
          } else {
            _tmpZipSoundId = _stmt.getText(_columnIndexOfZipSoundId)
          }
          val _tmpZipSoundName: String?
          if (_stmt.isNull(_columnIndexOfZipSoundName)) {
            _tmpZipSoundName = null
          } else {
            _tmpZipSoundName = _stmt.getText(_columnIndexOfZipSoundName)
          }
          val _tmpZipSoundUrl: String?
          if (_stmt.isNull(_columnIndexOfZipSoundUrl)) {
            _tmpZipSoundUrl = null
          } else {
            _tmpZipSoundUrl = _stmt.getText(_columnIndexOfZipSoundUrl)
          }
          val _tmpZipSoundPath: String?
          if (_stmt.isNull(_columnIndexOfZipSoundPath)) {
            _tmpZipSoundPath = null
          } else {
            _tmpZipSoundPath = _stmt.getText(_columnIndexOfZipSoundPath)
          }
          val _tmpBackgroundBehindId: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindId)) {
            _tmpBackgroundBehindId = null
          } else {
            _tmpBackgroundBehindId = _stmt.getText(_columnIndexOfBackgroundBehindId)
          }
          val _tmpBackgroundBehindUrl: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindUrl)) {
            _tmpBackgroundBehindUrl = null
          } else {
            _tmpBackgroundBehindUrl = _stmt.getText(_columnIndexOfBackgroundBehindUrl)
          }
          val _tmpBackgroundBehindPath: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindPath)) {
            _tmpBackgroundBehindPath = null
          } else {
            _tmpBackgroundBehindPath = _stmt.getText(_columnIndexOfBackgroundBehindPath)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsPreview: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPreview).toInt()
          _tmpIsPreview = _tmp_1 != 0
          // A NULL in any of the seventeen required text columns throws here, even though the row
          // matched the filter.
          _result =
              MyZipTable(_tmpId,_tmpFolder!!,_tmpRemoteId!!,_tmpThumbUrl!!,_tmpThumbPath!!,_tmpBackgroundId!!,_tmpBackgroundUrl!!,_tmpBackgroundPath!!,_tmpZipRowId!!,_tmpZipRowUrl!!,_tmpZipRowItemPath!!,_tmpZipRowBotLeftPath!!,_tmpZipRowBotRightPath!!,_tmpZipLockId!!,_tmpZipLockUrl!!,_tmpZipLockPath!!,_tmpZipBorderHex!!,_tmpZipSoundId,_tmpZipSoundName,_tmpZipSoundUrl,_tmpZipSoundPath,_tmpBackgroundBehindId,_tmpBackgroundBehindUrl,_tmpBackgroundBehindPath,_tmpIsActive,_tmpIsPreview)
        } else {
          // No row has isActive = 1, including the case of an empty table.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a single row by its id. An id that no row has returns null rather than throwing.
   */
  public override suspend fun getById(id: Int): MyZipTable? {
    val _sql: String = "SELECT * FROM MyZipTable WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // _argIndex is the 1-based position of the query's only ?. The Int id widens to Long for
        // binding without loss.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFolder: Int = getColumnIndexOrThrow(_stmt, "folder")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfThumbUrl: Int = getColumnIndexOrThrow(_stmt, "thumbUrl")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _columnIndexOfBackgroundId: Int = getColumnIndexOrThrow(_stmt, "backgroundId")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfBackgroundPath: Int = getColumnIndexOrThrow(_stmt, "backgroundPath")
        val _columnIndexOfZipRowId: Int = getColumnIndexOrThrow(_stmt, "zipRowId")
        val _columnIndexOfZipRowUrl: Int = getColumnIndexOrThrow(_stmt, "zipRowUrl")
        val _columnIndexOfZipRowItemPath: Int = getColumnIndexOrThrow(_stmt, "zipRowItemPath")
        val _columnIndexOfZipRowBotLeftPath: Int = getColumnIndexOrThrow(_stmt, "zipRowBotLeftPath")
        val _columnIndexOfZipRowBotRightPath: Int = getColumnIndexOrThrow(_stmt, "zipRowBotRightPath")
        val _columnIndexOfZipLockId: Int = getColumnIndexOrThrow(_stmt, "zipLockId")
        val _columnIndexOfZipLockUrl: Int = getColumnIndexOrThrow(_stmt, "zipLockUrl")
        val _columnIndexOfZipLockPath: Int = getColumnIndexOrThrow(_stmt, "zipLockPath")
        val _columnIndexOfZipBorderHex: Int = getColumnIndexOrThrow(_stmt, "zipBorderHex")
        val _columnIndexOfZipSoundId: Int = getColumnIndexOrThrow(_stmt, "zipSoundId")
        val _columnIndexOfZipSoundName: Int = getColumnIndexOrThrow(_stmt, "zipSoundName")
        val _columnIndexOfZipSoundUrl: Int = getColumnIndexOrThrow(_stmt, "zipSoundUrl")
        val _columnIndexOfZipSoundPath: Int = getColumnIndexOrThrow(_stmt, "zipSoundPath")
        val _columnIndexOfBackgroundBehindId: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindId")
        val _columnIndexOfBackgroundBehindUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindUrl")
        val _columnIndexOfBackgroundBehindPath: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindPath")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfIsPreview: Int = getColumnIndexOrThrow(_stmt, "isPreview")
        // As in the other single-row readers, one step decides between an entity and null.
        val _result: MyZipTable?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFolder: String?
          if (_stmt.isNull(_columnIndexOfFolder)) {
            _tmpFolder = null
          } else {
            _tmpFolder = _stmt.getText(_columnIndexOfFolder)
          }
          val _tmpRemoteId: String?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          }
          val _tmpThumbUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbUrl)) {
            _tmpThumbUrl = null
          } else {
            _tmpThumbUrl = _stmt.getText(_columnIndexOfThumbUrl)
          }
          val _tmpThumbPath: String?
          if (_stmt.isNull(_columnIndexOfThumbPath)) {
            _tmpThumbPath = null
          } else {
            _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          }
          val _tmpBackgroundId: String?
          if (_stmt.isNull(_columnIndexOfBackgroundId)) {
            _tmpBackgroundId = null
          } else {
            _tmpBackgroundId = _stmt.getText(_columnIndexOfBackgroundId)
          }
          val _tmpBackgroundUrl: String?
          if (_stmt.isNull(_columnIndexOfBackgroundUrl)) {
            _tmpBackgroundUrl = null
          } else {
            _tmpBackgroundUrl = _stmt.getText(_columnIndexOfBackgroundUrl)
          }
          val _tmpBackgroundPath: String?
          if (_stmt.isNull(_columnIndexOfBackgroundPath)) {
            _tmpBackgroundPath = null
          } else {
            _tmpBackgroundPath = _stmt.getText(_columnIndexOfBackgroundPath)
          }
          val _tmpZipRowId: String?
          if (_stmt.isNull(_columnIndexOfZipRowId)) {
            _tmpZipRowId = null
          } else {
            _tmpZipRowId = _stmt.getText(_columnIndexOfZipRowId)
          }
          val _tmpZipRowUrl: String?
          if (_stmt.isNull(_columnIndexOfZipRowUrl)) {
            _tmpZipRowUrl = null
          } else {
            _tmpZipRowUrl = _stmt.getText(_columnIndexOfZipRowUrl)
          }
          val _tmpZipRowItemPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowItemPath)) {
            _tmpZipRowItemPath = null
          } else {
            _tmpZipRowItemPath = _stmt.getText(_columnIndexOfZipRowItemPath)
          }
          val _tmpZipRowBotLeftPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowBotLeftPath)) {
            _tmpZipRowBotLeftPath = null
          } else {
            _tmpZipRowBotLeftPath = _stmt.getText(_columnIndexOfZipRowBotLeftPath)
          }
          val _tmpZipRowBotRightPath: String?
          if (_stmt.isNull(_columnIndexOfZipRowBotRightPath)) {
            _tmpZipRowBotRightPath = null
          } else {
            _tmpZipRowBotRightPath = _stmt.getText(_columnIndexOfZipRowBotRightPath)
          }
          val _tmpZipLockId: String?
          if (_stmt.isNull(_columnIndexOfZipLockId)) {
            _tmpZipLockId = null
          } else {
            _tmpZipLockId = _stmt.getText(_columnIndexOfZipLockId)
          }
          val _tmpZipLockUrl: String?
          if (_stmt.isNull(_columnIndexOfZipLockUrl)) {
            _tmpZipLockUrl = null
          } else {
            _tmpZipLockUrl = _stmt.getText(_columnIndexOfZipLockUrl)
          }
          val _tmpZipLockPath: String?
          if (_stmt.isNull(_columnIndexOfZipLockPath)) {
            _tmpZipLockPath = null
          } else {
            _tmpZipLockPath = _stmt.getText(_columnIndexOfZipLockPath)
          }
          val _tmpZipBorderHex: String?
          if (_stmt.isNull(_columnIndexOfZipBorderHex)) {
            _tmpZipBorderHex = null
          } else {
            _tmpZipBorderHex = _stmt.getText(_columnIndexOfZipBorderHex)
          }
          val _tmpZipSoundId: String?
          if (_stmt.isNull(_columnIndexOfZipSoundId)) {
            _tmpZipSoundId = null
          } else {
            _tmpZipSoundId = _stmt.getText(_columnIndexOfZipSoundId)
          }
          val _tmpZipSoundName: String?
          if (_stmt.isNull(_columnIndexOfZipSoundName)) {
            _tmpZipSoundName = null
          } else {
            _tmpZipSoundName = _stmt.getText(_columnIndexOfZipSoundName)
          }
          val _tmpZipSoundUrl: String?
          if (_stmt.isNull(_columnIndexOfZipSoundUrl)) {
            _tmpZipSoundUrl = null
          } else {
            _tmpZipSoundUrl = _stmt.getText(_columnIndexOfZipSoundUrl)
          }
          val _tmpZipSoundPath: String?
          if (_stmt.isNull(_columnIndexOfZipSoundPath)) {
            _tmpZipSoundPath = null
          } else {
            _tmpZipSoundPath = _stmt.getText(_columnIndexOfZipSoundPath)
          }
          val _tmpBackgroundBehindId: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindId)) {
            _tmpBackgroundBehindId = null
          } else {
            _tmpBackgroundBehindId = _stmt.getText(_columnIndexOfBackgroundBehindId)
          }
          val _tmpBackgroundBehindUrl: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindUrl)) {
            _tmpBackgroundBehindUrl = null
          } else {
            _tmpBackgroundBehindUrl = _stmt.getText(_columnIndexOfBackgroundBehindUrl)
          }
          val _tmpBackgroundBehindPath: String?
          if (_stmt.isNull(_columnIndexOfBackgroundBehindPath)) {
            _tmpBackgroundBehindPath = null
          } else {
            _tmpBackgroundBehindPath = _stmt.getText(_columnIndexOfBackgroundBehindPath)
          }
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsPreview: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPreview).toInt()
          _tmpIsPreview = _tmp_1 != 0
          // Same non-null rule for folder through zipBorderHex; the nullable sound and
          // background-behind values may be null.
          _result =
              MyZipTable(_tmpId,_tmpFolder!!,_tmpRemoteId!!,_tmpThumbUrl!!,_tmpThumbPath!!,_tmpBackgroundId!!,_tmpBackgroundUrl!!,_tmpBackgroundPath!!,_tmpZipRowId!!,_tmpZipRowUrl!!,_tmpZipRowItemPath!!,_tmpZipRowBotLeftPath!!,_tmpZipRowBotRightPath!!,_tmpZipLockId!!,_tmpZipLockUrl!!,_tmpZipLockPath!!,_tmpZipBorderHex!!,_tmpZipSoundId,_tmpZipSoundName,_tmpZipSoundUrl,_tmpZipSoundPath,_tmpBackgroundBehindId,_tmpBackgroundBehindUrl,_tmpBackgroundBehindPath,_tmpIsActive,_tmpIsPreview)
        } else {
          // No row has this id.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets isActive to 0 on every row in one statement, whether the row was active or not. Rows that
   * already hold 0 are rewritten with the same value. It runs on a writable connection inside a
   * transaction. Afterwards, getActiveItem returns null until some row is written with isActive
   * true.
   */
  public override suspend fun deactivateActiveItems(): Unit {
    val _sql: String = "UPDATE MyZipTable SET isActive = 0"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the UPDATE. It returns no rows, so the Boolean result of step is
        // not used.
        _stmt.step()
      } finally {
        // The statement is closed even if the update throws, so the connection is not left holding
        // it.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this id, if there is one. An id with no matching row deletes nothing and
   * raises no error. It runs writable inside a transaction.
   */
  public override suspend fun deleteById(zipId: Int): Unit {
    val _sql: String = "DELETE FROM MyZipTable WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int id widens to Long. The single step then runs the DELETE, whose result has no
        // rows.
        _stmt.bindLong(_argIndex, zipId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All rows, the active one first, then the highest id first. Blocking, so it is read off the
   * main thread.
   */
  public override val allLocalFiles: List<MyZipTable>
    get() {
      // The CASE maps isActive = 1 to 0 and every other value to 1, so that key is sorted first
      // and id descending second. For example, rows with ids 2 (active), 5 and 3 come back as 2,
      // 5, 3. The newlines and spaces around the query are plain whitespace to SQLite.
      val _sql: String = "\n    SELECT * FROM MyZipTable\n    ORDER BY CASE WHEN isActive = 1 THEN 0 ELSE 1 END, id DESC\n    "
      // performBlocking with read-only true and no transaction. Because this is a property getter,
      // the query runs again on every read of allLocalFiles and no result is kept between reads.
      return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
        // Column positions are resolved by name before stepping, as in the suspend readers, and a
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFolder: Int = getColumnIndexOrThrow(_stmt, "folder")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfThumbUrl: Int = getColumnIndexOrThrow(_stmt, "thumbUrl")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _columnIndexOfBackgroundId: Int = getColumnIndexOrThrow(_stmt, "backgroundId")
        val _columnIndexOfBackgroundUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundUrl")
        val _columnIndexOfBackgroundPath: Int = getColumnIndexOrThrow(_stmt, "backgroundPath")
        val _columnIndexOfZipRowId: Int = getColumnIndexOrThrow(_stmt, "zipRowId")
        val _columnIndexOfZipRowUrl: Int = getColumnIndexOrThrow(_stmt, "zipRowUrl")
        val _columnIndexOfZipRowItemPath: Int = getColumnIndexOrThrow(_stmt, "zipRowItemPath")
        val _columnIndexOfZipRowBotLeftPath: Int = getColumnIndexOrThrow(_stmt, "zipRowBotLeftPath")
        val _columnIndexOfZipRowBotRightPath: Int = getColumnIndexOrThrow(_stmt, "zipRowBotRightPath")
        val _columnIndexOfZipLockId: Int = getColumnIndexOrThrow(_stmt, "zipLockId")
        val _columnIndexOfZipLockUrl: Int = getColumnIndexOrThrow(_stmt, "zipLockUrl")
        val _columnIndexOfZipLockPath: Int = getColumnIndexOrThrow(_stmt, "zipLockPath")
        val _columnIndexOfZipBorderHex: Int = getColumnIndexOrThrow(_stmt, "zipBorderHex")
        val _columnIndexOfZipSoundId: Int = getColumnIndexOrThrow(_stmt, "zipSoundId")
        val _columnIndexOfZipSoundName: Int = getColumnIndexOrThrow(_stmt, "zipSoundName")
        val _columnIndexOfZipSoundUrl: Int = getColumnIndexOrThrow(_stmt, "zipSoundUrl")
        val _columnIndexOfZipSoundPath: Int = getColumnIndexOrThrow(_stmt, "zipSoundPath")
        val _columnIndexOfBackgroundBehindId: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindId")
        val _columnIndexOfBackgroundBehindUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindUrl")
        val _columnIndexOfBackgroundBehindPath: Int = getColumnIndexOrThrow(_stmt, "backgroundBehindPath")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfIsPreview: Int = getColumnIndexOrThrow(_stmt, "isPreview")
          // The list keeps the order of the CASE-then-id sort, and an empty table yields an empty
          // list.
          val _result: MutableList<MyZipTable> = mutableListOf()
          while (_stmt.step()) {
            // Each entity is built in one expression. Only the seven text columns from zipSoundId
            // through backgroundBehindPath are checked with isNull; the seventeen from folder
            // through zipBorderHex go straight from getText into the constructor. The two flags
            // use the same nonzero test as the suspend readers, so a stored 0 reads as false and
            // any other value as true.
            val _item: MyZipTable = MyZipTable(_stmt.getLong(_columnIndexOfId).toInt(), _stmt.getText(_columnIndexOfFolder), _stmt.getText(_columnIndexOfRemoteId), _stmt.getText(_columnIndexOfThumbUrl), _stmt.getText(_columnIndexOfThumbPath), _stmt.getText(_columnIndexOfBackgroundId), _stmt.getText(_columnIndexOfBackgroundUrl), _stmt.getText(_columnIndexOfBackgroundPath), _stmt.getText(_columnIndexOfZipRowId), _stmt.getText(_columnIndexOfZipRowUrl), _stmt.getText(_columnIndexOfZipRowItemPath), _stmt.getText(_columnIndexOfZipRowBotLeftPath), _stmt.getText(_columnIndexOfZipRowBotRightPath), _stmt.getText(_columnIndexOfZipLockId), _stmt.getText(_columnIndexOfZipLockUrl), _stmt.getText(_columnIndexOfZipLockPath), _stmt.getText(_columnIndexOfZipBorderHex), if (_stmt.isNull(_columnIndexOfZipSoundId)) null else _stmt.getText(_columnIndexOfZipSoundId), if (_stmt.isNull(_columnIndexOfZipSoundName)) null else _stmt.getText(_columnIndexOfZipSoundName), if (_stmt.isNull(_columnIndexOfZipSoundUrl)) null else _stmt.getText(_columnIndexOfZipSoundUrl), if (_stmt.isNull(_columnIndexOfZipSoundPath)) null else _stmt.getText(_columnIndexOfZipSoundPath), if (_stmt.isNull(_columnIndexOfBackgroundBehindId)) null else _stmt.getText(_columnIndexOfBackgroundBehindId), if (_stmt.isNull(_columnIndexOfBackgroundBehindUrl)) null else _stmt.getText(_columnIndexOfBackgroundBehindUrl), if (_stmt.isNull(_columnIndexOfBackgroundBehindPath)) null else _stmt.getText(_columnIndexOfBackgroundBehindPath), _stmt.getLong(_columnIndexOfIsActive).toInt() != 0, _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

  /**
   * Runs the deactivation and the insert of activate as one transaction.
   */
  public override suspend fun activate(table: MyZipTable): Long = performInTransactionSuspending(__db) {
    // Whatever the superclass activate does runs on the connection of the transaction opened by
    // performInTransactionSuspending, and its Long result is returned unchanged. If it throws, the
    // writes it made are rolled back together, so no partial state such as cleared flags without a
    // new row is left behind.
    super.activate(table)
  }

  /**
   * Runs the superclass deleteList inside one transaction. Its deletions either commit together
   * or, if anything throws, none of them remain.
   */
  public override suspend fun deleteList(ids: List<Int>): Unit = performInTransactionSuspending(__db) {
    super.deleteList(ids)
  }
}
