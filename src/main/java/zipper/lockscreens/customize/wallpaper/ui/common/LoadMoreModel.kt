package zipper.lockscreens.customize.wallpaper.ui.common

/**
 * Sentinel item placed last in a list while the next page is loading; adapters show the load-more
 * footer for it.
 */
class LoadMoreModel
