package zipper.lockscreens.customize.wallpaper.common

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

object PermissionHelper {

    enum class LuncherType { LaunchForWallPaper }

    /**
     * Opens the app's notification settings, where a permission denied for good can be granted.
     */
    fun requestNotificationPermission(activity: FragmentActivity) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }

    /**
     * MIUI keeps "display pop-up windows" in its own permission editor; it throws when the
     * screen does not exist on the device.
     */
    fun openXiaomiOpSetting(activity: FragmentActivity) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            .putExtra("extra_pkgname", activity.packageName)
            .setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
