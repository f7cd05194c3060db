package app.time2

import com.newrelic.common.date.NRTime

/**
 * Equality ignores the inherited time: items with different times but equal flags compare
 * equal. Both fields are mutable; changing them after insertion into a hash collection breaks
 * lookups.
 */
data class CompareItem(var isCompare: Boolean, var compareType: NRTime.CompareType) : TimedItem(null)
