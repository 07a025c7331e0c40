/*
 * Runs as a foreground service that draws a full-screen zipper overlay above other apps. A screen
 * on/off receiver registered in onCreate calls showLockScreen, which loads the active theme and
 * animation in a coroutine, builds a ZipperSetModel and adds a ZipperUnlockView window; the view's
 * dismiss listener, a restart or onDestroy removes it through removeLockScreen. The zipperView and
 * loadJob fields guard against a second overlay or load. The companion start and stop save the
 * on/off choice in preferences and start or stop the service.
 */
package zipper.lockscreens.customize.wallpaper.zipper_unlock

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.IBinder
import android.provider.Settings
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Job
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.R
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.mainLaunch
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
import zipper.lockscreens.customize.wallpaper.notification.NotificationCenter

/**
 * Keeps the zipper lock screen: while it runs, the active My Zip theme covers the screen each time
 * the screen turns on, until the user unzips it.
 */
class ZipperUnlockService : Service() {

    private var screenReceiver: ScreenReceiver? = null
    private var zipperView: ZipperUnlockView? = null
    private var loadJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // startForeground comes first, since a service launched through startForegroundService
        // must enter the foreground promptly or the system stops it.
        startForeground(NOTIFICATION_ID, buildNotification())
        // Both screen events lead to the same call; showing on screen-off means the overlay is
        // already in place when the screen next turns on.
        screenReceiver = ScreenReceiver(
            onScreenOpen = { showLockScreen() },
            onScreenClose = { showLockScreen() }
        )
        registerReceiver(screenReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started again after a theme change: a lock screen still shown takes the new theme.
        if (zipperView != null) {
            removeLockScreen()
            showLockScreen()
        }
        return START_STICKY
    }

    override fun onDestroy() {
        loadJob?.cancel()
        // Unregistering only when a receiver exists avoids the IllegalArgumentException that
        // unregisterReceiver throws for an unknown receiver.
        screenReceiver?.let { unregisterReceiver(it) }
        screenReceiver = null
        removeLockScreen()
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationCenter.createNotificationChannel(manager)
        return NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.zipper_service_running))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    /**
     * Adds the overlay with the active theme, once; with no active theme nothing is shown.
     */
    private fun showLockScreen() {
        // A shown overlay or a load still running makes this a no-op, so repeated screen events
        // neither stack windows nor start parallel loads.
        if (zipperView != null || loadJob?.isActive == true) return
        loadJob = mainLaunch {
            try {
                val repository = appRepository()
                // No active My Zip item ends the job quietly, with nothing shown and nothing
                // recorded.
                val active = repository.myZipRepository.get().getActiveItem() ?: return@mainLaunch
                val animation = repository.getZipperAnimation()
                // background is required: when it is null the !! throws, the catch records it and
                // no overlay appears; every other part may be null.
                val set = active.theme.run {
                    ZipperSetModel(
                        background!!.localPath,
                        zipLock?.localPath,
                        zipRow?.itemPath,
                        zipRow?.botLeftPath,
                        zipRow?.botRightPath,
                        background!!.borderHex,
                        backgroundBehind?.localPath,
                        sound?.localPath
                    )
                }
                set.validateFullData()
                // Re-checked after the load so that, if an overlay appeared while loading, no
                // second window is added.
                if (zipperView != null) return@mainLaunch
                val view = ZipperUnlockView(this@ZipperUnlockService).apply {
                    setup(ZipperUnlockView.Mode.LOCK, true)
                    setDismissListener { removeLockScreen() }
                }
                // TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission that start checks;
                // without it addView throws and the catch records the failure.
                // FLAG_SHOW_WHEN_LOCKED lets the window appear over the keyguard.
                val params = WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT
                )
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, params)
                // The field is set only after addView succeeds, so removeLockScreen never tries to
                // remove a window that was not added.
                zipperView = view
                view.setData(animation, set)
                Logger.logAction("ZipperUnlockService: lock screen shown")
            } catch (e: Exception) {
                CrashlyticsHelper.recordException("ZipperUnlockService-show", e)
            }
        }
    }

    private fun removeLockScreen() {
        // Clearing the field before removal makes a second call a no-op and lets showLockScreen
        // add a fresh overlay afterwards.
        val view = zipperView ?: return
        zipperView = null
        try {
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(view)
        } catch (e: Exception) {
            CrashlyticsHelper.recordException("ZipperUnlockService-remove", e)
        }
        view.destroy()
    }

    companion object {
        private const val KEY_TURN_ON_SERVICE_ZIPPER = "TURN_ON_SERVICE_ZIPPER"
        private const val NOTIFICATION_ID = 1001

        /**
         * Turns the lock screen on; called again after each theme change. Without the overlay
         * permission the service is not started.
         */
        fun start() {
            val context = MyApp.context
            // The on flag is saved before the permission check, so it stays true even when the
            // service cannot start for lack of overlay permission.
            appRepository().preferencesManager.get().save(KEY_TURN_ON_SERVICE_ZIPPER, true)
            if (!Settings.canDrawOverlays(context)) return
            ContextCompat.startForegroundService(context, Intent(context, ZipperUnlockService::class.java))
        }

        fun stop() {
            val context = MyApp.context
            appRepository().preferencesManager.get().save(KEY_TURN_ON_SERVICE_ZIPPER, false)
            context.stopService(Intent(context, ZipperUnlockService::class.java))
        }
    }
}
