package zipper.lockscreens.customize.wallpaper.data.network

import okhttp3.Interceptor
import okhttp3.Response

import zipper.lockscreens.customize.wallpaper.Constants
import zipper.lockscreens.customize.wallpaper.MyApp

/**
 * Profile uploads are JSON and carry the app id and package they belong to.
 */
class HeaderCDPInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .header("appId", Constants.APP_ID)
            .header("packageName", MyApp.context.packageName)
            .build()
        return chain.proceed(request)
    }
}
