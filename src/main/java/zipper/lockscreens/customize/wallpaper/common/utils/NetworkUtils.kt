/*
 * Reports whether the active network has internet capability, using the application context when
 * none is passed. A missing manager, network or capabilities counts as not connected.
 */
package zipper.lockscreens.customize.wallpaper.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import zipper.lockscreens.customize.wallpaper.MyApp

object NetworkUtils {
    fun isConnected(): Boolean = isConnected(MyApp.context)

    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // activeNetwork may be null, in which case getNetworkCapabilities returns null and the
        // result is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
