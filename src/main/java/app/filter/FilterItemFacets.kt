package app.filter

import com.newrelic.core.nrql.domain.FilterItem

/**
 * The attributes a group-by facets on: its key holds them comma-separated ("entityGuid,host").
 * No group-by facets on nothing.
 */
fun FilterItem?.toFilterList(): List<String> = this?.key?.split(",") ?: emptyList()
