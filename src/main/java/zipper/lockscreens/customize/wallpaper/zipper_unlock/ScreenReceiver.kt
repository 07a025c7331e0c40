/*
 * Passes the screen-on and screen-off broadcasts to the two callbacks given at construction, and
 * ignores every other action and null intents.
 */
package zipper.lockscreens.customize.wallpaper.zipper_unlock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper

class ScreenReceiver(
    val onScreenOpen: () -> Unit,
    val onScreenClose: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Exceptions from either callback are caught, printed and recorded, so they never escape
        // onReceive.
        try {
            if (intent?.action == Intent.ACTION_SCREEN_ON) {
                onScreenOpen.invoke()
            }
            if (intent?.action == Intent.ACTION_SCREEN_OFF) {
                onScreenClose.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsHelper.recordException(key = null, e = e)
        }
    }
}
