package zipper.lockscreens.customize.wallpaper.common.utils

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import zipper.lockscreens.customize.wallpaper.MyApp

object WallpaperUtils {
    enum class WallpaperType { HOME, LOCK }

    /**
     * Sets the image file as the home or the lock screen wallpaper. A missing or unreadable file
     * changes nothing.
     */
    suspend fun setWallpaper(type: WallpaperType, localPath: String?) {
        if (localPath.isNullOrEmpty()) return
        runInIO {
            val bitmap = BitmapFactory.decodeFile(localPath) ?: return@runInIO
            val which = when (type) {
                WallpaperType.HOME -> WallpaperManager.FLAG_SYSTEM
                WallpaperType.LOCK -> WallpaperManager.FLAG_LOCK
            }
            WallpaperManager.getInstance(MyApp.context).setBitmap(bitmap, null, true, which)
        }
    }
}
