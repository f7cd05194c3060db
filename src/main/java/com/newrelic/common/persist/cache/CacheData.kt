package com.newrelic.common.persist.cache

import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.TimeSource

class CacheData<T>(data: T?, timeToLive: Duration) {
  /**
   * The cached data.
   */
  private var _data: T? = data

  /**
   * The TimeMark in which the cached data is to be considered expired, at nano seconds resolution.
   */
  private var _expiredTimeMark: TimeMark

  /**
   * Expiry is fixed at construction on the monotonic clock, so wall-clock changes do not affect
   * it. With a 5 minute TTL, get returns null from 5 minutes on.
   */
  init {
    val mark = TimeSource.Monotonic.markNow()
    val ttl = mark + timeToLive
    _expiredTimeMark = ttl
  }

  /**
   * Returns the cached data if it has not expired, otherwise it will return ```null```.
   */
  fun get(): T? {
    if (isExpired()) {
      return null
    }
    return _data
  }

  fun isExpired(): Boolean =_expiredTimeMark.hasPassedNow()
}
