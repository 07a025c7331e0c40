package zipper.lockscreens.customize.wallpaper.data.network

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

import java.util.concurrent.TimeUnit

import zipper.lockscreens.customize.wallpaper.common.utils.NetworkUtils

/**
 * Without a network, a GET is answered from the HTTP cache only, however old the cached page is.
 */
class OfflineCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.method == "GET" && !NetworkUtils.isConnected()) {
            request = request.newBuilder()
                .cacheControl(
                    CacheControl.Builder().onlyIfCached().maxStale(MAX_STALE_DAYS, TimeUnit.DAYS).build()
                )
                .build()
        }
        return chain.proceed(request)
    }

    companion object {
        private const val MAX_STALE_DAYS = 7
    }
}
