/*
 * One table row per facet, holding request id, counts, latest timestamp and max duration, plus
 * optional event type and duration values.
 */
package app.errors.model

data class InvocationTableRow (
    val awsRequestId: String?,
    val externalCalls: Int,
    val errorCount: Int,
    val facet: String,
    val facetLabel: String,
    val invocations: Int,
    val latestTimestamp: Long,
    val maxDuration: Double,
    val traceId: String,

    val eventType: String?,
    val cloudWatchDuration: Double?,

    val webDuration: Double?,
    val duration: Double?
)
