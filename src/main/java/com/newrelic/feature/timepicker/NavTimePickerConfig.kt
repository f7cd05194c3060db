/*
 * Parcelable set of time picker settings: optional NRQL queries, the current query time, and two
 * display flags that default to false.
 */
package com.newrelic.feature.timepicker

import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlQuery
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NavTimePickerConfig(
    val nrqlQuery: List<NrqlQuery>? = null,
    val currentQueryTime: NRTime,
    val displayCustomTime: Boolean = false,
    val displayDefaultTime: Boolean = false
) : Parcelable
