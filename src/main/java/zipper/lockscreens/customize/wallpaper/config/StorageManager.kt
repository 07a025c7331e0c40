package zipper.lockscreens.customize.wallpaper.config

/**
 * Base url of the file storage (images, zips, sounds, videos), ending in "/". It starts from the
 * system property PROPERTY_STORAGE when a run sets one, and is set by the config
 * once loaded.
 */
object StorageManager {
    /** System property that points a run at a file storage. */
    const val PROPERTY_STORAGE = "zipper.storage"

    var mStorageBaseUrl: String = System.getProperty(PROPERTY_STORAGE) ?: ""
}
