package zipper.lockscreens.customize.wallpaper.data.model

import android.graphics.Bitmap
import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import zipper.lockscreens.customize.wallpaper.data.database.table.MyZipTable

/**
 * A theme saved on the device. folder is empty until the first save picks one. A preview row is
 * kept out of the My Zip list and is overwritten by the next preview of the same theme.
 */
@Parcelize
data class MyZipModel(
    var id: Int,
    var folder: String,
    val theme: ThemeItemModel,
    var isActive: Boolean,
    val isPreview: Boolean = false,
    val isAvailable: Boolean = true,
) : Parcelable {

    /**
     * A captured thumbnail to save instead of downloading theme.thumbUrl.
     */
    @IgnoredOnParcel
    var thumbBitmap: Bitmap? = null

    /**
     * Requires theme.background, zipRow and zipLock, as save() checks before calling this.
     */
    fun toTable(): MyZipTable {
        return MyZipTable(
            id = id,
            folder = folder,
            remoteId = theme.id,
            thumbUrl = theme.thumbUrl,
            thumbPath = theme.thumbPath,
            backgroundId = theme.background!!.id,
            backgroundUrl = theme.background!!.url,
            backgroundPath = theme.background!!.localPath,
            zipRowId = theme.zipRow!!.id,
            zipRowUrl = theme.zipRow!!.url,
            zipRowItemPath = theme.zipRow!!.itemPath,
            zipRowBotLeftPath = theme.zipRow!!.botLeftPath,
            zipRowBotRightPath = theme.zipRow!!.botRightPath,
            zipLockId = theme.zipLock!!.id,
            zipLockUrl = theme.zipLock!!.url,
            zipLockPath = theme.zipLock!!.localPath,
            zipBorderHex = theme.background!!.borderHex,
            zipSoundId = theme.sound?.id,
            zipSoundName = theme.sound?.name,
            zipSoundUrl = theme.sound?.url,
            zipSoundPath = theme.sound?.localPath,
            backgroundBehindId = theme.backgroundBehind?.id,
            backgroundBehindUrl = theme.backgroundBehind?.url,
            backgroundBehindPath = theme.backgroundBehind?.localPath,
            isActive = isActive,
            isPreview = isPreview
        )
    }

    companion object {
        /**
         * isContentUsingTheme: the theme is applied and becomes the active row.
         * isAutoReplaceCurrentContent: a preview row, replaced by the next preview.
         */
        fun newModel(
            theme: ThemeItemModel,
            isContentUsingTheme: Boolean,
            isAutoReplaceCurrentContent: Boolean = false,
            thumb: Bitmap? = null,
            myZipId: Int = 0
        ): MyZipModel {
            return MyZipModel(
                id = myZipId,
                folder = "",
                theme = theme,
                isActive = isContentUsingTheme,
                isPreview = isAutoReplaceCurrentContent
            ).apply { thumbBitmap = thumb }
        }
    }
}
