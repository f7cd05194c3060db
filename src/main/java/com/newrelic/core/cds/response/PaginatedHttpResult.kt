/*
 * Holds one page of a list response: a total count, a cursor for the next page and the items.
 * equals, hashCode and toString are written by hand over those three fields.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PaginatedHttpResult<out T>(val totalCount: Int? = -1, val nextCursor: String? = null, val items: List<@UnsafeVariance T>? = null) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The class comparison ignores T, so pages with different item types but equal fields are
    // equal.
    if (other == null || this::class != other::class) return false
    other as PaginatedHttpResult<*>

    if (totalCount != other.totalCount) return false
    if (nextCursor != other.nextCursor) return false
    if (items != other.items) return false

    return true
  }

  override fun hashCode(): Int {
    var result = totalCount?.hashCode() ?: 0
    result = 31 * result + (nextCursor?.hashCode() ?: 0)
    // With all defaults, the hash is (-1·31+0)·31+0 = -961.
    result = 31 * result + (items?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PaginatedHttpResult(totalCount=$totalCount, nextCursor=$nextCursor, items=$items)"
  }

}
