/*
 * Retrofit interface that posts a widget request with given headers to a URL given on each call.
 * One method parses the reply as a list of widget responses, and the other returns the unparsed
 * body.
 */
package com.pribeto.datacds

import com.pribeto.basemodels.cds.CdsWidgetRequest
import com.pribeto.basemodels.cds.CdsWidgetResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface CdsApiService {
    @POST
    suspend fun getWidgetData(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body request: CdsWidgetRequest
    ): List<CdsWidgetResponse>


    @POST
    suspend fun getWidgetDataRawResponse(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body request: CdsWidgetRequest
    ): ResponseBody
}
