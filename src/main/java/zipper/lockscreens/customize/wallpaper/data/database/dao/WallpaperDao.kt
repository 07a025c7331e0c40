/*
 * Keeps the local path of each downloaded wallpaper, looked up by wallpaperId. insert with REPLACE
 * overwrites any row of the same id and returns the row id.
 */
package zipper.lockscreens.customize.wallpaper.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import zipper.lockscreens.customize.wallpaper.data.database.table.WallpaperTable

@Dao
interface WallpaperDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(wallpaper: WallpaperTable): Long

    @Query("SELECT * FROM WallpaperTable WHERE wallpaperId = :wallpaperId LIMIT 1")
    suspend fun getByWallpaperId(wallpaperId: String): WallpaperTable?
}
