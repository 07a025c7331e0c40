package zipper.lockscreens.customize.wallpaper.data.network

/**
 * The kind of content a collection list is asked for; value is the query parameter.
 */
enum class CollectionType(val value: String) {
    THEME("theme"),
    BACKGROUND("background"),
    WALLPAPER("wallpaper")
}
