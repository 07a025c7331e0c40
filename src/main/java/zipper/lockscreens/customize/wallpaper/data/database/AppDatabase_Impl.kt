/*
 * Opens and checks the SQLite schema behind AppDatabase. A fresh file gets its three tables from
 * the CREATE constants, and room_master_table records IDENTITY_HASH. After tables are created or
 * migrated, onValidateSchema compares every column of the three tables with the live file and
 * rejects the file at the first mismatch. onOpen starts the invalidation tracker over the same
 * three table names that clearAllTables empties. DAO instances are built on first request and then
 * kept for the life of this database object.
 */
package zipper.lockscreens.customize.wallpaper.`data`.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.Lazy
import kotlin.reflect.KClass
import zipper.lockscreens.customize.wallpaper.`data`.database.dao.MyZipDao
import zipper.lockscreens.customize.wallpaper.`data`.database.dao.MyZipDao_Impl
import zipper.lockscreens.customize.wallpaper.`data`.database.dao.RewardDao
import zipper.lockscreens.customize.wallpaper.`data`.database.dao.RewardDao_Impl
import zipper.lockscreens.customize.wallpaper.`data`.database.dao.WallpaperDao
import zipper.lockscreens.customize.wallpaper.`data`.database.dao.WallpaperDao_Impl

