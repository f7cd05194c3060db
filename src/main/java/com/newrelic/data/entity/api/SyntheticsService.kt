/*
 * Declares Retrofit calls for a synthetics monitor result and for its job. Both return a raw
 * ResponseBody, so no converter runs and the caller must read and close the body.
 */
package com.newrelic.data.entity.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface SyntheticsService {

    /**
     * {rId} shares its segment with the .json suffix, so the result id goes directly before it.
     */
    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}/results/{rId}.json")
    suspend fun getMonitorResultDetail(
        @HeaderMap headers: Map<String, String>,
        @Path("accId") accId: Long,
        @Path("mId") monitorId: String,
        @Path("rId") resultId: String,
    ): ResponseBody

    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}/results/{rId}/job.json")
    suspend fun getJobForMonitorResultId(
        @HeaderMap headers: Map<String, String>,
        @Path("accId") accId: Long,
        @Path("mId") monitorId: String,
        @Path("rId") resultId: String,
    ): ResponseBody
}
