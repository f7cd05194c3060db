/*
 * Parcelable record for one trace entry, holding raw occurrence timestamps and counts beside
 * optional preformatted strings, plus a nullable list of NRQL filters that select the entry.
 */
package com.newrelic.domain.entity.ui.model

import android.os.Parcelable
import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.parcelize.Parcelize

/**
 * Only firstOccurrence, count and key are required, and both the filter list and its elements may
 * be null.
 */
@Parcelize
data class EntityTraceItem(
    val firstOccurrence: Long,
    val lastOccurrence: Long?,
    val count: Number,
    val countFormatted: String?,
    val secondCount: Number?,
    val firstValue: String?,
    val secondValue: String?,
    val message: String?,
    val key: String,
    val id: String?,
    val firstOccurrenceFormatted: String?,
    val lastOccurrenceFormatted: String?,
    val traceNrqlFilterSet: List<NrqlFilter?>?
) : Parcelable
