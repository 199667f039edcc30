/*
 * Forwards memory-trim and connectivity events to an ImageLoader that it holds only weakly. Each
 * callback first checks whether the loader is still reachable. If it is gone, the callback calls
 * shutdown, which unregisters this object from context and stops the monitor. Connectivity changes
 * update the volatile connected flag, and trim requests go to the loader's imageManager.
 */
package app.monitor

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat
import androidx.navigation.compose.p_2

import loader.ImageLoader

import network.ConnectivityNetworkMonitor
import network.NetworkMonitor

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class NetworkStateListener(
    host: ImageLoader,
    val context: Context,
    monitorNetwork: Boolean
) : ComponentCallbacks2, NetworkMonitor.Listener {

    val networkMonitor: NetworkMonitor
    val callbackRef = WeakReference(host)

    @Volatile
    var connected: Boolean
    val shutdownFlag = AtomicBoolean(false)

    init {
        // A ConnectivityNetworkMonitor is used only when monitoring is requested, the service
        // exists, ACCESS_NETWORK_STATE is granted and construction does not throw. In every other
        // case the value of p_2() is used.
        networkMonitor = monitorNetwork
            .takeIf { it }
            ?.let {
                val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                if (connectivityManager != null &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                ) {
                    try {
                        ConnectivityNetworkMonitor(connectivityManager, this)
                    } catch (e: Exception) {
                        p_2()
                    }
                } else {
                    p_2()
                }
            }
            ?: p_2()

        // Seeds the flag before any callback arrives.
        connected = networkMonitor.isConnected()
    }

    /**
     * Only detects a collected loader; configuration itself is ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val host = callbackRef.get()
        if (host == null) {
            shutdown()
        }
    }

    /**
     * Handled as a trim request with level 80.
     */
    override fun onLowMemory() = onTrimMemory(80)

    override fun onTrimMemory(level: Int) {
        val host = callbackRef.get()
        if (host != null) {
            // If imageManager or its value is null, nothing happens.
            host.imageManager?.value?.trimMemory(level)
        } else {
            shutdown()
        }
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        val host = callbackRef.get()
        if (host != null) {
            connected = isConnected
        } else {
            shutdown()
        }
    }

    fun shutdown() {
        // getAndSet lets only the first call, from any thread, unregister and stop the monitor.
        // Later calls do nothing.
        if (!shutdownFlag.getAndSet(true)) {
            context.unregisterComponentCallbacks(this)
            networkMonitor.shutdown()
        }
    }
}
