/*
 * Maps an integer id, fixed at construction, to one of 26 single-argument actions that invoke
 * runs. Each branch casts the argument to the type it needs. Branches 0 to 2 and 13 to 15 work
 * with SQLite statements or connections, and 13 to 15 read or update MyZipTable. Branches 5 and 6
 * look up serializers for a KClass. Branch 19 takes a Boolean and schedules startup work, and the
 * exception branches log and report failures. The other branches post UI events or do nothing. An
 * instance keeps only its id, so calls share no state, and ids outside 0 to 25 return Unit.
 */
package androidx.room

import android.view.MotionEvent
import androidx.room.util.getColumnIndexOrThrow
import androidx.savedstate.serialization.`$r8$lambda$orfFsZZdVWSKUh60gLG7SsK1BYg`
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.WorkManager
import androidx.work.impl.utils.PreferenceUtils
import com.applovin.impl.`a3$$ExternalSyntheticLambda0`
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.handleException
import zipper.lockscreens.customize.wallpaper.common.utils.logException
import zipper.lockscreens.customize.wallpaper.common.utils.reportException
import zipper.lockscreens.customize.wallpaper.data.database.table.MyZipTable
import zipper.lockscreens.customize.wallpaper.notification.NotificationManager
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.IntroFragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro7AskAgeFragment
import zipper.lockscreens.customize.wallpaper.ui.rate.RatingManager

// Selects which of the merged lambda bodies this instance runs.
class `RoomRawQuery$$ExternalSyntheticLambda1`(@JvmField val `$r8$classId`: Int) : (Any?) -> Any? {

    /**
     * Creates the instance that runs branch 25, which only writes a debug log that the review flow
     * succeeded.
     */
    constructor(manager: RatingManager) : this(25)

