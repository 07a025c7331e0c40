// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): no push server can be reached
// here. The service base class delivers the messages and new tokens it is started with (as the SDK
// does on a MESSAGING_EVENT / NEW_TOKEN intent), and the token is made once on this device and kept.
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.util.UUID

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_MESSAGING_EVENT -> onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
            ACTION_NEW_TOKEN -> intent.getStringExtra(EXTRA_TOKEN)?.let { onNewToken(it) }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"
    }
}

/** A push message as the SDK reads it from its intent extras: data keys plus "gcm.notification.*". */
class RemoteMessage(private val bundle: Bundle) {
    val from: String? get() = bundle.getString("from")
    val messageId: String? get() = bundle.getString("google.message_id")

    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it !in RESERVED_KEYS }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    val notification: Notification?
        get() = if (bundle.keySet().any { it.startsWith(NOTIFICATION_PREFIX) }) Notification(bundle) else null

    class Notification internal constructor(bundle: Bundle) {
        val title: String? = bundle.getString(NOTIFICATION_PREFIX + "title")
        val body: String? = bundle.getString(NOTIFICATION_PREFIX + "body")
        val imageUrl: Uri? = bundle.getString(NOTIFICATION_PREFIX + "image")?.let { Uri.parse(it) }
    }

    private companion object {
        const val NOTIFICATION_PREFIX = "gcm.notification."
        val RESERVED_KEYS = setOf("from", "message_type", "collapse_key")
    }
}

class FirebaseMessaging private constructor(private val context: Context) {
    /** This device's token: made on first use, kept in preferences, and announced to the service. */
    val token: Task<String>
        get() = Task.forResult(getOrCreateToken())

    @Synchronized
    private fun getOrCreateToken(): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_TOKEN, null)?.let { return it }
        val token = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_TOKEN, token).apply()
        Log.d(TAG, "new token: $token")
        val service = context.packageManager.queryIntentServices(
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.packageName), 0,
        ).firstOrNull()?.serviceInfo ?: return token
        context.startService(
            Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .setClassName(service.packageName, service.name)
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token),
        )
        return token
    }

    companion object {
        private const val TAG = "FirebaseMessaging"
        private const val PREFS = "com.google.firebase.messaging"
        private const val KEY_TOKEN = "token"

        @Volatile
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        fun getInstance(): FirebaseMessaging = synchronized(this) {
            val context = FirebaseApp.getInstance().applicationContext
            instance?.takeIf { it.context === context } ?: FirebaseMessaging(context).also { instance = it }
        }
    }
}
