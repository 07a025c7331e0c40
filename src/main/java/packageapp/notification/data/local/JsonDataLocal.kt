package packageapp.notification.data.local

import android.content.Context
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Type

/**
 * Keeps the newest data of a list as a JSON file in the app's files folder. typeToken must be set
 * before reading, so Gson can rebuild the generic type.
 */
class JsonDataLocal<T>(
    private val context: Context,
    private val fileName: String = "notifications.json"
) {
    lateinit var typeToken: Type

    private val file: File
        get() = File(context.filesDir, fileName)

    /** The stored data; an empty list while nothing is stored yet. */
    @Synchronized
    fun loadNewestLocalData(): T {
        val json = file.takeIf { it.exists() }?.readText()?.takeIf { it.isNotBlank() } ?: "[]"
        return Gson().fromJson(json, typeToken)
    }

    @Synchronized
    fun storeJsonDataToFile(json: String) {
        file.writeText(json)
    }
}
