/*
 * Stores reward records and finds one by item id and type together. getReward returns the first
 * match or null, and insert with REPLACE overwrites any row with the same id.
 */
package zipper.lockscreens.customize.wallpaper.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import zipper.lockscreens.customize.wallpaper.data.database.table.RewardTable

@Dao
interface RewardDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reward: RewardTable): Long

    @Query("SELECT * FROM RewardTable WHERE itemId = :itemId AND type = :type LIMIT 1")
    suspend fun getReward(itemId: String, type: String): RewardTable?
}
