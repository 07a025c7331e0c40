package zipper.lockscreens.customize.wallpaper.config

/**
 * Turns the relative path of an item into a url on the storage server.
 * Layout of the storage: "<path>" full file; for wallpapers "thumb/<path>" a small image,
 * for live wallpapers "thumb/<path>.jpg" a still image, "downsize/<path>" a small video and
 * "<path>" the full video. A path that is already a url or a local file is returned as it is.
 */
object UrlBuilder {

    interface UrlInfo {
        fun getType(): Type
        fun getUrlPath(): String
    }

    enum class Type {
        THEME,
        WALLPAPER,
        LIVE_WALLPAPER,
        ZIP_LOCK,
        ZIP_ROW,
        BACKGROUND,
        BACKGROUND_BEHIND,
        SOUND
    }

    fun getUrl(info: UrlInfo, isThumb: Boolean = true, isVideo: Boolean = false): String {
        val path = info.getUrlPath()
        if (path.isEmpty() || isLocalFile(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path
        }
        val base = StorageManager.mStorageBaseUrl
        return when (info.getType()) {
            Type.LIVE_WALLPAPER -> when {
                isVideo && isThumb -> base + "downsize/" + path
                isVideo -> base + path
                else -> base + "thumb/" + path + ".jpg"
            }
            Type.WALLPAPER -> if (isThumb) base + "thumb/" + path else base + path
            else -> base + path
        }
    }

    fun isLocalFile(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return url.startsWith("/") || url.startsWith("file:") || url.startsWith("content:")
    }
}
