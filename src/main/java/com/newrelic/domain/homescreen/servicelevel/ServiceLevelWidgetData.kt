/*
 * Immutable record converted to and from JSON by ServiceLevelWidgetDataJsonAdapter. The isStaging
 * property defaults to false, and it is the only property the JSON may omit.
 */
package com.newrelic.domain.homescreen.servicelevel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServiceLevelWidgetData(
    val name: String,
    val entityGuid: String,
    val sloTarget: String,
    val sloPeriod: String,
    val sloCompliance: List<SloCompliance>,
    val updatedAtMillis: Long,
    val accountId: Long,
    val userId: Long,
    val isStaging: Boolean = false,
    val accountRegionCode: String
)
