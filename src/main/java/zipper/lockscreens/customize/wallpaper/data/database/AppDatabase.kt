/*
 * Declares the Room database behind the app: three tables, each with one DAO, at schema version 2.
 * An existing version 1 file only opens after a migration adds the reward and wallpaper tables.
 * exportSchema is false, so no schema file is written.
 */
package zipper.lockscreens.customize.wallpaper.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import zipper.lockscreens.customize.wallpaper.data.database.dao.MyZipDao
import zipper.lockscreens.customize.wallpaper.data.database.dao.RewardDao
import zipper.lockscreens.customize.wallpaper.data.database.dao.WallpaperDao
import zipper.lockscreens.customize.wallpaper.data.database.table.MyZipTable
import zipper.lockscreens.customize.wallpaper.data.database.table.RewardTable
import zipper.lockscreens.customize.wallpaper.data.database.table.WallpaperTable

@Database(
    entities = [MyZipTable::class, RewardTable::class, WallpaperTable::class],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun myZipDao(): MyZipDao

    abstract fun rewardDao(): RewardDao

    abstract fun wallpaperDao(): WallpaperDao
}
