/*
 * Sends each request on, and when the reply is not a 2xx or the call times out, sends the same
 * request once more to a backup URL from config. Any failure other than a timeout is printed,
 * recorded in Crashlytics and rethrown.
 */
package zipper.lockscreens.customize.wallpaper.data.network

import java.net.SocketTimeoutException

import okhttp3.Interceptor
import okhttp3.Response

import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.config.ConfigManager

class RetryInterceptorCDP : Interceptor {
    /**
     * This is read from ConfigManager on every access, so each comparison below sees the current
     * value.
     */
    private val backupUrl get() = ConfigManager.cdpBackupUrl

    override fun intercept(chain: Interceptor.Chain): Response {
        Logger.logAction("API request Move in RetryInterceptorCDP")
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url.toUrl().toString()
        try {
            val response = chain.proceed(originalRequest)
            // The retry is skipped when the URL carries &error=true or already equals the backup
            // URL, so a call to the backup is never sent back to itself.
            if (!response.isSuccessful && !originalUrl.contains("&error=true") && backupUrl != originalUrl) {
                response.close() // Đảm bảo response được đóng lại để tránh rò rỉ tài nguyên
                // Only the URL changes here. The method, headers and body are kept, and the
                // original path and query are replaced by backupUrl as a whole.
                val backupRequest = originalRequest.newBuilder()
                    .url(backupUrl)
                    .build()
                return chain.proceed(backupRequest)
            }
            return response
        } catch (e: SocketTimeoutException) {
            // A timeout on a request that already targets the backup URL is rethrown without going
            // to Crashlytics, because a sibling catch below does not see it.
            if (backupUrl == originalUrl) {
                throw e
            }
            Logger.logAction("Timeout detected! Retrying with fail domain")
            try {
                val backupRequest = originalRequest.newBuilder()
                    .url(backupUrl)
                    .build()
                val backupResponse = chain.proceed(backupRequest)
                return backupResponse
            } catch (backupException: Exception) {
                backupException.printStackTrace()
                CrashlyticsHelper.recordException(null, backupException)
                throw backupException
            }

        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsHelper.recordException(null, e)
            throw e
        }
    }
}