/**
 * What Room writes for AppDatabase: Room.databaseBuilder finds this class by name. It creates and
 * checks the three tables and hands out one instance of each DAO.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on the first call to its accessor, and that same instance is returned
   * afterwards. The default synchronized lazy makes two threads asking at once still share one
   * instance.
   */
  private val _myZipDao: Lazy<MyZipDao> = lazy {
    MyZipDao_Impl(this)
  }

  private val _rewardDao: Lazy<RewardDao> = lazy {
    RewardDao_Impl(this)
  }

  private val _wallpaperDao: Lazy<WallpaperDao> = lazy {
    WallpaperDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 2 is the schema version. The same hash is passed as both the identity hash and the legacy
    // hash, so Room refuses to open a file whose stored hash holds a different value.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(CREATE_MY_ZIP_TABLE)
        connection.execSQL(CREATE_REWARD_TABLE)
        connection.execSQL(CREATE_WALLPAPER_TABLE)
        // The master row records which schema this file was built for. INSERT OR REPLACE on a
        // fixed id keeps exactly one such row, even when the tables are built again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      // room_master_table is left in place here, because createAllTables overwrites its row when
      // the tables are rebuilt.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `MyZipTable`")
        connection.execSQL("DROP TABLE IF EXISTS `RewardTable`")
        connection.execSQL("DROP TABLE IF EXISTS `WallpaperTable`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Ties the invalidation tracker to this connection, so observers of the three tracked tables
      // learn of later writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes any FTS sync triggers before migrations run. No table here is declared as FTS.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and compares it with what read() finds in the
      // file. Column arguments are name, SQL type, not-null flag, primary-key position (0 when the
      // column is not part of the key), default value and origin. For example, zipSoundId is
      // nullable TEXT and not a key, which matches `zipSoundId` TEXT in CREATE_MY_ZIP_TABLE. A
      // file where it was created NOT NULL fails equals and is rejected.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsMyZipTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMyZipTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("folder", TableInfo.Column("folder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("remoteId", TableInfo.Column("remoteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("thumbUrl", TableInfo.Column("thumbUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("thumbPath", TableInfo.Column("thumbPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("backgroundId", TableInfo.Column("backgroundId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("backgroundUrl", TableInfo.Column("backgroundUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("backgroundPath", TableInfo.Column("backgroundPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipRowId", TableInfo.Column("zipRowId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipRowUrl", TableInfo.Column("zipRowUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipRowItemPath", TableInfo.Column("zipRowItemPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipRowBotLeftPath", TableInfo.Column("zipRowBotLeftPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipRowBotRightPath", TableInfo.Column("zipRowBotRightPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipLockId", TableInfo.Column("zipLockId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipLockUrl", TableInfo.Column("zipLockUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipLockPath", TableInfo.Column("zipLockPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipBorderHex", TableInfo.Column("zipBorderHex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipSoundId", TableInfo.Column("zipSoundId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipSoundName", TableInfo.Column("zipSoundName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipSoundUrl", TableInfo.Column("zipSoundUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("zipSoundPath", TableInfo.Column("zipSoundPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("backgroundBehindId", TableInfo.Column("backgroundBehindId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("backgroundBehindUrl", TableInfo.Column("backgroundBehindUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("backgroundBehindPath", TableInfo.Column("backgroundBehindPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The Boolean flags are stored as INTEGER 0 or 1, which is why MyZipDao queries compare
        // isActive with 1.
        _columnsMyZipTable.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyZipTable.put("isPreview", TableInfo.Column("isPreview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoMyZipTable: TableInfo = TableInfo("MyZipTable", _columnsMyZipTable, mutableSetOf(), mutableSetOf())
        val _existingMyZipTable: TableInfo = read(connection, "MyZipTable")
        // Tables are checked in the order MyZipTable, RewardTable, WallpaperTable, and the first
        // mismatch returns at once. The message therefore names only that table, followed by its
        // expected and found layouts.
        if (!_infoMyZipTable.equals(_existingMyZipTable)) {
          return RoomOpenDelegate.ValidationResult(false, """MyZipTable(zipper.lockscreens.customize.wallpaper.data.database.table.MyZipTable).
            | Expected:
            |""".trimMargin() + _infoMyZipTable + """
            | Found:
            |""".trimMargin() + _existingMyZipTable)
        }
        val _columnsRewardTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRewardTable.put("itemId", TableInfo.Column("itemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardTable.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // In RewardTable, only id, the primary key, is NOT NULL; itemId and type may be null.
        _columnsRewardTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoRewardTable: TableInfo = TableInfo("RewardTable", _columnsRewardTable, mutableSetOf(), mutableSetOf())
        val _existingRewardTable: TableInfo = read(connection, "RewardTable")
        if (!_infoRewardTable.equals(_existingRewardTable)) {
          return RoomOpenDelegate.ValidationResult(false, """RewardTable(zipper.lockscreens.customize.wallpaper.data.database.table.RewardTable).
            | Expected:
            |""".trimMargin() + _infoRewardTable + """
            | Found:
            |""".trimMargin() + _existingRewardTable)
        }
        val _columnsWallpaperTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWallpaperTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWallpaperTable.put("wallpaperId", TableInfo.Column("wallpaperId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWallpaperTable.put("localPath", TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoWallpaperTable: TableInfo = TableInfo("WallpaperTable", _columnsWallpaperTable, mutableSetOf(), mutableSetOf())
        val _existingWallpaperTable: TableInfo = read(connection, "WallpaperTable")
        if (!_infoWallpaperTable.equals(_existingWallpaperTable)) {
          return RoomOpenDelegate.ValidationResult(false, """WallpaperTable(zipper.lockscreens.customize.wallpaper.data.database.table.WallpaperTable).
            | Expected:
            |""".trimMargin() + _infoWallpaperTable + """
            | Found:
            |""".trimMargin() + _existingWallpaperTable)
        }
        // Reached only when all three tables match exactly.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The maps of shadow tables and views are empty because no table is FTS and no view exists.
   * Writes to any of the three listed tables notify observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyZipTable", "RewardTable", "WallpaperTable")
  }

  /**
   * false tells Room there are no foreign keys to handle; the TableInfo foreign-key sets above are
   * all empty.
   */
  public override fun clearAllTables() {
    super.performClear(false, "MyZipTable", "RewardTable", "WallpaperTable")
  }

  /**
   * Each DAO is registered with an empty list, so the builder needs no type converter for any of
   * them.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MyZipDao::class, emptyList())
    _typeConvertersMap.put(RewardDao::class, emptyList())
    _typeConvertersMap.put(WallpaperDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migrations, so an upgrade from version 1 finds a path only if a manual
   * Migration, such as migration1To2 in StorageRoom, is given to the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun myZipDao(): MyZipDao = _myZipDao.value

  public override fun rewardDao(): RewardDao = _rewardDao.value

  public override fun wallpaperDao(): WallpaperDao = _wallpaperDao.value

  public companion object {
    /**
     * Written into room_master_table when the tables are created, and compared with the stored
     * value on later opens.
     */
    private const val IDENTITY_HASH: String = "a4ab916156cfd1e041ba26dc7ec377f4"

    /**
     * The sound and background-behind columns are the only nullable ones, matching the values that
     * MyZipModel.toTable copies through ?. from optional theme parts.
     */
    public const val CREATE_MY_ZIP_TABLE: String = "CREATE TABLE IF NOT EXISTS `MyZipTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folder` TEXT NOT NULL, `remoteId` TEXT NOT NULL, `thumbUrl` TEXT NOT NULL, `thumbPath` TEXT NOT NULL, `backgroundId` TEXT NOT NULL, `backgroundUrl` TEXT NOT NULL, `backgroundPath` TEXT NOT NULL, `zipRowId` TEXT NOT NULL, `zipRowUrl` TEXT NOT NULL, `zipRowItemPath` TEXT NOT NULL, `zipRowBotLeftPath` TEXT NOT NULL, `zipRowBotRightPath` TEXT NOT NULL, `zipLockId` TEXT NOT NULL, `zipLockUrl` TEXT NOT NULL, `zipLockPath` TEXT NOT NULL, `zipBorderHex` TEXT NOT NULL, `zipSoundId` TEXT, `zipSoundName` TEXT, `zipSoundUrl` TEXT, `zipSoundPath` TEXT, `backgroundBehindId` TEXT, `backgroundBehindUrl` TEXT, `backgroundBehindPath` TEXT, `isActive` INTEGER NOT NULL, `isPreview` INTEGER NOT NULL)"

    /**
     * Public, so that StorageRoom's migration from version 1 runs this exact statement and leaves
     * a table that onValidateSchema accepts. IF NOT EXISTS skips creation when the table is
     * already there.
     */
    public const val CREATE_REWARD_TABLE: String = "CREATE TABLE IF NOT EXISTS `RewardTable` (`itemId` TEXT, `type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

    /**
     * With AUTOINCREMENT, a NULL id gets a key larger than any ever used in this table, so ids of
     * deleted rows are not handed out again.
     */
    public const val CREATE_WALLPAPER_TABLE: String = "CREATE TABLE IF NOT EXISTS `WallpaperTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallpaperId` TEXT, `localPath` TEXT)"
  }
}
