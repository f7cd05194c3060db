/*
 * Immutable JSON-mapped pair of a percentage string and an Int color, both of which are required.
 */
package com.newrelic.domain.homescreen.servicelevel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SloCompliance(
    val percentage: String,
    val color: Int
)
