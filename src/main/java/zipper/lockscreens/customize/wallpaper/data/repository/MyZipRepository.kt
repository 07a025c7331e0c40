package zipper.lockscreens.customize.wallpaper.data.repository

import com.airbnb.lottie.LottieCompositionFactory
import java.io.File
import java.util.UUID
import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.Logger.logAction
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.common.utils.FileUtils
import zipper.lockscreens.customize.wallpaper.common.utils.runInIO
import zipper.lockscreens.customize.wallpaper.config.StorageManager
import zipper.lockscreens.customize.wallpaper.config.UrlBuilder
import zipper.lockscreens.customize.wallpaper.data.database.AppDatabase
import zipper.lockscreens.customize.wallpaper.data.database.table.MyZipTable
import zipper.lockscreens.customize.wallpaper.data.model.MyZipModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel
import zipper.lockscreens.customize.wallpaper.data.network.Api

class MyZipRepository @Inject constructor(val appDatabase: AppDatabase, val api: Api) {
    /**
     * Find and download all necessary files for a model if not yet
     */
    private suspend fun downloadFilesForMyZip(zip: MyZipModel): MyZipModel {
        logAction("downloadFilesForMyZip:$zip")
        try {
            //if folder is empty so generate new one
            if (zip.folder.isEmpty()) {
                // Example: "theme_" plus a UUID with its four dashes removed gives "theme_"
                // followed by 32 hex characters.
                val folder =
                    "theme_${UUID.randomUUID().toString().replace("-", "")}"
                // Set before any download, since every file below is stored under zip.folder.
                zip.folder = folder
            }
            val theme = zip.theme
            //Download thumbnail
            if (zip.thumbBitmap != null) {
                val file = FileUtils.saveBitmapToFile(
                    zip.thumbBitmap!!,
                    "theme_thumb_${System.currentTimeMillis()}",
                    zip.folder
                )
                theme.thumbPath = file?.absolutePath ?: ""
            } else {
                var file = File(theme.thumbPath)
                var isValid = true
                // The thumbnail is downloaded again only when the stored file is missing.
                if (!FileUtils.isFileExist(file)) isValid = false
                if (!isValid) {
                    theme.thumbPath = downloadFileIfNeeded(
                        UrlBuilder.getUrl(theme), "theme_thumb",
                        zip.folder
                    ) ?: ""
                }
            }

            //Then download background image
            val background = zip.theme.background
            //make sure to remove old background image file
            var file = File("background", zip.folder)
            if (file.exists()) {
                file.delete()
            }
            //UrlBuilder is use for checking & return valid url
            if (background != null && background.localPath.isEmpty()) {
                //Download missing file
                background.localPath = downloadFileIfNeeded(
                    UrlBuilder.getUrl(background),
                    "background",
                    zip.folder,
                    overwrite = background.isEditing
                ) ?: ""
            }

            //Then download zip row zip
            if (zip.theme.zipRow != null) {
                downloadZipRowIfNeeded(zip.theme.zipRow!!, zip.folder, false)
            }

            //Then download zip lock file
            //make sure to remove old zip lock file
            file = File("ziplock", zip.folder)
            if (file.exists()) {
                file.delete()
            }

            val zipLock = zip.theme.zipLock
            //UrlBuilder is use for checking & return valid url
            if (zipLock != null) {
                //Download missing file
                zipLock.localPath = downloadFileIfNeeded(
                    UrlBuilder.getUrl(zipLock),
                    "ziplock",
                    zip.folder,
                    overwrite = zipLock.isEditing
                ) ?: ""
            }

            //Then download sound
            //make sure to remove old sound file
            file = File("sound", zip.folder)
            if (file.exists()) {
                file.delete()
            }
            val sound = zip.theme.sound
            //UrlBuilder is use for checking & return valid url
            if (sound != null) {
                //Download missing file
                sound.localPath = downloadFileIfNeeded(
                    UrlBuilder.getUrl(sound),
                    "sound",
                    zip.folder,
                    overwrite = sound.isEditing
                ) ?: ""
            }

            //Then download wallpaper image
            //make sure to remove old wallpaper image file
            file = File("background_behind", zip.folder)
            if (file.exists()) {
                file.delete()
            }
            val backgroundBehind = zip.theme.backgroundBehind
            //UrlBuilder is use for checking & return valid url
            if (backgroundBehind != null) {
                //Download missing file
                backgroundBehind.localPath = downloadFileIfNeeded(
                    UrlBuilder.getUrl(backgroundBehind),
                    "background_behind",
                    zip.folder,
                    overwrite = backgroundBehind.isEditing
                ) ?: ""
            }
        } catch (e: Exception) {
            // Any failure leaves the model partly filled and still returns it. The check in save()
            // then rejects it if required paths are empty.
            e.printStackTrace()
        }
        return zip
    }

