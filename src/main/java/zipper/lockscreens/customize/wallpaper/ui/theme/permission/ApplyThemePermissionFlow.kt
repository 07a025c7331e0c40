/*
 * Walks the user through granting the "draw over other apps" permission and, on API 33+, the
 * notification permission, then runs a success callback. start loads a saved denial flag and calls
 * doCheckPermission. doCheckPermission checks both permissions and then runs the callback, shows
 * an explanation dialog, launches a system request through a headless fragment, or opens overlay
 * settings. Each grant re-enters doCheckPermission until both permissions hold. As a lifecycle
 * observer, the flow re-checks in onResume after a settings screen and drops its callback in
 * onDestroy; app-open ads are switched off while a system screen is showing.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.permission

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zipper.lockscreens.customize.wallpaper.ads.AdHelper
import zipper.lockscreens.customize.wallpaper.appRepository
import zipper.lockscreens.customize.wallpaper.common.PermissionHelper
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunch
import zipper.lockscreens.customize.wallpaper.common.utils.postDelayedSkipException
import zipper.lockscreens.customize.wallpaper.tracking.EventTrackingManager
import zipper.lockscreens.customize.wallpaper.ui.common.isLiving

class ApplyThemePermissionFlow(
    private val activity: FragmentActivity,
    private val eventTrackingManager: EventTrackingManager,
) : DefaultLifecycleObserver {
    /**
     * Callback kept so onResume can carry on the flow after the user returns from a settings
     * screen; cleared once everything is granted or the activity is destroyed.
     */
    private var mOnPermissionsGranted: (() -> Unit)? = null
    /**
     * Records which settings screen the user was sent to: either the overlay settings action or a
     * runtime permission name. onResume reads it and handles the two kinds differently.
     */
    private var currentOpenSettingPermission: String? = null
    /**
     * True until a notification denial is seen while a rationale can still be shown; start loads
     * it from preferences, where the denial callback persists false.
     */
    private var isFirstDeniedNoti = true

    init {
        // Registering here means onResume and onDestroy fire for the activity from construction
        // onward.
        activity.lifecycle.addObserver(this)
    }

    @SuppressLint("InlinedApi")
    fun doCheckPermission(onPermissionsGranted: (() -> Unit)? = null) {
        // Stored before branching so a later onResume resumes with the same callback.
        mOnPermissionsGranted = onPermissionsGranted
        val isGrantedOverlay = Settings.canDrawOverlays(activity)
        val notificationPermission = Manifest.permission.POST_NOTIFICATIONS
        // POST_NOTIFICATIONS is a runtime permission only from API 33; older devices count it as
        // granted.
        val isGrantedNoti = if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(
                activity,
                notificationPermission
            ) == PackageManager.PERMISSION_GRANTED
        }else{
            true
        }
        when{
            // Nothing left to ask, so the observer is detached; runCatching swallows any failure
            // in removal.
            isGrantedOverlay && isGrantedNoti -> {
                onPermissionsGranted?.invoke()
                runCatching {
                    activity.lifecycle.removeObserver(this)
                }
                mOnPermissionsGranted = null
            }
            // Notification is handled before overlay, so the overlay branch is only reached once
            // notification is granted or not needed.
            Build.VERSION.SDK_INT >= 33 && !isGrantedNoti -> {
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, notificationPermission)
                // No rationale plus an earlier recorded denial means the system dialog will no
                // longer appear, so an explanation dialog is shown instead. On a first request,
                // rationale is false but isFirstDeniedNoti is true, so the else branch asks
                // directly.
                if(!shouldShowRationale && !isFirstDeniedNoti){
                    currentOpenSettingPermission = Manifest.permission.POST_NOTIFICATIONS
                    val dialog = ExplainNotificationPermissionDialog()
                    dialog.onClickAgree = {
                        PermissionHelper.requestNotificationPermission(activity)
                    }
                    // The marker above stays set even if the dialog is skipped here.
                    if (!activity.isLiving()) return
                    dialog.show(activity.supportFragmentManager, ExplainNotificationPermissionDialog::class.java.simpleName)
                }else{
                    fun requestNotiPermission() {
                        // Blocks app-open ads so returning from the system dialog does not trigger
                        // one.
                        AdHelper.isDisableOpenAd = true
                        val callBack : (Boolean) -> Unit = {
                            // Allow app-open ads again shortly after the system dialog closes
                            postDelayedSkipException(300) {
                                AdHelper.isDisableOpenAd = false
                            }
                            if(it){
                                // Re-entering now falls through to the overlay branch or finishes.
                                doCheckPermission(onPermissionsGranted)
                            }else{
                                // A denial with rationale still available is recorded in memory
                                // and persisted, so a later denial without rationale routes to the
                                // explanation dialog. Otherwise the flow just stops here.
                                val retry = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
                                if(retry) {
                                    isFirstDeniedNoti = false
                                    backgroundLaunch {
                                        appRepository().preferencesManager.get().save("KEY_IS_FIRST_DENIED_NOTI_PERMISSION", false)
                                    }
                                }
                            }
                        }
                        // No fragment transaction can run on a dying activity, so ads are
                        // re-enabled and the request is dropped.
                        if (activity.isFinishing || activity.isDestroyed) {
                            AdHelper.isDisableOpenAd = false
                            return
                        }

                        val permissionFragment = PermissionFragment()
                        // commitNow attaches the fragment synchronously, so its launcher can be
                        // used on the next lines.
                        activity.supportFragmentManager.beginTransaction().add(permissionFragment, PermissionFragment::class.java.simpleName).commitNow()
                        // Each fragment reports once and then removes itself.
                        permissionFragment.permissionCallback = { isGranted ->
                            callBack(isGranted)
                            activity.supportFragmentManager.beginTransaction().remove(permissionFragment).commitAllowingStateLoss()
                        }
                        permissionFragment.permissionLauncher.launch(notificationPermission)
                    }
                    requestNotiPermission()
                }
            }
            // Reached only when notification is granted or not required and overlay is missing.
            !isGrantedOverlay -> {
                val dialog = RequestApplyThemePermissionDialog()
                dialog.onClickAgree = {
                    fun requestOverlay() {
                        AdHelper.isDisableOpenAd = true
                        val callBack : (Boolean) -> Unit = {
                            // Allow app-open ads again shortly after the settings screen closes
                            postDelayedSkipException(300) {
                                AdHelper.isDisableOpenAd = false
                            }
                            if(it){
                                // Both outcomes are tracked under the "lock_screen" label.
                                eventTrackingManager.recordPermissionEvent(EventTrackingManager.AdjustPermissionStatus.GRANTED, "lock_screen")
                                doCheckPermission(onPermissionsGranted)
                            }else{
                                eventTrackingManager.recordPermissionEvent(EventTrackingManager.AdjustPermissionStatus.DENIED, "lock_screen")
                            }
                        }
                        if (activity.isFinishing || activity.isDestroyed) {
                            AdHelper.isDisableOpenAd = false
                            return
                        }
                        val overlayFragment = OverlayPermissionFragment()
                        activity.supportFragmentManager.beginTransaction().add(overlayFragment, OverlayPermissionFragment::class.java.simpleName).commitNow()
                        overlayFragment.permissionCallback = { isGranted ->
                            callBack(isGranted)
                            activity.supportFragmentManager.beginTransaction().remove(overlayFragment).commitAllowingStateLoss()
                        }
                        // The package URI opens the overlay page for this specific app.
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + overlayFragment.requireContext().packageName)
                        )
                        // The fragment decides the outcome by checking canDrawOverlays, not by the
                        // result code.
                        overlayFragment.overlayPermissionResult.launch(intent)
                    }
                    if(Build.MANUFACTURER.lowercase().contains("xiaomi")) {
                        try {
                            AdHelper.isDisableOpenAd = true
                            PermissionHelper.openXiaomiOpSetting(activity)
                            currentOpenSettingPermission =
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                        } catch (e: Exception) {
                            e.printStackTrace()
                            requestOverlay()
                        }
                    } else {
                        requestOverlay()
                    }
                }
                // The dialog is shown only to a live activity; otherwise the request ends
                // silently.
                if (activity.isFinishing || activity.isDestroyed) return
                dialog.show(activity.supportFragmentManager, "RequestPermissionDialog")
            }
        }
    }
    /**
     * Dropping the callback keeps it from outliving the activity it captures.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        runCatching {
            activity.lifecycle.removeObserver(this)
            mOnPermissionsGranted = null
        }
        super.onDestroy(owner)

    }


    /**
     * The fast path needs no stored state. Otherwise the saved denial flag must be loaded before
     * doCheckPermission, since the notification branch depends on it. Any exception is printed and
     * ends the flow.
     */
    fun start(onSuccess: (() -> Unit)?) {
        val isGrantedOverlay = Settings.canDrawOverlays(activity)
        val isGrantedNoti = if(Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }else{
            true
        }
        if(isGrantedOverlay && isGrantedNoti){
            onSuccess?.invoke()
            runCatching {
                activity.lifecycle.removeObserver(this)
            }
            mOnPermissionsGranted = null
            return
        }
        // else: permission not granted
        activity.lifecycleScope.launch {
            try {
                isFirstDeniedNoti = appRepository().preferencesManager.get().getBoolean("KEY_IS_FIRST_DENIED_NOTI_PERMISSION", true)
                doCheckPermission {
                    onSuccess?.invoke()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * The overlay marker always triggers a re-check. A permission-name marker re-checks only once
     * that permission is granted, and otherwise stays set for a later resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if(currentOpenSettingPermission == Settings.ACTION_MANAGE_OVERLAY_PERMISSION){
            currentOpenSettingPermission = null
            // Allow app-open ads again shortly after the vendor settings screen closes
            postDelayedSkipException(300) {
                AdHelper.isDisableOpenAd = false
            }
            doCheckPermission(mOnPermissionsGranted)
        }else{
            currentOpenSettingPermission?.let { permissionName ->
                if(ContextCompat.checkSelfPermission(activity, permissionName) == PackageManager.PERMISSION_GRANTED){
                    currentOpenSettingPermission = null
                    doCheckPermission(mOnPermissionsGranted)
                }
            }
        }
    }


    /**
     * A headless fragment that owns a runtime permission launcher. Registering it as a property
     * initializer satisfies the rule that registration happen before the fragment is created.
     */
    class PermissionFragment : Fragment() {
        var permissionCallback: ((Boolean) -> Unit)? = null

        val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            permissionCallback?.invoke(isGranted)
        }
    }

    class OverlayPermissionFragment : Fragment() {
        var permissionCallback: ((Boolean) -> Unit)? = null

        /**
         * The overlay settings screen returns no useful result code, so the permission is queried
         * directly once it closes.
         */
        val overlayPermissionResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val isGranted = Settings.canDrawOverlays(context)
            permissionCallback?.invoke(isGranted)
        }
    }
}
