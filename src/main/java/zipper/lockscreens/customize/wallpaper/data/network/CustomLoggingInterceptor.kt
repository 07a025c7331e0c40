package zipper.lockscreens.customize.wallpaper.data.network

import okhttp3.Interceptor
import okhttp3.Response

import zipper.lockscreens.customize.wallpaper.Logger

/**
 * Logs each request with its status code and duration. Bodies are not read, so streamed
 * downloads are not buffered.
 */
class CustomLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        Logger.d(TAG, "--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        Logger.d(TAG, "<-- ${response.code} ${request.url} (${System.currentTimeMillis() - start}ms)")
        return response
    }

    companion object {
        private const val TAG = "Api"
    }
}
