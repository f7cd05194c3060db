/*
 * Retrofit interface that posts NerdQuery bodies with caller-supplied headers to the /graphql
 * path. It returns the parsed tag-key or tag-value response, or null.
 */
package com.pribeto.data.entityfilter

import com.pribeto.basemodels.entityfilter.NrpEntityFilterList
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListValues
import com.pribeto.basemodels.nrql.NerdQuery
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface NrpEntityFilterApiService {

    /**
     * Both calls share one endpoint, so the query text inside the body decides what comes back.
     */
    @POST("/graphql")
    suspend fun getEntityFilterList(
        @HeaderMap headers: Map<String, String>,
        @Body body: NerdQuery
    ): NrpEntityFilterList?

    @POST("/graphql")
    suspend fun getEntityFilterListValues(
        @HeaderMap headers: Map<String, String>,
        @Body body: NerdQuery
    ): NrpEntityFilterListValues?
}
