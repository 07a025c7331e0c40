/*
 * Creates the high-importance notification channel whose id comes from a string resource, but only
 * when the given manager does not already have one with that id; the worker calls this right
 * before posting, so the channel exists when the notification arrives.
 */
package zipper.lockscreens.customize.wallpaper.notification

import android.app.NotificationChannel

import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R

object NotificationCenter {
    @JvmField
    var notifyGroupID: String? = null

    @JvmStatic
    fun createNotificationChannel(manager: android.app.NotificationManager) {
        val name: String = MyApp.instance.getString(R.string.default_notification_channel_id)

        // The channel id and its display name are the same resource string, and this existence
        // check keeps repeated calls from building the channel again.
        if (manager.getNotificationChannel(name) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    MyApp.instance.getString(R.string.default_notification_channel_id),
                    name,
                    android.app.NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }
}
