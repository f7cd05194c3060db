/*
 * Declares the Retrofit call that posts a NerdQuery to the /graphql endpoint with caller-supplied
 * headers and decodes a FeatureFlagsResponse.
 */
package com.pribeto.datafeatureflag

import com.pribeto.basemodels.featureflag.FeatureFlagsResponse
import com.pribeto.basemodels.nrql.NerdQuery
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface FeatureFlagApiService {
    @POST("/graphql")
    suspend fun queryFeatureFlags(
        @HeaderMap headers: Map<String, String>,
        @Body body: NerdQuery
    ): FeatureFlagsResponse
}
