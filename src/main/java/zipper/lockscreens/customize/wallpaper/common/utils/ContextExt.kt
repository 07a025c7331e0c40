/*
 * Reads the device's ANDROID_ID, as a plain call or as a Context extension, and the id of the
 * default time zone.
 */
package zipper.lockscreens.customize.wallpaper.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.TimeZone

object ContextExt {

    @SuppressLint("HardwareIds")
    fun getMobileId(context: Context): String {
        // A null setting becomes an empty string, so the result is never null.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    /**
     * Both functions compile to getMobileId(Context) in this object, so the extension gets its own
     * JVM name to avoid a clash.
     */
    @JvmName("getMobileIdOf")
    fun Context.getMobileId(): String = getMobileId(this)

    fun getTimeZoneDefault(): String? = TimeZone.getDefault().id
}
