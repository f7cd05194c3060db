/*
 * Parcelable model of one agent, holding its host, language, optional id and names, and a Summary
 * of metrics. A derived NrqlFilter, chosen by language and id, selects this agent's data in NRQL
 * queries.
 */
package com.newrelic.domain.entity.ui.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * nrqlFilter is built in the initializer and left out of the parcel, so it is rebuilt from host,
 * language and id on unparcelling.
 */
@Keep
@Parcelize
data class RealAgentModel(
    val host: String,
    val displayName: String?,
    val language: String,
    val instanceName: String?,
    val id: Long?,
    val summary: Summary
) : Parcelable {

    // Java agents with an id are filtered by agent id, all others by host name
    @IgnoredOnParcel
    val nrqlFilter =
        if (language == "java" && id != null) {
            // The id is written unquoted, so an id of 42 becomes the value 42.
            NrqlFilter(
                FilterAttribute("realAgentId", "numeric"),
                NrqlFilter.Operator.IN,
                listOf(id.toString())
            )
        } else {
            // The host is wrapped in single quotes for the string attribute, so web-1 becomes
            // 'web-1'.
            NrqlFilter(
                FilterAttribute("host", "string"),
                NrqlFilter.Operator.IN,
                listOf("'$host'")
            )
        }

    /**
     * Every metric is a nullable var, so a null marks an absent value and any metric can be set
     * after construction.
     */
    @Keep
    @Parcelize
    data class Summary(
        var apdexScore: Double?,
        var webResponseTime: Double?,
        var webThroughput: Double?,
        var errorRate: Double?,
        var instances: Double?,
        var cpuUsage: Double?,
        var memory: Double?,
        var nonWebResponseTime: Double?,
        var nonWebThroughput: Double?
    ) : Parcelable
}
