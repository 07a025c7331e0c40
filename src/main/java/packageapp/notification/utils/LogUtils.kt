package packageapp.notification.utils

import android.util.Log

private const val TAG = "NotificationModule"

fun logD(msg: String) {
    Log.d(TAG, msg)
}

fun logE(msg: String) {
    Log.e(TAG, msg)
}
