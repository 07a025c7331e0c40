package zipper.lockscreens.customize.wallpaper.config

/**
 * Base url of the content API, ending in "/". It starts from the system property
 * PROPERTY_SERVER when a run sets one, and is set by the config once loaded.
 */
object ServerUrlManager {
    /** System property that points a run at a content server. */
    const val PROPERTY_SERVER = "zipper.server"

    var mServerBaseUrl: String = System.getProperty(PROPERTY_SERVER) ?: ""
}
