/*
 * Declares the Retrofit calls that POST a NerdQuery body to the /graphql path with caller-supplied
 * headers. The three calls differ only in the response type the reply is parsed into, and the
 * entity search also sends one fixed opt-in header.
 */
package com.pribeto.data.entity

import com.pribeto.basemodels.favorite.AddOrRemoveFavoritesResponse
import com.pribeto.basemodels.favorite.EntitySearchResponse
import com.pribeto.basemodels.favorite.FavoritesResponse
import com.pribeto.basemodels.nrql.NerdQuery
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Network related interface containing the QuabeDor calls for reading and changing
 * the user's favorite entities
 *
 */
internal interface FavoritesApiService {
    /**
     * Carries both the write and the delete mutation, since its reply type holds either result.
     */
    @POST("/graphql")
    suspend fun addFavoritesQuery(
        @HeaderMap headers: Map<String, String>,
        @Body body: NerdQuery
    ): AddOrRemoveFavoritesResponse

    @POST("/graphql")
    suspend fun query(
        @HeaderMap headers: Map<String, String>,
        @Body body: NerdQuery
    ): FavoritesResponse

    @POST("/graphql")
    @Headers("nerd-graph-unsafe-experimental-opt-in: EntitySearch")
    suspend fun queryAsyncCrossAccount(
        @HeaderMap headers: Map<String, String>,
        @Body body: NerdQuery
    ): EntitySearchResponse
}
