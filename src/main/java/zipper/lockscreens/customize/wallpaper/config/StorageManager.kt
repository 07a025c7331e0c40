package zipper.lockscreens.customize.wallpaper.config

/**
 * Base url of the file storage (images, zips, sounds, videos), ending in "/". It starts from the
 * local settings and is replaced by the remote config once loaded.
 */
object StorageManager {
    var mStorageBaseUrl: String = ConfigManager.localConfig().storage
}