    /**
     * The argument is cast without a check, so an argument of the wrong type throws
     * ClassCastException; no branch catches it, so the exception reaches the caller.
     */
    override fun invoke(o: Any?): Any? {
        return when (`$r8$classId`) {
            // Branches 0 to 2 pass the statement to helpers elsewhere and return their results
            // unchanged.
            0 -> RoomRawQuery.`$r8$lambda$B7f9pHNjNuR01XPYf17qe3_DNFI`(o as SQLiteStatement)
            1 -> `$r8$lambda$VVj_enrVNhrquoXbSKTrpTfnIsI`(o as SQLiteStatement)
            2 -> TriggerBasedInvalidationTracker.`$r8$lambda$NRZHa3RQXpIcgcxW1BMkNDbO3A8`(o as SQLiteStatement)
            // Only the List type is checked at runtime; its element type is not.
            3 -> `$r8$lambda$orfFsZZdVWSKUh60gLG7SsK1BYg`(o as List<Nothing>)
            // Expects a boxed Long, so a boxed Int fails this cast.
            4 -> PreferenceUtils.`$r8$lambda$mwiT7N__L1_iKVOnpsJy6I3K4g0`(o as Long)
            5 -> {
                val kc = o as KClass<Any>
                // Asks for a generated serializer first. For example, an interface type with none
                // falls back to a PolymorphicSerializer, and a plain class with none yields null.
                val serializer = kc.serializerOrNull()
                // The elvis operator keeps a found serializer, and isInterface is consulted only
                // when the lookup returned null.
                serializer ?: if (kc.isInterface()) PolymorphicSerializer(kc) else null
            }
            6 -> {
                val kc = o as KClass<Any>
                // Same lookup and interface fallback as branch 5, done step by step so the result
                // can be wrapped below.
                var serializer: KSerializer<Any>? = kc.serializerOrNull()
                if (serializer == null) {
                    if (kc.isInterface()) {
                        serializer = PolymorphicSerializer(kc)
                    } else {
                        serializer = null
                    }
                }
                // A found serializer is wrapped so it also accepts null values; a failed lookup is
                // not wrapped and stays null.
                if (serializer != null) serializer.nullable else null
            }
            // Branches 7 and 8 ignore the argument and return Unit.
            7 -> Unit
            8 -> Unit
            9 -> {
                val e = o as Exception
                e.printStackTrace()
                // If the exception has no message, the concatenation appends the text null to the
                // prefix, so a label is still recorded.
                CrashlyticsHelper.recordException("BannerAdsManager:" + e.message, e)
                Unit
            }
            // Branches 10 to 12 pass the exception to shared helpers and return whatever those
            // helpers return.
            10 -> logException(o as Exception)
            11 -> reportException(o as Exception)
            12 -> handleException(o as Exception)
            13 -> {
                // Loads every MyZipTable row into a list. The caller supplies the open connection,
                // and this branch closes only the statement it prepared.
                val _connection = o as SQLiteConnection
                // The CASE maps isActive = 1 to 0, so active rows sort first, and each group runs
                // from highest id down. For rows (1 inactive), (2 active) and (3 inactive), the
                // order is 2, 3, 1.
                val _stmt = _connection.prepare("\n    SELECT * FROM MyZipTable\n    ORDER BY CASE WHEN isActive = 1 THEN 0 ELSE 1 END, id DESC\n    ")
                try {
                    // Every column index is resolved once before stepping, so a missing column
                    // throws here, before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfFolder = getColumnIndexOrThrow(_stmt, "folder")
                    val _columnIndexOfRemoteId = getColumnIndexOrThrow(_stmt, "remoteId")
                    val _columnIndexOfThumbUrl = getColumnIndexOrThrow(_stmt, "thumbUrl")
                    val _columnIndexOfThumbPath = getColumnIndexOrThrow(_stmt, "thumbPath")
                    val _columnIndexOfBackgroundId = getColumnIndexOrThrow(_stmt, "backgroundId")
                    val _columnIndexOfBackgroundUrl = getColumnIndexOrThrow(_stmt, "backgroundUrl")
                    val _columnIndexOfBackgroundPath = getColumnIndexOrThrow(_stmt, "backgroundPath")
                    val _columnIndexOfZipRowId = getColumnIndexOrThrow(_stmt, "zipRowId")
                    val _columnIndexOfZipRowUrl = getColumnIndexOrThrow(_stmt, "zipRowUrl")
                    val _columnIndexOfZipRowItemPath = getColumnIndexOrThrow(_stmt, "zipRowItemPath")
                    val _columnIndexOfZipRowBotLeftPath = getColumnIndexOrThrow(_stmt, "zipRowBotLeftPath")
                    val _columnIndexOfZipRowBotRightPath = getColumnIndexOrThrow(_stmt, "zipRowBotRightPath")
                    val _columnIndexOfZipLockId = getColumnIndexOrThrow(_stmt, "zipLockId")
                    val _columnIndexOfZipLockUrl = getColumnIndexOrThrow(_stmt, "zipLockUrl")
                    val _columnIndexOfZipLockPath = getColumnIndexOrThrow(_stmt, "zipLockPath")
                    val _columnIndexOfZipBorderHex = getColumnIndexOrThrow(_stmt, "zipBorderHex")
                    val _columnIndexOfZipSoundId = getColumnIndexOrThrow(_stmt, "zipSoundId")
                    val _columnIndexOfZipSoundName = getColumnIndexOrThrow(_stmt, "zipSoundName")
                    val _columnIndexOfZipSoundUrl = getColumnIndexOrThrow(_stmt, "zipSoundUrl")
                    val _columnIndexOfZipSoundPath = getColumnIndexOrThrow(_stmt, "zipSoundPath")
                    val _columnIndexOfBackgroundBehindId = getColumnIndexOrThrow(_stmt, "backgroundBehindId")
                    val _columnIndexOfBackgroundBehindUrl = getColumnIndexOrThrow(_stmt, "backgroundBehindUrl")
                    val _columnIndexOfBackgroundBehindPath = getColumnIndexOrThrow(_stmt, "backgroundBehindPath")
                    val _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "isActive")
                    val _columnIndexOfIsPreview = getColumnIndexOrThrow(_stmt, "isPreview")
                    // An empty table leaves this list empty rather than null.
                    val result = ArrayList<MyZipTable>()
                    while (_stmt.step()) {
                        // Arguments follow the column order above: id read as Long and narrowed to
                        // Int, then 23 text columns that become null when the stored value is
                        // NULL, then isActive and isPreview, where any non-zero number counts as
                        // true.
                        val _item = MyZipTable(_stmt.getLong(_columnIndexOfId).toInt(), if (_stmt.isNull(_columnIndexOfFolder)) null else _stmt.getText(_columnIndexOfFolder), if (_stmt.isNull(_columnIndexOfRemoteId)) null else _stmt.getText(_columnIndexOfRemoteId), if (_stmt.isNull(_columnIndexOfThumbUrl)) null else _stmt.getText(_columnIndexOfThumbUrl), if (_stmt.isNull(_columnIndexOfThumbPath)) null else _stmt.getText(_columnIndexOfThumbPath), if (_stmt.isNull(_columnIndexOfBackgroundId)) null else _stmt.getText(_columnIndexOfBackgroundId), if (_stmt.isNull(_columnIndexOfBackgroundUrl)) null else _stmt.getText(_columnIndexOfBackgroundUrl), if (_stmt.isNull(_columnIndexOfBackgroundPath)) null else _stmt.getText(_columnIndexOfBackgroundPath), if (_stmt.isNull(_columnIndexOfZipRowId)) null else _stmt.getText(_columnIndexOfZipRowId), if (_stmt.isNull(_columnIndexOfZipRowUrl)) null else _stmt.getText(_columnIndexOfZipRowUrl), if (_stmt.isNull(_columnIndexOfZipRowItemPath)) null else _stmt.getText(_columnIndexOfZipRowItemPath), if (_stmt.isNull(_columnIndexOfZipRowBotLeftPath)) null else _stmt.getText(_columnIndexOfZipRowBotLeftPath), if (_stmt.isNull(_columnIndexOfZipRowBotRightPath)) null else _stmt.getText(_columnIndexOfZipRowBotRightPath), if (_stmt.isNull(_columnIndexOfZipLockId)) null else _stmt.getText(_columnIndexOfZipLockId), if (_stmt.isNull(_columnIndexOfZipLockUrl)) null else _stmt.getText(_columnIndexOfZipLockUrl), if (_stmt.isNull(_columnIndexOfZipLockPath)) null else _stmt.getText(_columnIndexOfZipLockPath), if (_stmt.isNull(_columnIndexOfZipBorderHex)) null else _stmt.getText(_columnIndexOfZipBorderHex), if (_stmt.isNull(_columnIndexOfZipSoundId)) null else _stmt.getText(_columnIndexOfZipSoundId), if (_stmt.isNull(_columnIndexOfZipSoundName)) null else _stmt.getText(_columnIndexOfZipSoundName), if (_stmt.isNull(_columnIndexOfZipSoundUrl)) null else _stmt.getText(_columnIndexOfZipSoundUrl), if (_stmt.isNull(_columnIndexOfZipSoundPath)) null else _stmt.getText(_columnIndexOfZipSoundPath), if (_stmt.isNull(_columnIndexOfBackgroundBehindId)) null else _stmt.getText(_columnIndexOfBackgroundBehindId), if (_stmt.isNull(_columnIndexOfBackgroundBehindUrl)) null else _stmt.getText(_columnIndexOfBackgroundBehindUrl), if (_stmt.isNull(_columnIndexOfBackgroundBehindPath)) null else _stmt.getText(_columnIndexOfBackgroundBehindPath), _stmt.getLong(_columnIndexOfIsActive).toInt() != 0, _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0)
                        result.add(_item)
                    }
                    result
                } finally {
                    // Runs even when a column lookup or row read throws, so the prepared statement
                    // is always released.
                    _stmt.close()
                }
            }
            14 -> {
                // Returns one active MyZipTable row, or null when no row is active.
                val _connection = o as SQLiteConnection
                // The query has no ORDER BY, so when several rows have isActive = 1, SQLite
                // chooses which one comes back.
                val _stmt = _connection.prepare("SELECT * FROM MyZipTable WHERE isActive = 1 LIMIT 1")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfFolder = getColumnIndexOrThrow(_stmt, "folder")
                    val _columnIndexOfRemoteId = getColumnIndexOrThrow(_stmt, "remoteId")
                    val _columnIndexOfThumbUrl = getColumnIndexOrThrow(_stmt, "thumbUrl")
                    val _columnIndexOfThumbPath = getColumnIndexOrThrow(_stmt, "thumbPath")
                    val _columnIndexOfBackgroundId = getColumnIndexOrThrow(_stmt, "backgroundId")
                    val _columnIndexOfBackgroundUrl = getColumnIndexOrThrow(_stmt, "backgroundUrl")
                    val _columnIndexOfBackgroundPath = getColumnIndexOrThrow(_stmt, "backgroundPath")
                    val _columnIndexOfZipRowId = getColumnIndexOrThrow(_stmt, "zipRowId")
                    val _columnIndexOfZipRowUrl = getColumnIndexOrThrow(_stmt, "zipRowUrl")
                    val _columnIndexOfZipRowItemPath = getColumnIndexOrThrow(_stmt, "zipRowItemPath")
                    val _columnIndexOfZipRowBotLeftPath = getColumnIndexOrThrow(_stmt, "zipRowBotLeftPath")
                    val _columnIndexOfZipRowBotRightPath = getColumnIndexOrThrow(_stmt, "zipRowBotRightPath")
                    val _columnIndexOfZipLockId = getColumnIndexOrThrow(_stmt, "zipLockId")
                    val _columnIndexOfZipLockUrl = getColumnIndexOrThrow(_stmt, "zipLockUrl")
                    val _columnIndexOfZipLockPath = getColumnIndexOrThrow(_stmt, "zipLockPath")
                    val _columnIndexOfZipBorderHex = getColumnIndexOrThrow(_stmt, "zipBorderHex")
                    val _columnIndexOfZipSoundId = getColumnIndexOrThrow(_stmt, "zipSoundId")
                    val _columnIndexOfZipSoundName = getColumnIndexOrThrow(_stmt, "zipSoundName")
                    val _columnIndexOfZipSoundUrl = getColumnIndexOrThrow(_stmt, "zipSoundUrl")
                    val _columnIndexOfZipSoundPath = getColumnIndexOrThrow(_stmt, "zipSoundPath")
                    val _columnIndexOfBackgroundBehindId = getColumnIndexOrThrow(_stmt, "backgroundBehindId")
                    val _columnIndexOfBackgroundBehindUrl = getColumnIndexOrThrow(_stmt, "backgroundBehindUrl")
                    val _columnIndexOfBackgroundBehindPath = getColumnIndexOrThrow(_stmt, "backgroundBehindPath")
                    val _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "isActive")
                    val _columnIndexOfIsPreview = getColumnIndexOrThrow(_stmt, "isPreview")
                    var _result: MyZipTable? = null
                    // Only one step is taken. If no row matches, the result stays null.
                    if (_stmt.step()) {
                        _result = MyZipTable(_stmt.getLong(_columnIndexOfId).toInt(), if (_stmt.isNull(_columnIndexOfFolder)) null else _stmt.getText(_columnIndexOfFolder), if (_stmt.isNull(_columnIndexOfRemoteId)) null else _stmt.getText(_columnIndexOfRemoteId), if (_stmt.isNull(_columnIndexOfThumbUrl)) null else _stmt.getText(_columnIndexOfThumbUrl), if (_stmt.isNull(_columnIndexOfThumbPath)) null else _stmt.getText(_columnIndexOfThumbPath), if (_stmt.isNull(_columnIndexOfBackgroundId)) null else _stmt.getText(_columnIndexOfBackgroundId), if (_stmt.isNull(_columnIndexOfBackgroundUrl)) null else _stmt.getText(_columnIndexOfBackgroundUrl), if (_stmt.isNull(_columnIndexOfBackgroundPath)) null else _stmt.getText(_columnIndexOfBackgroundPath), if (_stmt.isNull(_columnIndexOfZipRowId)) null else _stmt.getText(_columnIndexOfZipRowId), if (_stmt.isNull(_columnIndexOfZipRowUrl)) null else _stmt.getText(_columnIndexOfZipRowUrl), if (_stmt.isNull(_columnIndexOfZipRowItemPath)) null else _stmt.getText(_columnIndexOfZipRowItemPath), if (_stmt.isNull(_columnIndexOfZipRowBotLeftPath)) null else _stmt.getText(_columnIndexOfZipRowBotLeftPath), if (_stmt.isNull(_columnIndexOfZipRowBotRightPath)) null else _stmt.getText(_columnIndexOfZipRowBotRightPath), if (_stmt.isNull(_columnIndexOfZipLockId)) null else _stmt.getText(_columnIndexOfZipLockId), if (_stmt.isNull(_columnIndexOfZipLockUrl)) null else _stmt.getText(_columnIndexOfZipLockUrl), if (_stmt.isNull(_columnIndexOfZipLockPath)) null else _stmt.getText(_columnIndexOfZipLockPath), if (_stmt.isNull(_columnIndexOfZipBorderHex)) null else _stmt.getText(_columnIndexOfZipBorderHex), if (_stmt.isNull(_columnIndexOfZipSoundId)) null else _stmt.getText(_columnIndexOfZipSoundId), if (_stmt.isNull(_columnIndexOfZipSoundName)) null else _stmt.getText(_columnIndexOfZipSoundName), if (_stmt.isNull(_columnIndexOfZipSoundUrl)) null else _stmt.getText(_columnIndexOfZipSoundUrl), if (_stmt.isNull(_columnIndexOfZipSoundPath)) null else _stmt.getText(_columnIndexOfZipSoundPath), if (_stmt.isNull(_columnIndexOfBackgroundBehindId)) null else _stmt.getText(_columnIndexOfBackgroundBehindId), if (_stmt.isNull(_columnIndexOfBackgroundBehindUrl)) null else _stmt.getText(_columnIndexOfBackgroundBehindUrl), if (_stmt.isNull(_columnIndexOfBackgroundBehindPath)) null else _stmt.getText(_columnIndexOfBackgroundBehindPath), _stmt.getLong(_columnIndexOfIsActive).toInt() != 0, _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0)
                    }
                    // The row mapping matches branch 13 exactly, so a change to the MyZipTable
                    // columns must be made in both places.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            15 -> {
                // Marks every active MyZipTable row inactive, which leaves no active row until
                // another write sets one.
                val _connection = o as SQLiteConnection
                val _stmt = _connection.prepare("UPDATE MyZipTable SET isActive = 0 WHERE isActive = 1")
                try {
                    // One step runs the whole update; no changed-row count is read or returned.
                    _stmt.step()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            16 -> {
                val e = o as Exception
                e.printStackTrace()
                // Unlike branches 17 and 18, the label here is fixed and does not include the
                // exception message.
                CrashlyticsHelper.recordException("ExoPlayerHelper-Release-Exception", e)
                Unit
            }
            17 -> {
                val e = o as Exception
                // Writes a debug line about the failure before printing the trace and recording
                // the exception with its message in the label.
                Logger.d("VideoEngine", `a3$$ExternalSyntheticLambda0`.m(e, StringBuilder("releaseExoPlayer - exception: ")))
                e.printStackTrace()
                CrashlyticsHelper.recordException("VideoEngine-releaseExoPlayer-e:" + e.message, e)
                Unit
            }
            18 -> {
                val e = o as Exception
                e.printStackTrace()
                // Same print and record pattern as branch 9, under its own label prefix.
                CrashlyticsHelper.recordException("VideoEngine-getPreviewVideoModel-e:" + e.message, e)
                Unit
            }
            19 -> {
                // Expects a boxed Boolean, so a null argument fails this cast.
                val booleanValue = o as Boolean
                // All WorkManager work is cancelled first, so the notification below is requested
                // only after the cancel call has been made.
                WorkManager.getInstance(MyApp.getInstance()).cancelAllWork()
                // The notification is scheduled only when the flag is true and the repository
                // reports that this is the first app open.
                if (booleanValue && appRepository().mIsFirstOpenApp) {
                    NotificationManager.scheduleNotification10Minutes()
                }
                // Runs whether or not the notification was scheduled.
                appRepository().updateAdjustDataToProfile()
                Unit
            }
            20 -> {
                (o as MotionEvent).action
                Unit
            }
            21 -> {
                // Branches 21 and 23 post the same next-step event and ignore their argument.
                EventHelper.post(IntroFragment.EventClickNext())
                Unit
            }
            22 -> {
                (o as MotionEvent).action
                Unit
            }
            23 -> {
                EventHelper.post(IntroFragment.EventClickNext())
                Unit
            }
            24 -> {
                // Posts the done event defined by Intro7AskAgeFragment and ignores the argument.
                EventHelper.post(Intro7AskAgeFragment.EventClickDone())
                Unit
            }
            25 -> {
                // Only writes a debug log under the RatingManager tag and returns Unit.
                Logger.d("RatingManager", "Review flow successful")
                Unit
            }
            else -> Unit
        }
    }
}
