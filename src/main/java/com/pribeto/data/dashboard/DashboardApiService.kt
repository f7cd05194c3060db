/*
 * Declares Retrofit suspend calls that each POST a NerdQuery to the same /graphql path with
 * caller-supplied headers, differing only in how the reply is decoded. Callers pick the method by
 * the response type they need.
 */
package com.pribeto.data.dashboard

import com.pribeto.basemodels.dashboard.DashboardDetailsResponse
import com.pribeto.basemodels.favorite.EntitySearchResponse
import com.pribeto.basemodels.nrql.NerdQuery
import com.pribeto.basemodels.nrql.NrqlFilterAttributesResponse
import com.pribeto.basemodels.nrql.NrqlFilterValuesResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

interface DashboardApiService {
    /**
     * Only the entity search sends this fixed header, in addition to whatever the header map
     * holds.
     */
    @Headers("nerd-graph-unsafe-experimental-opt-in: EntitySearch")
    @POST("/graphql")
    suspend fun getDashboardEntitiesData(
        @HeaderMap headers: Map<String, String>,
        @Body body: NerdQuery
    ): EntitySearchResponse

    @POST("/graphql")
    suspend fun getDashboardDetails(
        @HeaderMap headers: Map<String, String>,
        @Body body: NerdQuery
    ): DashboardDetailsResponse

    /**
     * Returns the body undecoded, so the caller must read and close it.
     */
    @POST("/graphql")
    suspend fun getDashboardDetailsRawResponse(
        @HeaderMap headers: Map<String, String>,
        @Body body: NerdQuery
    ): ResponseBody

    /**
     * Same request shape as the attributes call below.
     */
    @POST("/graphql")
    suspend fun getDashboardFilterValues(
        @HeaderMap headers: Map<String, String>,
        @Body query: NerdQuery,
    ): NrqlFilterValuesResponse

    @POST("/graphql")
    suspend fun getDashboardFilterAttributes(
        @HeaderMap headers: Map<String, String>,
        @Body query: NerdQuery,
    ): NrqlFilterAttributesResponse

}
