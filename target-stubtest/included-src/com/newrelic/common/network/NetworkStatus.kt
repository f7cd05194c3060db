package com.newrelic.common.network

/**
 * Whether the device has a usable network connection.
 */
enum class NetworkStatus {
    AVAILABLE,
    UNAVAILABLE,
}
