/*
 * JSON body for an NRQL query: account id, query text and optional time fields, each defaulting to
 * 0.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CdsNrqlQuery(
    var account_id: Long,
    val nrql: String,
    val beginTime: Long = 0L,
    val endTime: Long = 0L,
    val duration: Long = 0L,
)
