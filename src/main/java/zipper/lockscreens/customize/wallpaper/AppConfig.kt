package zipper.lockscreens.customize.wallpaper

import android.app.ActivityManager
import android.content.Context
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

object AppConfig {
    /**
     * Preference key of the language code the user chose.
     */
    const val KEY_LANGUAGE = "KEY_LANGUAGE"

    /**
     * Applies the saved language to the app; with none saved the system language stays.
     */
    fun detectAppLanguage() {
        val language = MyApp.instance.preferencesManager.get().getString(KEY_LANGUAGE)
        if (language.isNullOrEmpty()) return
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
    }

    fun isSmallRamDevice(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.isLowRamDevice
    }

    /**
     * Animations are cut when the user turned them off or the device is short of memory.
     */
    fun reduceAnimation(context: Context): Boolean {
        val scale = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        return scale == 0f || isSmallRamDevice(context)
    }

    fun canRunAnimation(context: Context): Boolean = !reduceAnimation(context)

    /**
     * Native ads between list items are skipped on small-memory devices.
     */
    fun notLoadNativeList(context: Context): Boolean = isSmallRamDevice(context)
}
