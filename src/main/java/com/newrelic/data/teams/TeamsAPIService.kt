/*
 * Retrofit sends each NerdQuery as the body of a POST to /graphql, with the fixed opt-in header
 * added to the caller's header map.
 */
package com.newrelic.data.teams

import com.pribeto.basemodels.nrql.NerdQuery
import com.pribeto.basemodels.teams.RelationshipsResponse
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

interface TeamsAPIService {

    @POST("/graphql")
    @Headers("nerd-graph-unsafe-experimental-opt-in: EntitySearch")
    suspend fun queryAsyncCrossAccount(
        @HeaderMap headers: Map<String, String>,
        @Body body: NerdQuery
    ): RelationshipsResponse?
}
