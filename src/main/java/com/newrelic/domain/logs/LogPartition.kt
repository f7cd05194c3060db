/*
 * A Parcelable, JSON-mapped log partition choice with an optional NRQL string, a target partition
 * name and a selection flag.
 */
package com.newrelic.domain.logs

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LogPartition(
    val nrql: String? = null,
    val targetDataPartition: String = "",
    val selected: Boolean = false,
): Parcelable {
    fun withSelection(selected: Boolean): LogPartition = copy(selected = selected)
}
