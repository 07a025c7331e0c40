package zipper.lockscreens.customize.wallpaper.ui.common

/**
 * Sentinel item placed last in a list once no more pages can be loaded.
 */
class EndModel
