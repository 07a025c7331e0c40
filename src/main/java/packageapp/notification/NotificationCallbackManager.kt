package packageapp.notification

import packageapp.notification.data.model.NotificationTracking

/**
 * The app's screens register here to hear what happens on the notification screen.
 */
object NotificationCallbackManager {

    val listeners: MutableList<NotificationClickListener> = mutableListOf()

    interface NotificationClickListener {
        fun onNotificationClick(data: Map<String, Any?>, fromBackground: Boolean)

        fun onNotifyClickBack()

        fun onReadAllClick()

        fun onRecordEvent(notifyTracking: NotificationTracking)
    }
}
