package zipper.lockscreens.customize.wallpaper.data.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets the HTTP cache keep successful GET answers for a short while, so that they can be served
 * again, and offline through OfflineCacheInterceptor.
 */
class NetworkCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (request.method != "GET" || !response.isSuccessful) return response
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=$MAX_AGE_SECONDS")
            .build()
    }

    companion object {
        private const val MAX_AGE_SECONDS = 60
    }
}
