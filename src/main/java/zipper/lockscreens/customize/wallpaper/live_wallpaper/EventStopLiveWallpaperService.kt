/*
 * Bus event that stops the wallpaper service unless isPreview is set.
 */
package zipper.lockscreens.customize.wallpaper.live_wallpaper

class EventStopLiveWallpaperService(val isPreview: Boolean)
