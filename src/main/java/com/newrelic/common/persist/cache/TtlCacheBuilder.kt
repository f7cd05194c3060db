package com.newrelic.common.persist.cache

/**
 * Creates a new TTL (Time To Live) Cache instance based on the provided configuration.
 *
 */
interface TtlCacheBuilder {

  /**
   * Sets the maximum number of entries
   *
   * @param size The maximum number of items to be stored in the cache.
   * @return The [TtlCacheBuilder] instance.
   */
  fun maxCacheSize(size: Long): TtlCacheBuilder

  /**
   * Builds a new instance for the Key/Value cache based on the provided configuration.
   *
   * @return A new [KeyedCache] instance.
   */
  fun build(): KeyedCache

  companion object {
    /**
     * Lets callers write TtlCacheBuilder() as if it were a constructor. Each call returns a new,
     * independent builder.
     */
    operator fun invoke(): TtlCacheBuilder = TtlCacheBuilderImpl()
  }
}
