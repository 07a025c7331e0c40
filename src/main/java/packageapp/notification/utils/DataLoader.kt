package packageapp.notification.utils

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import packageapp.notification.data.local.JsonDataLocal

/**
 * Loads data from the API first and stores it in the local JSON file; when the API call fails or
 * gives nothing, the stored data is returned instead.
 */
class DataLoader<T>(
    private val apiCall: suspend () -> T?,
    private val jsonDataLocal: JsonDataLocal<T>
) {
    suspend fun loadData(): T? {
        return try {
            val data = apiCall()
            withContext(Dispatchers.IO) {
                if (data != null) {
                    jsonDataLocal.storeJsonDataToFile(Gson().toJson(data))
                    data
                } else {
                    jsonDataLocal.loadNewestLocalData()
                }
            }
        } catch (e: Exception) {
            logE("DataLoader API call failed, local data used: $e")
            withContext(Dispatchers.IO) {
                runCatching { jsonDataLocal.loadNewestLocalData() }.getOrNull()
            }
        }
    }
}
