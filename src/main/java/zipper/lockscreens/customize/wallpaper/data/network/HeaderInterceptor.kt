/*
 * Adds the app id, package name and current language as headers to each request, then passes the
 * rebuilt request down the chain.
 */
package zipper.lockscreens.customize.wallpaper.data.network

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

import zipper.lockscreens.customize.wallpaper.Constants
import zipper.lockscreens.customize.wallpaper.MyApp

/**
 * Tells the content server which app, package and language a request comes from.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value of the same name, and the locale is read on every call.
        val request = chain.request().newBuilder()
            .header("appId", Constants.APP_ID)
            .header("packageName", MyApp.context.packageName)
            .header("language", Locale.getDefault().language)
            .build()
        return chain.proceed(request)
    }
}
