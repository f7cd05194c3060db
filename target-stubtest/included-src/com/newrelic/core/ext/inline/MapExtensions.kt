package com.newrelic.core.ext.inline

/**
 * The entries whose value is not null, in the map's order.
 */
@Suppress("UNCHECKED_CAST")
inline fun <K, V : Any> Map<out K, V?>.filterNotNullValues(): Map<K, V> =
    filterValues { it != null } as Map<K, V>
