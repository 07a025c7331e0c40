/*
 * Room entity recording a reward as an item id and a type string.
 */
package zipper.lockscreens.customize.wallpaper.data.database.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "RewardTable")
class RewardTable(
    @ColumnInfo(name = "itemId")
    val itemID: String? = "",
    @ColumnInfo(name = "type")
    val type: String? = ""
) {
    /**
     * Declared outside the constructor, so Room assigns it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

}
