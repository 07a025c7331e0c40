/*
 * Runs one player operation on the helper, chosen by classId, by building a lambda and calling it
 * at once. Code 0 releases the player in this order: detach listeners, clear the surface, then
 * release. Code 1 detaches and clears listeners, 2 clears the video surface, 3 sets playWhenReady,
 * and any other code clears the surface under the helper lock.
 */
package zipper.lockscreens.customize.wallpaper.live_wallpaper

import zipper.lockscreens.customize.wallpaper.common.utils.runCatchException

class LiveWallpaperPlayerHelperAction(private val helper: LiveWallpaperPlayerHelper, private val classId: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            // The release path reuses codes 1 and 4, where 4 falls to the else branch. release()
            // runs outside the lock and after both steps, each wrapped in runCatchException.
            0 -> {
                {
                    synchronized(helper) {
                        runCatchException({
                            LiveWallpaperPlayerHelperAction(helper, 1).invoke()
                        })
                    }
                    runCatchException({
                        LiveWallpaperPlayerHelperAction(helper, 4).invoke()
                    })
                    helper.exoPlayer?.release()
                }
            }
            1 -> {
                {
                    // Each listener is removed from the player first, and the list is then cleared
                    // so it cannot be removed again later.
                    helper.listeners.forEach {
                        helper.exoPlayer?.removeListener(it)
                    }
                    helper.listeners.clear()
                }
            }
            2 -> {
                {
                    helper.exoPlayer?.clearVideoSurface()
                }
            }
            3 -> {
                {
                    helper.exoPlayer?.playWhenReady = true
                }
            }
            else -> {
                {
                    synchronized(helper) {
                        runCatchException({
                            LiveWallpaperPlayerHelperAction(helper, 2).invoke()
                        })
                    }
                    // Makes the lambda's result Unit rather than whatever the synchronized block
                    // yields.
                    Unit
                }
            }
        }.invoke()
    }
}
