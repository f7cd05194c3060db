/*
 * Request path constants for CDS and GraphQL calls; INSIGHTS contains a literal ACCOUNT_ID
 * segment.
 */
package com.pribeto.basenetwork

object Endpoint {
    // CDS
    const val INSIGHTS = "/v1/accounts/ACCOUNT_ID/events"
    const val CDS_NRQL_URL = "/v3/nrql"
    const val CDS_METRICS_URL = "/v1/metrics"
    const val CDS_AGGREGATE_URL = "/v1/aggregate"

    const val GRAPHQL_ENDPOINT = "/graphql"
}
