/*
 * Room entity mapping a wallpaper id to a local file path.
 */
package zipper.lockscreens.customize.wallpaper.data.database.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0, so Room generates the key, and both strings default to empty.
 */
@Entity(tableName = "WallpaperTable")
class WallpaperTable(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,

    @ColumnInfo(name = "wallpaperId")
    val wallpaperId: String? = "",

    @ColumnInfo(name = "localPath")
    val localPath: String? = ""
)
