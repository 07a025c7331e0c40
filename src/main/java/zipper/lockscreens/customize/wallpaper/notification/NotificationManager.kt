/*
 * Queues a one-shot WorkManager job that runs NotifyAfter10mWorker ten minutes later, carrying a
 * "type" input value and a tag. The worker cancels by that tag and then calls back into this
 * method when it needs to postpone itself.
 */
package zipper.lockscreens.customize.wallpaper.notification

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import java.util.concurrent.TimeUnit

import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.notification.worker.NotifyAfter10mWorker

object NotificationManager {
    /**
     * The worker cancels every request carrying this tag before re-queuing, so each request built
     * here must keep this tag.
     */
    const val TAG_NOTIFICATION_10_MINUTES = "NOTIFICATION_10_MINUTES"

    @JvmStatic
    fun scheduleNotification10Minutes() {
        val data = workDataOf("type" to "10m_onboard")

        val workRequest = OneTimeWorkRequestBuilder<NotifyAfter10mWorker>()
            .setInitialDelay(10, TimeUnit.MINUTES) // Schedule after 10 minutes
            .setInputData(data)
            .addTag(TAG_NOTIFICATION_10_MINUTES)
            .build()

        // A plain enqueue with no unique-work name adds a new request on every call, so two calls
        // leave two pending requests under the same tag.
        WorkManager.getInstance(MyApp.instance).enqueue(workRequest)
    }
}
