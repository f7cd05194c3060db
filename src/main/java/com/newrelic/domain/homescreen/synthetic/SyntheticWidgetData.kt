/*
 * Holds one widget's critical, warning and not-alerting counts with account and user details;
 * Moshi generates its JSON adapter, and @Keep preserves the class.
 */
package com.newrelic.domain.homescreen.synthetic

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SyntheticWidgetData(
    val updatedAtMillis: Long,
    val accountName: String? = null,
    val accountId: Long,
    val userId: Long,
    val isStaging: Boolean = false,
    val accountRegionCode: String,
    val critical: Int,
    val warning: Int,
    val notAlerting: Int,
    val title: String,
)
