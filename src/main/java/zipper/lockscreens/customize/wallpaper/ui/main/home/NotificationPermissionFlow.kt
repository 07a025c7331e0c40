/*
 * Reasons go into a shared flow that keeps no replay, so collectIn must already be collecting
 * before emit, or the reason is dropped; each collected reason calls start. start adds a headless
 * PermissionFragment with commitNow and launches its launcher. On the answer, the callback clears
 * isRequesting, runs onPermissionResult, removes the fragment and calls onDone. isRequesting is
 * the only state kept between calls.
 */
package zipper.lockscreens.customize.wallpaper.ui.main.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.work.WorkManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.MyApp
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.notification.NotificationManager

/**
 * Asks for the notification permission (Android 13 and later) on Home. Each reason emitted asks
 * once; onDone runs when the request ends, granted or not.
 */
class NotificationPermissionFlow(
    private val activity: FragmentActivity,
    private val lifecycle: Lifecycle
) {
    /**
     * One buffered slot: a second emit, made while the collector has not yet taken the first,
     * suspends until the first is taken.
     */
    private val requests = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private var isRequesting = false

    suspend fun emit(reason: String) {
        requests.emit(reason)
    }

    internal fun collectIn(scope: LifecycleCoroutineScope, tag: String, onDone: () -> Unit) {
        scope.launch {
            requests.collect { reason ->
                Logger.d(tag, "request notification permission: $reason")
                start(onDone)
            }
        }
    }

    fun start(onDone: () -> Unit) {
        // Below API 33 there is no runtime permission to ask, so onDone runs straight away, as it
        // does when the permission is already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onDone()
            return
        }
        // These cases return without calling onDone; the next emitted reason tries again.
        if (isRequesting || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) ||
            activity.isFinishing || activity.supportFragmentManager.isStateSaved
        ) return
        isRequesting = true
        AdHelper.isDisableOpenAd = true
        val permissionFragment = PermissionFragment()
        // commitNow attaches the fragment synchronously, so the fragment is created before its
        // launcher is launched below, which a launcher requires.
        activity.supportFragmentManager.beginTransaction()
            .add(permissionFragment, PermissionFragment::class.java.simpleName).commitNow()
        // Set before launch, so the answer finds the callback; removal allows state loss because
        // the answer may arrive after the activity state was saved.
        permissionFragment.permissionCallback = { isGranted ->
            isRequesting = false
            postDelayedSkipException(300) { AdHelper.isDisableOpenAd = false }
            onPermissionResult(isGranted)
            activity.supportFragmentManager.beginTransaction().remove(permissionFragment)
                .commitAllowingStateLoss()
            onDone()
        }
        permissionFragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }


    companion object {
        /**
         * At the end of the splash and after each permission answer: the come-back reminder is
         * scheduled only on the first open and with the permission.
         */
        fun onPermissionResult(isGranted: Boolean) {
            // Cancels every WorkManager job of the app, not only the reminder, before deciding
            // whether to schedule the reminder again.
            WorkManager.getInstance(MyApp.instance).cancelAllWork()
            if (isGranted && appRepository().mIsFirstOpenApp) {
                NotificationManager.scheduleNotification10Minutes()
            }
            appRepository().updateAdjustDataToProfile()
        }
    }

    class PermissionFragment : Fragment() {
        var permissionCallback: ((Boolean) -> Unit)? = null

        /**
         * Registered as a field so it exists before the fragment is created, as
         * registerForActivityResult requires; with no callback set, the answer is ignored.
         */
        val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            permissionCallback?.invoke(isGranted)
        }
    }
}

/**
 * The permission flow of a Home fragment, asked again each time a reason is emitted into it.
 */
internal fun LifecycleCoroutineScope.setupNotificationFlowInFrg(
    fragment: HomeFragment,
    tag: String,
    onDone: () -> Unit
): NotificationPermissionFlow {
    // The cast throws ClassCastException if HomeFragmentActions returns anything other than a
    // NotificationPermissionFlow.
    val flow = HomeFragmentActions(fragment, 2).invoke() as NotificationPermissionFlow
    flow.collectIn(this, tag, onDone)
    return flow
}