    /**
     * Delete an item and its related cache files
     */
    suspend fun delete(item: List<MyZipModel>) {
        // Items without a folder, or whose folder is gone, skip file deletion but are still
        // removed from the database below.
        item.forEach { it ->
            if (it.folder.isEmpty()) return@forEach
            val rootFolder = FileUtils.createFileFolder(it.folder, false)
            if (!rootFolder.exists()) return@forEach
            FileUtils.deleteFolder(rootFolder)
        }
        runInIO { appDatabase.myZipDao().deleteList(item.map { it.id }) }
    }

    //Download a file into the folder if it doesn't exist yet and return its path
    suspend fun downloadFileIfNeeded(
        url: String?, fileName: String, folder: String, temp: Boolean = false,
        tryAgain: Boolean = false, overwrite: Boolean = false,
    ): String? {
        val destFile =
            FileUtils.createFile(fileName, folder, temp)
        if (url.isNullOrEmpty()) {
            // With no url, nothing is downloaded. A file already at the destination is reused,
            // otherwise the result is null.
            return if (FileUtils.isFileExist(destFile)) destFile.absolutePath else null
        }
        //Make sure to delete old file
        if (overwrite && FileUtils.isFileExist(destFile)) {
            destFile.delete()
        }
        if (!FileUtils.isFileExist(destFile)) {
            logAction("Download url:" + url)
            var isDownloaded = false
            val response = api.downloadFileAsync(url)
            response.body()?.use {
                // A body whose length is zero or unknown (-1) counts as a failure. Nothing is
                // written, and the call falls through to the single retry.
                if (it.contentLength() > 0) {
                    val fileReader = it.byteStream()
                    if (response.isSuccessful) {
                        isDownloaded = true
                        fileReader.use { input ->
                            destFile.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                }
            }

            //If not successful first time so we will try once more
            if (!isDownloaded && !tryAgain) {
                // The retry passes tryAgain = true, so a failed download is attempted at most
                // twice before returning null.
                return downloadFileIfNeeded(url, fileName, folder, temp, true)
            }
        }

        // The result depends on the file on disk, not on isDownloaded. A file kept from an earlier
        // run still returns its path. Callers turn null into "", which save() treats as missing.
        return if (FileUtils.isFileExist(destFile)) {
            logAction(" fileDownloaded:" + destFile.absolutePath)
            destFile.absolutePath
        } else null
    }

    suspend fun downloadZipRowIfNeeded(zip: ZipRowItemModel, folder: String, temp: Boolean) {
        val urlType: UrlBuilder.Type = UrlBuilder.Type.THEME

        //Make sure that we use correct url for downloading
        var urlZip = zip.url
        if (!UrlBuilder.isLocalFile(urlZip)) {
            urlZip = StorageManager.mStorageBaseUrl + urlZip + ".zip"
        }
        // The archive goes to the temp "temp_zip" folder with overwrite, so an earlier archive for
        // the same row id is always replaced.
        val pathZip = downloadFileIfNeeded(urlZip, "zip_row_zip_${zip.id}", "temp_zip", true, overwrite = true)
        //If zip is downloaded then we extract files from it, if not error occured we just use default row
        if (FileUtils.isFileExist(pathZip)) {
            val directory = FileUtils.createFileFolder(folder, temp)
            //Create new folder to extract all files in zip into it
            var directoryRow = File(directory, "zip_row_${zip.id}")
            // Each zip row is extracted into its own "zip_row_<id>" folder inside the theme
            // folder.
            if (!directoryRow.exists()) {
                directoryRow.mkdir()
            }

            //Extract files
            FileUtils.unzip(pathZip!!, directoryRow.absolutePath)
            //Delete zip after extracting
            File(pathZip).delete()

            //Check if files is actually exist
            val fileItem = File(directoryRow, "item.png")
            val fileBotLeft = File(directoryRow, "botleft.png")
            val fileBotRight = File(directoryRow, "botright.png")
            // The paths are set only when all three images were extracted. Otherwise the earlier
            // values stay, and save() rejects the row if any is empty.
            if (FileUtils.isFileExist(fileItem) && FileUtils.isFileExist(fileBotLeft) && FileUtils.isFileExist(
                    fileBotRight
                )
            ) {
                zip.itemPath = fileItem.absolutePath
                zip.botLeftPath = fileBotLeft.absolutePath
                zip.botRightPath = fileBotRight.absolutePath
            }
        }
    }

    /**
     * Get active theme, it should be only one or zero
     */
    suspend fun getActiveItem(): MyZipModel? {
        return runInIO { appDatabase.myZipDao().getActiveItem()?.toModel() }
    }

    /**
     * Get exist theme in database by id or themeId
     */
    suspend fun getExistItem(zip: MyZipModel): MyZipTable? {
        //Search by id or theme id
        return (if (zip.id > 0) runInIO { appDatabase.myZipDao().getById(zip.id) }
        else null) ?:
        (if (zip.theme.id.isNotEmpty()) runInIO { appDatabase.myZipDao().getByThemeId(zip.theme.id) }
        else null)

    }

    /**
     * Get item by Id
     */
    suspend fun getItem(zipId: Int): MyZipModel? {
        return runInIO { appDatabase.myZipDao().getById(zipId)?.toModel() }
    }

    /**
     * Get List of All item
     */
    suspend fun getList(): List<MyZipModel> {
        return runInIO {
            // The active row first, then the newest; preview rows are never returned in the list.
            appDatabase.myZipDao().allLocalFiles.filter { !it.isPreview }
                .map { it.toModel() }
        }
    }

    /**
     * Check if a zip is activated
     */
    suspend fun isActivated(zipId: Int, themeId: String): Boolean {
        // Elvis binds tighter than !=, so this reads as (byId ?: byThemeId) != null. The id lookup
        // runs only for ids above zero, and themeId is the fallback.
        return (if (zipId > 0) runInIO { appDatabase.myZipDao().getActivatedById(zipId) }
        else null) ?: (if (themeId.isNotEmpty()) runInIO { appDatabase.myZipDao().getActivatedByThemeId(themeId) }
        else null) != null
    }

    /**
     * Save a theme and activate it
     */
    suspend fun save(zip: MyZipModel): Int {
        //We check if theme is already exist in database, compare with id and themeId
        val existItem = getExistItem(zip)
        //if check database return a zip, so we set id and folder for this new zip
        if (existItem != null) {
            // A preview of a theme kept in My Zip shows that row and leaves it listed (and active).
            if (zip.isPreview && !existItem.isPreview) return existItem.id
            // Reusing the stored id and folder makes activate write over the existing row and put
            // files in the same folder.
            zip.id = existItem.id
            zip.folder = existItem.folder
        }
        runInIO {
            //Download all necessary files
            downloadFilesForMyZip(zip)
        }
        // Check before activate
        zip.theme.run {
            // Background, zip row images and zip lock are always required. Sound and
            // backgroundBehind are required only when they have a url.
            if (background?.localPath.isNullOrEmpty()
                || zipRow == null || zipRow!!.itemPath.isEmpty() || zipRow!!.botLeftPath.isEmpty() || zipRow!!.botRightPath.isEmpty()
                || zipLock?.localPath.isNullOrEmpty()
                || ((!sound?.url.isNullOrEmpty()) && sound?.localPath.isNullOrEmpty())
                || ((!backgroundBehind?.url.isNullOrEmpty()) && backgroundBehind?.localPath.isNullOrEmpty())
            ) {
                throw Exception("Cannot download all local files!")
            }
        }
        runInIO {
            appDatabase.myZipDao().allLocalFiles
        }

        logAction("save MyZip: id:${zip.id} theme:${zip.theme.id} active:true")
        return runInIO { appDatabase.myZipDao().activate(zip.toTable()) }.toInt()
    }

    suspend fun updateBackgroundForActivating(id: String, url: String, path: String): Boolean {
        val item = appDatabase.myZipDao().getActiveItem()
        if (item != null) {
            // The stored thumbnail no longer matches the new background, so its path and url are
            // cleared.
            item.thumbPath = ""
            item.thumbUrl = ""
            item.backgroundId = id
            item.backgroundUrl = url
            // The new image is copied over the existing background file, so backgroundPath itself
            // stays the same.
            FileUtils.copyFile(path, item.backgroundPath)
            // Lottie keeps compositions cached. Clearing the cache makes later loads read the
            // replaced file.
            LottieCompositionFactory.clearCache(MyApp.context)
            appDatabase.myZipDao().update(item)
            return true
        }
        return false
    }

    suspend fun updateWallpaperForActivating(id: String, url: String, path: String): Boolean {
        val item = appDatabase.myZipDao().getActiveItem()
        if (item != null) {
            item.backgroundBehindId = id
            item.backgroundBehindUrl = url
            // The first time, a background_behind file is created in the item's folder and its
            // path stored. After that, the same file is overwritten in place.
            if (item.backgroundBehindPath.isNullOrEmpty()) {
                //Destination file
                val file = FileUtils.createFile("background_behind", item.folder, false)
                FileUtils.copyFile(path, file.absolutePath)
                item.backgroundBehindPath = file.absolutePath
            } else {
                FileUtils.copyFile(path, item.backgroundBehindPath!!)
            }

            appDatabase.myZipDao().update(item)
            return true
        }
        return false
    }
}
