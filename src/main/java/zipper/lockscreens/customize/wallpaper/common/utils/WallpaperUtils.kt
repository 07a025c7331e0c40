package zipper.lockscreens.customize.wallpaper.common.utils

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.net.Uri
import zipper.lockscreens.customize.wallpaper.MyApp

object WallpaperUtils {
    enum class WallpaperType { HOME, LOCK }

    /**
     * Sets the image file as the home or the lock screen wallpaper. A missing or unreadable file
     * changes nothing. A gallery photo's path is its content:// uri.
     */
    suspend fun setWallpaper(type: WallpaperType, localPath: String?) {
        if (localPath.isNullOrEmpty()) return
        runInIO {
            val bitmap = (if (localPath.startsWith("content://")) runCatching {
                MyApp.context.contentResolver.openInputStream(Uri.parse(localPath))?.use { BitmapFactory.decodeStream(it) }
            }.getOrNull() else BitmapFactory.decodeFile(localPath)) ?: return@runInIO
            val which = when (type) {
                WallpaperType.HOME -> WallpaperManager.FLAG_SYSTEM
                WallpaperType.LOCK -> WallpaperManager.FLAG_LOCK
            }
            WallpaperManager.getInstance(MyApp.context).setBitmap(bitmap, null, true, which)
        }
    }
}
