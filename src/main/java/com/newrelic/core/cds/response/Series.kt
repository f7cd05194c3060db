/*
 * Parcelable, JSON-mapped series of columns, units and data rows, with optional presentation,
 * metadata, thresholds and nested child series of the same type.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class Series(
    val id: String?,
    val name: String?,
    val scope: String? = null,
    val columns: List<String> = emptyList(),
    val units: List<String> = emptyList(),
    val data: List<List<@RawValue Any?>>? = emptyList(),
    val presentation: Presentation? = null,
    val metadata: Metadata? = null,
    val thresholds: List<Threshold>? = emptyList(),
    var series: List<Series>? = emptyList()

) : Parcelable
