/*
 * Creates, checks, copies and deletes files in app storage, saves bitmaps as PNG, and unpacks zip
 * archives. createFile goes through createFileFolder, so the folder exists before a file is made
 * in it. saveBitmapToFile always writes to the persistent files folder and returns null when
 * writing throws.
 */
package zipper.lockscreens.customize.wallpaper.common.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import zipper.lockscreens.customize.wallpaper.MyApp

/**
 * Files live under the app's files folder, or under its cache folder when temp.
 */
object FileUtils {

    fun createFileFolder(folder: String, temp: Boolean): File {
        val root = if (temp) MyApp.context.cacheDir else MyApp.context.filesDir
        // mkdirs also creates any missing parent folders. Its result is not checked.
        return File(root, folder).apply { if (!exists()) mkdirs() }
    }

    fun createFile(fileName: String, folder: String, temp: Boolean): File {
        return File(createFileFolder(folder, temp), fileName)
    }

    fun isFileExist(file: File?): Boolean = file != null && file.exists()

    /**
     * A null or empty path counts as missing before any File is built.
     */
    fun isFileExist(path: String?): Boolean = !path.isNullOrEmpty() && isFileExist(File(path))

    fun deleteFolder(folder: File) {
        folder.deleteRecursively()
    }

    fun saveBitmapToFile(bitmap: Bitmap, fileName: String, folder: String): File? {
        // On failure, handleException logs and reports the error and the result is null.
        return runCatchException({
            val file = createFile(fileName, folder, false)
            // PNG is lossless, so the encoder ignores the quality value of 100.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file
        })
    }

    fun unzip(zipPath: String, destDir: String) {
        val dest = File(destDir).apply { mkdirs() }
        // The trailing separator makes the prefix check exact. With dest /a/b, an entry resolving
        // to /a/bc/x does not match /a/b/, and neither does dest itself.
        val destPath = dest.canonicalPath + File.separator
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(dest, entry.name)
                // Canonical paths resolve ".." segments, so an entry such as ../x is judged by
                // where it would actually land.
                if (!out.canonicalPath.startsWith(destPath)) {
                    // entries that resolve outside the destination folder are skipped
                } else if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    // copyTo reads only up to the end of the current entry. closeEntry then moves
                    // on to the next one.
                    FileOutputStream(out).use { zip.copyTo(it) }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
    }

    fun copyFile(srcPath: String, destPath: String) {
        // Overwrites any existing destination. A missing source throws NoSuchFileException.
        File(srcPath).copyTo(File(destPath), overwrite = true)
    }
}
