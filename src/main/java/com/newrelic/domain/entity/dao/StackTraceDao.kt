/*
 * Loads stack traces for error and crash detail screens and returns each as a Result pairing a
 * StackTraceType with a map of values. The APM path runs one query and hands its data to the Java
 * formatter. The two mobile paths run in two steps: a query first finds identifiers (the image and
 * device UUIDs, or a blob id), and MdapiService then fetches the trace with them. A query error,
 * or an exception thrown while the trace is being built, becomes Result.failure. Both mobile paths
 * choose Android or iOS from the library name on the first frame of the first thread.
 */
package com.newrelic.domain.entity.dao

import com.newrelic.api.QuerySource
import com.newrelic.data.entity.api.MdapiService
import com.newrelic.data.entity.model.mobile.Stack
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId
import com.newrelic.data.entity.query.tracedetail.ApmTraceErrorDetailQuery
import com.newrelic.data.entity.query.tracedetail.MobileCrashDetailQuery
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import com.newrelic.network.http.HttpResult
import app.features.ProductFeatures
import app.zennono.TraceDetailFormatter
import app.util.buildQueryHeaders

/**
 * Holds only the injected queries, formatter and service and keeps no state between calls, so its
 * methods can be called in any order.
 */
class StackTraceDao(
    private val hexBlobIdQuery: MobileGetHexBlobId,
    private val mobileCrashDetailQuery: MobileCrashDetailQuery,
    private val apmTraceErrorDetailQuery: ApmTraceErrorDetailQuery,
    private val errorTraceMapper: TraceDetailFormatter,
    private val mdapiService: MdapiService
) {

    /**
     * The cast is unchecked because of type erasure: it only checks that the value is a Pair, so
     * contents of other types pass here and fail later, where a caller reads them.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getApmStack(
        eventId: String,
        accountId: String,
        features: ProductFeatures,
        source: QuerySource.Feature
    ): Result<Pair<StackTraceType, Map<String, Any?>>> =
        try {
            // The whole query-and-format step is inside the try, unlike in the mobile methods
            // below.
            when (val response =
                apmTraceErrorDetailQuery.getHttpResult(eventId, accountId, features, source)) {
                is HttpResult.Error -> Result.failure(response.throwable)
                // The formatter is Java and gives a raw Pair of the trace type and its values.
                is HttpResult.Success -> Result.success(
                    errorTraceMapper.buildErrorTraceAttributes(
                        response.data
                    ) as Pair<StackTraceType, Map<String, Any?>>
                )
            }
        } catch (e: java.lang.Exception) {
            // Catches anything the query or the formatter throws, including a ClassCastException
            // when the formatter returns something other than a Pair.
            Result.failure(e)
        }

    /**
     * Only the second step is wrapped in try here; a failed detail query becomes a failure through
     * asException.
     */
    suspend fun getMobileCrashStack(
        startTime: Long,
        endTime: Long,
        guid: String,
        sessionId: String,
        features: ProductFeatures,
        source: QuerySource.Feature
    ): Result<Pair<StackTraceType, Map<String, Any?>>> {
        return when (val queryResult =
            mobileCrashDetailQuery.getHttpResult(startTime, endTime, guid, sessionId, features, source)) {
            is HttpResult.Error -> {
                Result.failure(queryResult.asException)
            }
            is HttpResult.Success -> {
                return try {
                    val data = queryResult.data

                    // A missing image or device UUID is sent to the service as an empty string
                    // rather than stopping the request.
                    val uuid = data.appImageUuid ?: ""
                    val deviceId = data.deviceUuid ?: ""

                    // The service call uses the same time window and guid, plus the two UUIDs from
                    // the detail query; sessionId is used only by the first query.
                    val response = mdapiService.getMobileCrashEventStackTrace(
                        buildQueryHeaders(features, source),
                        startTime,
                        endTime,
                        guid,
                        uuid,
                        deviceId
                    )

                    // Frames without a library name are treated as Android
                    val stackType = if (response?.thread_data?.firstOrNull()?.stack?.firstOrNull()?.libraryName == null) StackTraceType.android
                    else StackTraceType.ios
                    // The raw response, which may be null, goes under the "stackTrace" key with
                    // all its threads, whereas getMobileHexStack keeps only the first thread's
                    // frames.
                    Result.success(stackType to mapOf("stackTrace" to response))
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
        }

    }

    /**
     * Same two-step shape as getMobileCrashStack, but the first query returns a list of blob ids
     * and the service call takes no end time.
     */
    suspend fun getMobileHexStack(
        startTime: Long,
        guid: String,
        sessionId: String,
        features: ProductFeatures,
        source: QuerySource.Feature
    ): Result<Pair<StackTraceType, Map<String, Any?>>> {

        return when (val queryResult =
            hexBlobIdQuery.getHttpResult(startTime, guid, sessionId, capability = features, feature = source)) {
            is HttpResult.Error -> {
                Result.failure(queryResult.asException)
            }
            is HttpResult.Success -> {
                return try {
                    val data = queryResult.data
                    // Only the first row's blobId is used; an empty list or a null id falls back
                    // to an empty string.
                    val hexId = data.firstOrNull()?.blobId ?: ""

                    val response = mdapiService.getMobileHexEventStackTrace(
                        buildQueryHeaders(features, source),
                        startTime,
                        hexId
                    )

                    // Frames without a library name are treated as Android
                    val stackType =
                        if (response?.thread_data?.firstOrNull()?.stack?.firstOrNull()?.libraryName == null
                        ) StackTraceType.android
                        else StackTraceType.ios

                    // Only the frames of the first thread are kept, each copied into a Stack; with
                    // no response or no threads, the map holds null under "stackTrace".
                    Result.success(stackType to mapOf("stackTrace" to response?.thread_data?.getOrNull(
                        0
                    )?.stack?.map {
                        // A null crashed flag becomes false, so the result always has a definite
                        // value; every other field is copied as is.
                        Stack(
                            className = it.className,
                            crashed = it.crashed ?: false,
                            fileName = it.fileName,
                            instructionPointer = it.instructionPointer,
                            libraryName = it.libraryName,
                            libraryStartAddr = it.libraryStartAddr,
                            lineNumber = it.lineNumber,
                            methodName = it.methodName,
                            symbolInfo = it.symbolInfo
                        )
                    }))
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
        }
    }
}
