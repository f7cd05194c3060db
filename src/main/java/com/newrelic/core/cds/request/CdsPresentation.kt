/*
 * Holds optional chart presentation settings, each defaulting to null. Moshi adapter generation
 * and Parcelize make it convertible to JSON and parcelable on Android.
 */
package com.newrelic.core.cds.request

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CdsPresentation(
    var thresholds: List<Map<String, String>?>? = null,
    var y_axis: String? = null,
    var color: String? = null,
    var x_axis: String? = null,
    var display: String? = null,
    var name: String? = null,
    var tooltip_template: String? = null,
) : Parcelable
