package zipper.lockscreens.customize.wallpaper.ui.rate

import zipper.lockscreens.customize.wallpaper.Logger

// Banner close callback; classId names the screen whose banner was closed (1: home)
class LogBannerClosed(private val classId: Int) : () -> Unit {
    override fun invoke() {
        Logger.logAction("Banner closed: ${if (classId == 1) "home" else classId.toString()}")
    }
}
