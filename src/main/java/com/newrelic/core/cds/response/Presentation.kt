/*
 * Immutable, parcelable model of chart presentation settings, converted to and from JSON by Moshi;
 * every property is optional and defaults to null.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi codegen uses PresentationJsonAdapter for this class; its JSON keys are exactly these
 * property names, underscores included.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Presentation(

	val drilldownDashboardId: String? = null,

	val notes: String? = null,

	val title: String? = null,

	val x1_axis: String? = null,

	val threshold: Threshold? = null,

	val thresholds: List<Map<String, String>>? = null,

	val y_axis: String? = null,

	val color: String? = null,

	val x_axis: String? = null,

	val display: String? = null,

	val name: String? = null,

	val tooltip_template: String? = null
) : Parcelable
