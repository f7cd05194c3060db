package com.newrelic.common.network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Tells whether the device has a usable network connection, now or as it changes.
 */
class NetworkConnectionMonitor(private val connectivityManager: ConnectivityManager) {

    /** The status at this moment. */
    @Suppress("DEPRECATION")
    fun getNetworkStatus(): NetworkStatus =
        if (connectivityManager.activeNetworkInfo?.isConnected == true) NetworkStatus.AVAILABLE
        else NetworkStatus.UNAVAILABLE

    /** The kind of connection at this moment. */
    @Suppress("DEPRECATION")
    fun getCurrentNetworkType(): NetworkType {
        val info = connectivityManager.activeNetworkInfo
        return when {
            info?.isConnected != true -> NetworkType.NONE
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
            else -> NetworkType.CELLULAR
        }
    }

    /** The current status first, then each change, until the collector stops. */
    fun observeNetworkStatus(): Flow<NetworkStatus> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(NetworkStatus.AVAILABLE)
            }

            override fun onLost(network: Network) {
                trySend(getNetworkStatus())
            }

            override fun onUnavailable() {
                trySend(NetworkStatus.UNAVAILABLE)
            }
        }
        trySend(getNetworkStatus())
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
