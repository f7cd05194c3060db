/*
 * Parcelable navigation argument for a dashboard widget list, with optional title, time, filters
 * and starting page, kept from shrinking by @Keep.
 */
package com.newrelic.navigation.config

import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.common.date.NRTime
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DataAppWidgetListConfig(
    val title: String? = null, val accountId: Long?, val dashboardGuid: String,
    val parentDashboardGuid: String,
    var time: NRTime? = null,
    val filters: List<String> = listOf(),
    var startingPageGuid: String? = null,
    val isDeepLink: Boolean = false
) : Parcelable
