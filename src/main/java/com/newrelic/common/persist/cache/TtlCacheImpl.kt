package com.newrelic.common.persist.cache

import android.util.Log
import com.newrelic.core.ext.TAG
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

/**
 * Thread Safety: Utilizes ConcurrentHashMap for thread safety.
 * Note: Even though ConcurrentHashMap is used, there's still a risk of race conditions in certain operations like getOrLoad,
 * because this isn't Transactional. Consider addressing these to ensure atomic operations.
 *
 * @property maxSize The maximum number of entries the TTL cache can hold. If the cache reaches this size, expired entries
 * are removed and new entries are rejected while it stays full. A value of 0 or less means no maximum size limit.
 */
internal class TtlCacheImpl(private val maxSize: Long) : KeyedCache {
  // Thread safety is guaranteed by ConcurrentHashMap
  private val cacheEntries = ConcurrentHashMap<String, CacheData<Any>>(32, 0.9f, 8)
  private val isMaxSize = maxSize > 0

  /**
   * Clears all items from the cache.
   */
  override fun clearCache() {
    cacheEntries.clear()
  }

  override fun clearCacheForKeyPrefix(prefix: String) {
    Log.d(TAG, "Clearing cache for screen: $prefix")
    Log.d(TAG, "Cache size before clear: ${cacheEntries.entries.size}")
    // Removing through the entries view removes from the map itself. Every key starting with the
    // prefix goes.
    cacheEntries.entries.removeIf {  entry ->
      entry.key.startsWith(prefix)
    }
    Log.d(TAG, "Cache size after clear: ${cacheEntries.entries.size}")
  }

  /**
   * @return ```true``` if the cache has reached its maximum size, otherwise ```false```.
   */
  private val isOversize: Boolean
    get() = isMaxSize && getSize() >= maxSize

  /**
   * Retrieves the cached data for the given key if it is available and not expired, otherwise it will return ```null```.
   * If the property has expired it will be removed from the cache.
   */
  fun <T : Any> get(key: String): T? {
    val o = cacheEntries[key]?.get()
    // Absent and expired entries both land here. Removing drops the expired entry so it no longer
    // counts toward the size limit.
    if (o == null) {
      remove(key)
      return null
    }
    // Generics are erased, so a wrong T is not caught here. It fails later, where the caller uses
    // the value.
    @Suppress("UNCHECKED_CAST")
    return o as T
  }

  /**
   * If there is not a matching item in the cache, the data loader will be invoked to fetch the data and add it to the cache before returning it.
   *
   * @param key The key of the cache entry.
   * @param timeToLive The time-to-live duration for the cache entries.
   * @param loader A suspending function to load the data if it is not already in the cache.
   *
   * @return The requested cached data or ```null``` if the data could not be retrieved or loaded.
   * Note: The operations within are not atomic, which could lead to edge-case race conditions.
   */
  override suspend fun <T : Any> getOrLoad(
    key: String,
    timeToLive: Duration,
    loader: suspend () -> Result<T>?
  ): T? {
    val o = get<T>(key)
    if (o != null) return o

    // A null loader result or a failed Result is not cached, so the next call loads again. Two
    // concurrent misses both run the loader.
    return loader()?.getOrNull()?.also { put(key, it, timeToLive) }
  }

  /**
   * The number of items currently held in the cache.
   */
  override fun getSize() = cacheEntries.size

  // This function is potentially susceptible to race conditions due
  // to the sequence of operations (isOversize, put)
  fun put(
    key: String,
    value: Any,
    timeToLive: Duration
  ) {
    Log.d(TAG, "Adding to viz cache for key: $key")
    // Infinite durations are never stored, so such keys reload on every getOrLoad.
    if (!timeToLive.isFinite()) {
      return
    }
    // Expired entries are swept only once the cache is full. If it is still full, even an update
    // to an existing key is dropped. For example, with a max size of 2 and two live entries, any
    // put is ignored.
    if (isOversize) {
      removeExpired()
    }
    if (isOversize) {
      return
    }
    // Overwrites any existing entry and restarts its TTL.
    cacheEntries[key] = CacheData(value, timeToLive)
  }

  /**
   * Removes the entry for the given key.
   */
  fun remove(key: String) {
    cacheEntries.remove(key)
  }

  /**
   * Removes all expired items from the cache.
   */
  fun removeExpired() {
    cacheEntries.entries.removeIf { entry ->
      entry.value.isExpired()
    }
  }
}
