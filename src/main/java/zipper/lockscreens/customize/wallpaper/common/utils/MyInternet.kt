/*
 * Registers a network callback only while the LiveData has active observers and unregisters it
 * when they go away. Values are posted rather than set, so the callback thread can update them and
 * observers receive them on the main thread.
 */
package zipper.lockscreens.customize.wallpaper.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Live connection state. With emitInitialState the current state is posted as soon as an
 * observer becomes active; later values follow the system's network callbacks.
 */
class MyInternet(context: Context, private val emitInitialState: Boolean) : LiveData<Boolean>() {

    /**
     * The application context keeps this LiveData from holding on to an Activity.
     */
    private val appContext = context.applicationContext
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            // Losing one network may leave another still active, so the state is checked again
            // instead of posting false.
            postValue(NetworkUtils.isConnected(appContext))
        }
    }

    override fun onActive() {
        super.onActive()
        // Posted before registering. The system then calls onAvailable for networks that are
        // already up, which may post true a second time.
        if (emitInitialState) postValue(NetworkUtils.isConnected(appContext))
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        // runCatching absorbs the exception thrown when the callback is not registered.
        runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
    }
}
