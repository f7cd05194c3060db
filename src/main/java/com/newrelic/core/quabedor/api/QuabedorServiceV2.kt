/*
 * Retrofit service that posts NerdQuery bodies to QuabeDor GraphQL endpoints and returns the raw
 * response body for callers to parse. The methods differ only in target path and in the opt-in
 * header fixed on each.
 */
package com.newrelic.core.quabedor.api

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface QuabedorServiceV2 {

    /**
     * Each opt-in header enables one experimental QuabeDor schema area. A query that uses fields
     * from another area needs the method carrying that header.
     */
    @Headers("nerd-graph-unsafe-experimental-opt-in: EntitySearch")
    @POST("/graphql")
    suspend fun queryAsyncCrossAccount(@HeaderMap headers: Map<String, String>, @Body body: NerdQuery): ResponseBody

    /**
     * The relative path resolves under the base URL, with accountId substituted into the path.
     */
    @Headers("nerd-graph-unsafe-experimental-opt-in: EntitySearch")
    @POST("accounts/{accountId}/graphql")
    suspend fun queryAsync(@HeaderMap headers: Map<String, String>, @Path("accountId") accountId: Long, @Body body: NerdQuery): ResponseBody

    @Headers("nerd-graph-unsafe-experimental-opt-in: Collaboration")
    @POST("accounts/{accountId}/graphql")
    suspend fun queryCollaboration(@HeaderMap headers: Map<String, String>, @Path("accountId") accountId: Long, @Body body: NerdQuery): ResponseBody

    @Headers("nerd-graph-unsafe-experimental-opt-in: Grok")
    @POST("accounts/{accountId}/graphql")
    suspend fun queryNrai(@HeaderMap headers: Map<String, String>, @Path("accountId") accountId: Long, @Body body: NerdQuery): ResponseBody

    /**
     * Sends no experimental opt-in header, so the query must avoid fields from opt-in schema
     * areas.
     */
    @POST("accounts/{accountId}/graphql")
    suspend fun queryAckIssueAsync(@HeaderMap headers: Map<String, String>, @Path("accountId") accountId: Long, @Body body: NerdQuery): ResponseBody

    @POST
    suspend fun queryNotificationAckIssueAsync(@HeaderMap headers: Map<String, String>, @Url url: String, @Body body: NerdQuery): ResponseBody
}
