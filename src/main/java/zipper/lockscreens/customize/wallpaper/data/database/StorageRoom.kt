package zipper.lockscreens.customize.wallpaper.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Database module of the graph; the component builds AppDatabase with these migrations.
 */
@Module
@InstallIn(SingletonComponent::class)
class StorageRoom {
    /**
     * Version 2 added the reward and downloaded-wallpaper tables next to MyZipTable.
     */
    val migration1To2: Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(AppDatabase_Impl.CREATE_REWARD_TABLE)
            db.execSQL(AppDatabase_Impl.CREATE_WALLPAPER_TABLE)
        }
    }
}
