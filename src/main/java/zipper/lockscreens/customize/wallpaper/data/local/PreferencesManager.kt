package zipper.lockscreens.customize.wallpaper.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import zipper.lockscreens.customize.wallpaper.data.model.CDPProperties

/**
 * Key-value settings of the app in one SharedPreferences file. Keys are plain strings shared with
 * the callers, e.g. "IS_FIRST_TIME_OPEN_APP", "KEY_LAST_SEEN", "KEY_SAVE_VIDEO_PATH".
 */
class PreferencesManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Stores Boolean, Int, Long and Float as themselves and anything else as its text. A null value
     * removes the key.
     */
    fun save(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * The last profile sent to the server, or null before the first upload.
     */
    fun getCDPProfile(): CDPProperties? {
        val json = getString(KEY_CDP_PROFILE) ?: return null
        return Gson().fromJson(json, CDPProperties::class.java)
    }

    fun saveCDPProfile(profile: CDPProperties) {
        save(KEY_CDP_PROFILE, Gson().toJson(profile))
    }

    companion object {
        private const val PREFS_NAME = "zipper_unlock_prefs"
        const val KEY_CDP_PROFILE = "KEY_CDP_PROFILE"
        const val KEY_REMOTE_CONFIG = "KEY_REMOTE_CONFIG"
    }
}
