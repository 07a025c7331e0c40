package zipper.lockscreens.customize.wallpaper.data.enums

/**
 * Which screen a wallpaper is set on.
 */
enum class ScreenType(val type: Int) {
    LOCK(0),
    HOME(1),
    BOTH(2)
}
