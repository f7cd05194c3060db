/*
 * Carries a service level's indicator and objective plus target, precision, selector strings and
 * comparison flags; all ten constructor properties are required, and none has a default.
 */
package com.newrelic.domain.homescreen.servicelevel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import servicelevel.Indicator
import servicelevel.Objective

@Keep
@JsonClass(generateAdapter = true)
data class ServiceLevel(
    val indicator: Indicator,
    val objective: Objective,
    val target: String,
    val isGoodEvents: Boolean,
    val attainmentPrecision: Int,
    val attainmentSelector: String,
    val goodBadEventsSelector: String,
    val attainmentOverTimeSelector: String,
    val isCompareWith: Boolean,
    val compareWith: String
)
