/*
 * Broadcast receiver that calls the supplied callback on every broadcast it receives, ignoring
 * both context and intent.
 */
package zipper.lockscreens.customize.wallpaper.live_wallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WallpaperChangeReceiver constructor(private val onChange: () -> Unit) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        onChange.invoke()
    }
}
