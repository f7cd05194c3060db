package com.newrelic.common.persist.cache

import kotlin.time.Duration

/**
 * A cache of loaded values by key, each kept for its own time to live.
 */
interface KeyedCache {
    fun clearCache()

    fun clearCacheForKeyPrefix(prefix: String)

    /**
     * The cached value of [key], or the value [loader] gives, cached for [timeToLive]; null when
     * neither is available.
     */
    suspend fun <T : Any> getOrLoad(key: String, timeToLive: Duration, loader: suspend () -> Result<T>?): T?

    fun getSize(): Int
}
