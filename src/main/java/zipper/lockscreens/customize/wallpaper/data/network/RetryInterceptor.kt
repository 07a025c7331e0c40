package zipper.lockscreens.customize.wallpaper.data.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import zipper.lockscreens.customize.wallpaper.Logger
import zipper.lockscreens.customize.wallpaper.config.ConfigManager
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager

/**
 * A content request that fails or cannot reach the server is sent once more to the fallback
 * server of the remote config (urlServerFailed), with the same path and query.
 */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backupRequest = backupRequest(request)
        try {
            val response = chain.proceed(request)
            if (response.isSuccessful || backupRequest == null) return response
            response.close()
        } catch (e: IOException) {
            if (backupRequest == null) throw e
            Logger.logAction("API failed, retrying with fail domain: ${e.message}")
        }
        return chain.proceed(backupRequest!!)
    }

    /**
     * Null when no fallback server is set or the request is not for the content server.
     */
    private fun backupRequest(request: Request): Request? {
        val url = request.url.toString()
        val serverUrl = ServerUrlManager.mServerBaseUrl
        val failedUrl = ConfigManager.urlServerFailed
        if (failedUrl.isNullOrEmpty() || serverUrl.isEmpty() || failedUrl == serverUrl || !url.startsWith(serverUrl)) {
            return null
        }
        return request.newBuilder().url(failedUrl + url.removePrefix(serverUrl)).build()
    }
}
