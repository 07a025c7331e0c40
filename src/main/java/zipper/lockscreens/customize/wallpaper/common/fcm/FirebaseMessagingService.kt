/*
 * Firebase Cloud Messaging service that forwards each new token through EventHelper and turns an
 * incoming message into a notification. When isAvailableToPushNotification allows it,
 * onMessageReceived takes the title and body from the notification part or the data map and builds
 * a PendingIntent to MainActivity carrying selected data values. It records a group id in
 * NotificationCenter, creates the channel and posts the notification.
 */
package zipper.lockscreens.customize.wallpaper.common.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.isAvailableToPushNotification
import zipper.lockscreens.customize.wallpaper.notification.NotificationCenter
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    /**
     * Posted on EventHelper; MyApp uploads the profile with the new token.
     */
    class NewToken(val newToken: String)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        EventHelper.post(NewToken(token))
    }

    /**
     * Shows the message; tapping it opens MainActivity with the message's "collection", "screen",
     * "notificationId" and "notificationGroupId" values as extras.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (!isAvailableToPushNotification(applicationContext)) return
        val data = remoteMessage.data
        // Tried in order: notification title, data "title", then the app name.
        val title = remoteMessage.notification?.title ?: data["title"] ?: getString(R.string.app_name)
        val body = remoteMessage.notification?.body ?: data["body"]
        // Set on NotificationCenter before the notification is built.
        data["notificationGroupId"]?.let { NotificationCenter.notifyGroupID = it }

        // toInt keeps the low 32 bits, so the id can be negative; it serves as both the request
        // code and the notification id, so each message gets its own PendingIntent and
        // notification.
        val notificationId = System.currentTimeMillis().toInt()
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing MainActivity on top
            // instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            data["collection"]?.let { putExtra("collection", it) }
            data["screen"]?.let { putExtra("screen", it) }
            data["notificationId"]?.let { putExtra("notificationId", it) }
            data["notificationGroupId"]?.let { putExtra("notificationGroupId", it) }
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .build()

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // The channel is created before every notify so the channel id passed to the builder
        // exists.
        NotificationCenter.createNotificationChannel(manager)
        manager.notify(notificationId, notification)
    }
}
