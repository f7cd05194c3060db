package com.newrelic.common.network

/**
 * The kind of connection the device is on; Home refreshes more often on Wi-Fi.
 */
enum class NetworkType {
    WIFI,
    CELLULAR,
    NONE,
}
