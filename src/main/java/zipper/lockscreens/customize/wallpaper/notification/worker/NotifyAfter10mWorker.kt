/*
 * Runs ten minutes after being scheduled and posts a one-time "come back" reminder that opens
 * MainActivity. Inside the background block it checks, in order, the stored KEY_NOTIFY_ONBOARD
 * flag, the repository's first-open flag, and whether the app is in the foreground. A foreground
 * app cancels the tagged requests and queues a fresh one through NotificationManager. Otherwise,
 * if pushing is available, it builds the notification, ensures the channel exists through
 * NotificationCenter, and posts it. It then stores the flag as false.
 */
package zipper.lockscreens.customize.wallpaper.notification.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.WorkManager

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.isAvailableToPushNotification
import zipper.lockscreens.customize.wallpaper.common.utils.runInIO
import zipper.lockscreens.customize.wallpaper.notification.NotificationCenter
import zipper.lockscreens.customize.wallpaper.notification.NotificationManager
import zipper.lockscreens.customize.wallpaper.ui.main.MainActivity

@HiltWorker
class NotifyAfter10mWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        backgroundLaunchSafe {
            // A missing key reads as true, so the first scheduled run passes this check.
            val isPushNotify = runInIO {
                appRepository().preferencesManager.get().getBoolean("KEY_NOTIFY_ONBOARD", true)
            }

            if (!isPushNotify) {
                return@backgroundLaunchSafe
            }
            // app is open first time
            if (!appRepository().mIsFirstOpenApp)
                return@backgroundLaunchSafe

            // While the app is in the foreground, the reminder is postponed: this request is
            // cancelled by its tag and a fresh ten-minute request is queued.
            if (MyApp.instance.isAppInForeground) {
                // still in the app: try again later
                WorkManager.getInstance(MyApp.instance).cancelAllWorkByTag(NotificationManager.TAG_NOTIFICATION_10_MINUTES)
                // Cancelling before scheduling matters, because the reverse order would let
                // cancelAllWorkByTag remove the new request too. Returning here also skips the
                // flag save at the end, so the next run checks again.
                NotificationManager.scheduleNotification10Minutes()
                return@backgroundLaunchSafe
            }

            val bundle = Bundle()
            bundle.putString("TITLE", context.getString(R.string.hey_there))
            bundle.putString("MESSAGE", context.getString(R.string.come_back_to_discover))
            bundle.putLong("ID", 25072000L)

            val applicationContext = MyApp.instance.applicationContext
            if (isAvailableToPushNotification(applicationContext)) {

                // Converting to Int keeps only the low 32 bits of the millisecond time. The same
                // number is the notification id and the PendingIntent request code, so one
                // reminder's intent does not overwrite another's.
                val notificationId: Int = System.currentTimeMillis().toInt()
                val intent = Intent()
                val title = bundle.getString("TITLE")
                val message = bundle.getString("MESSAGE")
                intent.setClass(MyApp.instance, MainActivity::class.java)
                // NEW_TASK is needed to start an activity from a non-activity context. SINGLE_TOP
                // with CLEAR_TOP reuses an existing MainActivity instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Creates the PendingIntent
                val notifyPendingIntent = PendingIntent.getActivity(
                    MyApp.instance,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val defaultSoundUri: Uri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val largeIcon =
                    BitmapFactory.decodeResource(
                        MyApp.instance.resources,
                        R.mipmap.ic_launcher_foreground
                    )
                // setPriority only matters before Android 8. From then on, the channel's
                // IMPORTANCE_HIGH decides how the notification appears.
                val notificationBuilder =
                    NotificationCompat.Builder(
                        MyApp.instance,
                        MyApp.instance.getString(R.string.default_notification_channel_id)
                    )
                        .setSmallIcon(R.drawable.ic_notify)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(defaultSoundUri)
                        .setContentIntent(notifyPendingIntent)
                        .setLargeIcon(largeIcon)

                val notificationManager =
                    MyApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                // On Android 8 and later, a notification on a channel that does not exist is not
                // shown, so the channel is made before notify.
                NotificationCenter.createNotificationChannel(notificationManager)

                // Use a unique ID to identify each notification
                notificationManager.notify(notificationId, notificationBuilder.build())

            }

            // This save is reached whether or not a notification was posted, so later runs stop at
            // the KEY_NOTIFY_ONBOARD check.
            runInIO {
                appRepository().preferencesManager.get()
                    .save("KEY_NOTIFY_ONBOARD", false)
            }
        }

        // The result does not depend on which branch the block took, so WorkManager never retries
        // this request; postponing happens only through the foreground branch.
        return Result.success()
    }
}
