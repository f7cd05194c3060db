package com.newrelic.remoteconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Property names are the JSON keys, so renaming one breaks parsing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class FeatureDialogConfig(
    val startDate: Long,
    val endDate: Long,
    val message: String,
    val featureName: String,
)
