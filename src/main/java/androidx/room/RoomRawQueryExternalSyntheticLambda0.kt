/*
 * Holds a function and an id: id 0 passes a SQLiteStatement and the function to a RoomRawQuery
 * helper and returns its result, and any other id calls the function on a View and returns Unit.
 */
package androidx.room

import android.view.View
import androidx.sqlite.SQLiteStatement

class `RoomRawQuery$$ExternalSyntheticLambda0`(function: (Any?) -> Any?, i: Int) : (Any?) -> Any? {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    val `$r8$classId`: Int = i

    @JvmField
    val `f$0`: (Any?) -> Any? = function

    override fun invoke(o: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> RoomRawQuery.`$r8$lambda$hemBSnbnZseiHQiP_k8qIlrypn4`(`f$0`, o as SQLiteStatement)
            else -> {
                val view = o as View
                `f$0`.invoke(view)
                Unit
            }
        }
    }
}
