/*
 * Turns a MyZipModel into a MyZipTable row and inserts it through the DAO from the repository's
 * appDatabase. The theme's nested background, zipRow, zipLock, sound and backgroundBehind objects
 * become flat columns in the row.
 */
package zipper.lockscreens.customize.wallpaper.data.repository

import zipper.lockscreens.customize.wallpaper.data.database.table.MyZipTable
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel

/**
 * Background, zipRow and zipLock must be non-null, because the !! operator throws
 * NullPointerException before insert runs. A null sound or backgroundBehind only leaves its
 * columns null. The border colour comes from the background, and isActive is always true. The
 * result is whatever the DAO's insert returns.
 */
internal suspend fun MyZipRepository.insertZip(item: MyZipModel) =
    appDatabase.myZipDao().insert(
        MyZipTable(
            id = item.id,
            folder = item.folder,
            remoteId = item.theme.id,
            thumbUrl = item.theme.thumbUrl,
            thumbPath = item.theme.thumbPath,
            backgroundId = item.theme.background!!.id,
            backgroundUrl = item.theme.background!!.url,
            backgroundPath = item.theme.background!!.localPath,

            zipRowId = item.theme.zipRow!!.id,
            zipRowUrl = item.theme.zipRow!!.url,
            zipRowItemPath = item.theme.zipRow!!.itemPath,
            zipRowBotLeftPath = item.theme.zipRow!!.botLeftPath,
            zipRowBotRightPath = item.theme.zipRow!!.botRightPath,

            zipLockId = item.theme.zipLock!!.id,
            zipLockUrl = item.theme.zipLock!!.url,
            zipLockPath = item.theme.zipLock!!.localPath,

            zipBorderHex = item.theme.background!!.borderHex,
            zipSoundId = item.theme.sound?.id,
            zipSoundName = item.theme.sound?.name,
            zipSoundUrl = item.theme.sound?.url,
            zipSoundPath = item.theme.sound?.localPath,
            backgroundBehindId = item.theme.backgroundBehind?.id,
            backgroundBehindUrl = item.theme.backgroundBehind?.url,
            backgroundBehindPath = item.theme.backgroundBehind?.localPath,
            isActive = true,
            isPreview = item.isPreview,
        )
    )
