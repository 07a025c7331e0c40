/*
 * Wraps one SQLite update as a function object: invoking it with a database runs update with the
 * stored table, conflict algorithm, values and where clause, and returns the number of rows
 * affected.
 */
package zipper.lockscreens.customize.wallpaper.ads.nativead

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase

internal class DatabaseUpdateAction(
    private val table: String,
    private val conflictAlgorithm: Int,
    private val values: ContentValues,
    private val whereClause: String,
    private val whereArgs: Array<Any?>,
): Function1<SupportSQLiteDatabase, Any?> {
    override fun invoke(db: SupportSQLiteDatabase): Any? {
        return db.update(
            table,
            conflictAlgorithm,
            values,
            whereClause,
            whereArgs,
        )
    }
}
