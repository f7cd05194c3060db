/*
 * Declares Retrofit endpoints that fetch mobile stack traces. Two are for handled exceptions and
 * return MobileHexInstanceStackQuery.Response, and two are for crashes and return
 * MobileCrashResponse. Each is a suspend function that takes its headers per call and substitutes
 * every @Path value into the matching placeholder.
 */
package com.newrelic.data.entity.api

import com.newrelic.data.entity.model.mobile.MobileCrashResponse
import com.newrelic.data.entity.query.mobile.MobileHexInstanceStackQuery
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface MdapiService {

    /**
     * The leading slash makes the path resolve from the root of the base URL's host, dropping any
     * path segments the base URL carries.
     */
    @GET("/v2/hexData/accounts/{accId}/blob/{handledExceptionBlobId}")
    suspend fun getMobileHexEventStackTrace(
        @HeaderMap headers: Map<String, String>,
        @Path("accId") accId: Long,
        @Path("handledExceptionBlobId") handledExceptionBlobId: String,
    ): MobileHexInstanceStackQuery.Response

    @GET("/v2/hexData/accounts/{accId}/{appId}/{exceptionAppBuildUUid}/{fingerprint}/{handledExceptionUuid}")
    suspend fun getMobileHexStackTrace(
        @HeaderMap headers: Map<String, String>,
        @Path("accId") accId: Long,
        @Path("appId") appId: String,
        @Path("exceptionAppBuildUUid") exceptionAppBuildUUid: String,
        @Path("fingerprint") fingerprint: String,
        @Path("handledExceptionUuid") handledExceptionUuid: String,
    ): MobileHexInstanceStackQuery.Response

    /**
     * In both crash endpoints appId is a Long, unlike the String used by the hex endpoint above.
     */
    @GET("/v2/crashData/threadData/accounts/{accId}/{appId}/{fingerprint}/{appImageUuid}/{id}")
    suspend fun getMobileCrashEventStackTrace(
        @HeaderMap headers: Map<String, String>,
        @Path("accId") accId: Long,
        @Path("appId") appId: Long,
        @Path("fingerprint") fingerprint: String,
        @Path("appImageUuid") appImageUuid: String,
        @Path("id") id: String,
    ): MobileCrashResponse

    /**
     * The final Native segment is literal text, not a placeholder.
     */
    @GET("/v2/crashData/threadData/accounts/{accId}/{appId}/{fingerprint}/{occurrenceId}/Native")
    suspend fun getMobileCrashStackTrace(
        @HeaderMap headers: Map<String, String>,
        @Path("accId") accId: Long,
        @Path("appId") appId: Long,
        @Path("fingerprint") fingerprint: String,
        @Path("occurrenceId") occurrenceId: String,
    ): MobileCrashResponse
}
