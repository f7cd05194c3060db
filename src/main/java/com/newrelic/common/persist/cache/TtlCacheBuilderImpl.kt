package com.newrelic.common.persist.cache

internal class TtlCacheBuilderImpl() : TtlCacheBuilder {
  /**
   * -1 means no size limit. It is kept only when maxCacheSize is never called.
   */
  private var maxSize: Long = -1

  /**
   * Sets the maximum number of entries in the cache.
   *
   * @param size The maximum number of items to be stored in the cache.
   * @return The [TtlCacheBuilder] instance.
   */
  override fun maxCacheSize(size: Long): TtlCacheBuilder {
    // Zero or less is rejected here, so skipping this call is the only way to build an unbounded
    // cache.
    require(size > 0) { "maxCacheSize must be greater than 0" }
    maxSize = size
    return this
  }

  /**
   * Builds a new instance for the Key/Value cache based on the provided configuration.
   *
   * @return A new [KeyedCache] instance.
   */
  override fun build(): KeyedCache {
    return TtlCacheImpl(maxSize)
  }

  companion object
}
