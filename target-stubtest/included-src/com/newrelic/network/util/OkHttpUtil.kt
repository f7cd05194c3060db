package com.newrelic.network.util

/**
 * Abstract, with an empty companion: it declares no behaviour of its own.
 */
abstract class OkHttpUtil() {

    companion object {

    }
}
