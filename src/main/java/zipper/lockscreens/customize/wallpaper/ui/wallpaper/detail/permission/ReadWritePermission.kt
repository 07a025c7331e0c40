/*
 * Gates an action on WRITE_EXTERNAL_STORAGE access and treats Android Q and later as already
 * granted. doCheckPermission runs the action at once when access is granted. Otherwise it stores
 * the action in pendingOnGranted and either opens the app's system settings page or adds a
 * headless PermissionFragment that launches the runtime request. The request result comes back
 * through callback, and onResume checks again so that a grant made in settings also runs the
 * stored action. AdHelper.isDisableOpenAd is set to true while a prompt or the settings page is
 * up, and callback sets it back to false 300 ms after a result.
 */
package zipper.lockscreens.customize.wallpaper.ui.wallpaper.detail.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.EventHelper
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager

class ReadWritePermission(
    val activity: FragmentActivity, val eventTrackingManager: EventTrackingManager
) : DefaultLifecycleObserver {
    /**
     * Posted on the event bus when the runtime request is denied.
     */
    class EventDismissPermission
    /**
     * Stays true until a denial where the system would show a rationale. While it is true,
     * doCheckPermission never chooses the settings route.
     */
    var isFirstDenied = true

    /** The action of the last check that had to ask; it runs once access is granted. */
    private var pendingOnGranted: (() -> Unit)? = null

    private val callback: (Boolean) -> Unit = { isGranted ->
        if (isGranted) {
            eventTrackingManager.recordPermissionEvent(1, "memory_access")
            // Checks again instead of invoking directly, so the grant path clears the pending
            // action and removes the lifecycle observer.
            doCheckPermission(pendingOnGranted)
        } else {
            EventHelper.post(EventDismissPermission())
            eventTrackingManager.recordPermissionEvent(0, "memory_access")
            // A rationale after a denial sets isFirstDenied to false and saves that under the
            // preferences key. After that, a later check with no rationale goes to the settings
            // page.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                isFirstDenied = false
                backgroundLaunch {
                    appRepository().preferencesManager.get().save(
                        "KEY_IS_FIRST_DENIED_STORAGE_PERMISSION", false
                    )
                }
            }
        }
        postDelayedSkipException(300) {
            AdHelper.isDisableOpenAd = false
        }
    }

    init {
        activity.lifecycle.addObserver(this)
    }

    fun doCheckPermission(onGranted: (() -> Unit)? = null) {
        val isGranted = isGranted()

        if (isGranted) {
            // Cleared so that a later onResume does not run the same action again.
            pendingOnGranted = null
            onGranted?.invoke()
            runCatching {
                activity.lifecycle.removeObserver(this)
            }
        } else {
            pendingOnGranted = onGranted
            // Example: on the first check isFirstDenied is true, so the runtime dialog is used.
            // After a denial with rationale it is false, and if the rationale check then returns
            // false the code opens the settings page.
            val isFirstRequested: Boolean = !ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && !isFirstDenied

            if (isFirstRequested) {
                AdHelper.isDisableOpenAd = true
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:${activity.packageName}")
                    }
                    activity.startActivity(intent)
                }
            } else {
                AdHelper.isDisableOpenAd = true
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val fragment = PermissionFragment()
                    // commitNow adds the fragment synchronously, before its launcher is used just
                    // below.
                    activity.supportFragmentManager.beginTransaction()
                        .add(fragment, "PermissionReadWriteFragment").commitNow()
                    // The callback is attached before launch, so the result reaches callback.
                    fragment.permissionCallback = { isGranted ->
                        callback(isGranted)
                    }
                    fragment.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    // Nothing is shown to a finishing or destroyed activity, so the ad flag is
                    // reset right away.
                    AdHelper.isDisableOpenAd = false
                }
            }
        }
    }

    fun isGranted(): Boolean {
         val isGranted =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) true else ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

        return isGranted
    }

    override fun onDestroy(owner: LifecycleOwner) {
        runCatching {
            activity.lifecycle.removeObserver(this)
        }
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (isGranted()) {
            // Handles a return from the settings page. If access is now granted, the stored action
            // runs and the observer is removed.
            doCheckPermission(pendingOnGranted)
        }
    }

    class PermissionFragment : Fragment() {
        var permissionCallback: ((Boolean) -> Unit)? = null
        /**
         * The launcher is registered when the fragment is constructed. After one result, the
         * callback is cleared and the fragment removes itself. commitAllowingStateLoss lets that
         * removal go through even after the state has been saved.
         */
        val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                permissionCallback?.invoke(isGranted)
                permissionCallback = null
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
    }
}
