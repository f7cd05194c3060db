/*
 * Holds sort flags, which default to neither ascending nor descending but unsorted.
 */
package com.newrelic.widget.compose.dashboard

import androidx.annotation.Keep

@Keep
data class SortState(
    val ascending: Boolean = false,
    val descending: Boolean = false,
    val unsorted: Boolean = true
)
