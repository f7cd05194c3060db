/*
 * Retrofit interface for account GraphQL calls. All three methods POST a NerdQuery body to the
 * same per-account endpoint, with caller-supplied headers and accId substituted into the path.
 * They differ only in how the response is decoded.
 */
package com.newrelic.data.query.api

import com.newrelic.core.cds.response.NrqlEditorResponse
import com.newrelic.core.cds.response.QueryHistoryResponse
import com.newrelic.core.quabedor.api.NerdQuery
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface QueryService {

    @POST("/accounts/{accId}/graphql")
    suspend fun getEvaluatorData(
        @HeaderMap headers: Map<String, String>,
        @Path("accId") accId: Long,
        @Body query: NerdQuery
    ): NrqlEditorResponse

    @POST("/accounts/{accId}/graphql")
    suspend fun getQueryHistory(
        @HeaderMap headers: Map<String, String>,
        @Path("accId") accId: Long,
        @Body query: NerdQuery
    ): QueryHistoryResponse

    /**
     * The response comes back as an unparsed OkHttp ResponseBody, which the caller has to close.
     */
    @POST("/accounts/{accId}/graphql")
    suspend fun recordQueryHistory(
        @HeaderMap headers: Map<String, String>,
        @Path("accId") accId: Long,
        @Body query: NerdQuery
    ): ResponseBody
}
