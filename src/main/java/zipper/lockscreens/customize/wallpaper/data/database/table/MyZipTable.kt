/*
 * Defines a Room entity that stores one saved zipper lock screen as flat columns, and rebuilds the
 * nested MyZipModel from them. Each row holds theme, background, zip row, zip lock, border colour,
 * optional sound and optional behind-background fields. toModel groups these columns into a
 * ThemeItemModel and its child models. Sound and behind-background come back as null unless their
 * id column is non-empty, and the rebuilt model always reports isAvailable as true.
 */
package zipper.lockscreens.customize.wallpaper.data.database.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundBehindItemModel
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel

@Entity(tableName = "MyZipTable")
class MyZipTable(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "folder")
    val folder: String,

    @ColumnInfo(name = "remoteId")
    val remoteId: String,
    @ColumnInfo(name = "thumbUrl")
    var thumbUrl: String,
    @ColumnInfo(name = "thumbPath")
    var thumbPath: String,

    @ColumnInfo(name = "backgroundId")
    var backgroundId: String,
    @ColumnInfo(name = "backgroundUrl")
    var backgroundUrl: String,
    @ColumnInfo(name = "backgroundPath")
    val backgroundPath: String,

    @ColumnInfo(name = "zipRowId")
    val zipRowId: String,
    @ColumnInfo(name = "zipRowUrl")
    val zipRowUrl: String,
    @ColumnInfo(name = "zipRowItemPath")
    val zipRowItemPath: String,
    @ColumnInfo(name = "zipRowBotLeftPath")
    val zipRowBotLeftPath: String,
    @ColumnInfo(name = "zipRowBotRightPath")
    val zipRowBotRightPath: String,

    @ColumnInfo(name = "zipLockId")
    val zipLockId: String,
    @ColumnInfo(name = "zipLockUrl")
    val zipLockUrl: String,
    @ColumnInfo(name = "zipLockPath")
    val zipLockPath: String,

    @ColumnInfo(name = "zipBorderHex")
    val zipBorderHex: String,

    @ColumnInfo(name = "zipSoundId")
    val zipSoundId: String?,
    @ColumnInfo(name = "zipSoundName")
    val zipSoundName: String?,
    @ColumnInfo(name = "zipSoundUrl")
    val zipSoundUrl: String?,
    @ColumnInfo(name = "zipSoundPath")
    val zipSoundPath: String?,

    @ColumnInfo(name = "backgroundBehindId")
    var backgroundBehindId: String?,
    @ColumnInfo(name = "backgroundBehindUrl")
    var backgroundBehindUrl: String?,
    @ColumnInfo(name = "backgroundBehindPath")
    var backgroundBehindPath: String?,

    @ColumnInfo(name = "isActive")
    val isActive: Boolean,
    @ColumnInfo(name = "isPreview")
    val isPreview: Boolean
){
    // Maps each column one-to-one into the models, and nullable path or name columns fall back to
    // an empty string.
    fun toModel(): MyZipModel{
        // Sound is built only when zipSoundId is neither null nor empty; for example, an id of ""
        // gives a null sound even if a url is stored. The url is forced with !!, so any row with a
        // sound id must also carry a non-null url.
        val sound = if (!zipSoundId.isNullOrEmpty())SoundItemModel(
            id = zipSoundId!!,
            url = zipSoundUrl!!,
            localPath = zipSoundPath ?: "",
            name = zipSoundName ?: "",
        ) else null

        // The behind-background follows the same rule: a null or empty id gives null, and a
        // non-empty id needs a non-null backgroundBehindUrl.
        val backgroundBehind = if(!backgroundBehindId.isNullOrEmpty())
        BackgroundBehindItemModel(
        id = backgroundBehindId!!,
            url = backgroundBehindUrl!!,
            localPath = backgroundBehindPath ?: "")
        else null
        // remoteId becomes the theme id, and zipBorderHex is placed on the background model rather
        // than on the zip row.
        return MyZipModel(
            id = id,
            isAvailable = true,
            isActive = isActive,
            isPreview = isPreview,
            folder = folder,
            theme = ThemeItemModel(
                id = remoteId,
                thumbUrl = thumbUrl,
                thumbPath = thumbPath,
                background = BackgroundItemModel(
                    id = backgroundId,
                    url = backgroundUrl,
                    borderHex = zipBorderHex,
                    localPath = backgroundPath
                ),
                zipRow = ZipRowItemModel(
                    id = zipRowId,
                    url = zipRowUrl,
                    itemPath = zipRowItemPath,
                    botLeftPath = zipRowBotLeftPath,
                    botRightPath = zipRowBotRightPath
                ),
                zipLock = ZipLockItemModel(
                    id = zipLockId,url = zipLockUrl, localPath = zipLockPath),
                sound = sound,
                backgroundBehind = backgroundBehind
            )
        )
    }
}
