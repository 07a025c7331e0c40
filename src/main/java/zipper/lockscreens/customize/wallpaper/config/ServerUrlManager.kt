package zipper.lockscreens.customize.wallpaper.config

/**
 * Base url of the content API, ending in "/". It starts from the local settings and is replaced
 * by the remote config once loaded.
 */
object ServerUrlManager {
    var mServerBaseUrl: String = ConfigManager.localConfig().server
}
