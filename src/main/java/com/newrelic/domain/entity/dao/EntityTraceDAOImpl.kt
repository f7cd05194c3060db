/*
 * Fetches trace and crash details for APM errors, transactions and slow queries, browser
 * JavaScript errors, mobile crashes, mobile handled exceptions and mobile HTTP errors. Each public
 * method turns the result into a Result holding a StackTraceType and an attribute map. The APM and
 * slow query paths run one query and hand its data to TraceDetailFormatter. The JavaScript and
 * HTTP error paths merge a list of maps. The mobile paths first resolve an id, then request
 * attributes and a stack trace and merge whatever succeeded. An HTTP error becomes Result.failure;
 * only the formatter-based methods also catch thrown exceptions.
 */
package com.newrelic.domain.entity.dao

import app.zennono.TraceDetailFormatter
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.data.entity.model.mobile.MobileCrashResponse
import com.newrelic.data.entity.model.mobile.Stack
import com.newrelic.data.entity.query.mobile.MobileHexInstanceStackQuery
import com.newrelic.data.entity.query.tracedetail.ApmSlowQueryDetailQuery
import com.newrelic.data.entity.query.tracedetail.ApmTraceErrorDetailQuery
import com.newrelic.data.entity.query.tracedetail.ApmTransactionTraceDetailQuery
import com.newrelic.data.entity.query.tracedetail.EntityTraceHttpClient
import com.newrelic.data.entity.query.tracedetail.MobileCrashOccurrenceIdFromFingerprintQuery
import com.newrelic.data.entity.query.tracedetail.MobileGetHexFingerprintQuery
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Holds only injected query and client objects and keeps no mutable state, so its methods can be
 * called in any order.
 */
class EntityTraceDao(
    private val errorTraceQuery: ApmTraceErrorDetailQuery,
    private val transactionTraceQuery: ApmTransactionTraceDetailQuery,
    private val traceMapper: TraceDetailFormatter,
    private val hexFingerprintQuery: MobileGetHexFingerprintQuery,
    private val httpClient: EntityTraceHttpClient,
    private val slowQueryDetailQuery: ApmSlowQueryDetailQuery,
    private val crashOccurrenceIdQuery: MobileCrashOccurrenceIdFromFingerprintQuery
) {

    /**
     * Starts the attributes request as a Deferred child of the receiver scope, so a failure inside
     * it surfaces from the enclosing coroutineScope rather than as an HttpResult.
     */
    private fun CoroutineScope.mobileCrashAttributesCall(
        accountId: Long,
        appId: String,
        crashId: String,
        attrType: String,
        timeWindow: String
    ) = async {
        // appId is parsed with toLong inside the async block, so a non-numeric value throws
        // NumberFormatException there.
        httpClient.getMobileCrashAttributes(
            accountId, appId.toLong(), crashId, attrType, timeWindow
        )
    }

    // The crash id is passed for both of the client's id arguments.
    private fun CoroutineScope.mobileCrashStacktraceCall(
        accountId: Long,
        appId: String,
        crashId: String
    ) = async {
        httpClient.getMobileCrashStackTrace(accountId, appId.toLong(), crashId, crashId)
    }

    private fun CoroutineScope.mobileHexAttributesCall(
        accountId: Long,
        appId: String,
        entityGuid: String,
        hexId: String
    ) = async {
        httpClient.getMobileHexDetails(accountId, appId, entityGuid, hexId)
    }

    private fun CoroutineScope.mobileHexStacktraceCall(
        accountId: Long,
        appId: String,
        entityGuid: String,
        timeWindow: String,
        hexId: String
    ) = async {
        httpClient.getMobileHexStackTrace(accountId, appId, entityGuid, timeWindow, hexId)
    }

    /**
     * The unchecked cast only checks that the formatter returned a Pair. A result of another class
     * throws ClassCastException, which the catch turns into a failure together with any query
     * exception.
     */
    suspend fun getApmErrorTraceDetailAndLanguage(accountId: String, entityGuid: String): Result<Pair<StackTraceType, Map<String, Any?>>> {
        return try {
            val result = errorTraceQuery.getHttpResult(accountId, entityGuid)
            when (result) {
                is HttpResult.Success -> @Suppress("UNCHECKED_CAST") Result.success(traceMapper.buildErrorTraceAttributes(result.data) as Pair<StackTraceType, Map<String, Any?>>)
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Works the same way as the error trace method, but expects the formatter to return a bare map
     * with no StackTraceType.
     */
    suspend fun getApmTransactionTraceDetail(accountId: String, entityGuid: String): Result<Map<String, Any?>> = try {
        val result = transactionTraceQuery.getHttpResult(accountId, entityGuid)
        when(result){
            is HttpResult.Success -> @Suppress("UNCHECKED_CAST") Result.success(traceMapper.buildTransactionTraceAttributes(result.data) as Map<String, Any?>)
            is HttpResult.Error -> Result.failure(result.throwable)
        }
    }catch (e: Exception){
        Result.failure(e)
    }

    suspend fun getJsErrorTrace(
        accountId: Long,
        entityGuid: String,
        errorMessage: String?,
        fingerprint: String
    ): Result<Pair<StackTraceType, Map<String, Any>>> {
        // A missing error message is sent to the client as an empty string instead of null.
        val extraMessage = errorMessage ?: ""
        return when (val result = httpClient.getJsErrorTrace(
            accountId, entityGuid, extraMessage, fingerprint
        )) {
            is HttpResult.Success -> @Suppress("UNCHECKED_CAST") run {
                // Maps are merged in list order, so a later map overwrites an earlier one's keys:
                // [{a=1},{a=2,b=3}] gives {a=2,b=3}. A null list yields an empty map, still as
                // success.
                val data = result.data as List<Map<String, Any>>?
                val attributes = mutableMapOf<String, Any>()
                data?.forEach { attributes.putAll(it) }
                Result.success(StackTraceType.javascript to attributes)
            }
            is  HttpResult.Error -> Result.failure(result.asException)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getMobileCrashTrace(
        accountId: Long,
        entityGuid: String,
        fingerprint: String,
        exceptionOccurrenceId: String?,
        exceptionAppBuildUuid: String
    ): Result<Pair<StackTraceType, Map<String, Any?>>> {
        // A non-empty caller-supplied occurrence id wins. Otherwise the fingerprint lookup's first
        // id is used, and a lookup error or an empty list gives "".
        val occurrenceId = when {
            !exceptionOccurrenceId.isNullOrEmpty() -> exceptionOccurrenceId
            else -> when (val occurrenceResult =
                crashOccurrenceIdQuery.getHttpResult(accountId, entityGuid, fingerprint, exceptionAppBuildUuid)) {
                is HttpResult.Success -> (occurrenceResult.data).firstOrNull() ?: ""
                is HttpResult.Error -> ""
            }
        }

        // Each coroutineScope returns only once its async child has finished, and it rethrows any
        // exception from that child out of this method.
        val attributesCall = coroutineScope {
            mobileCrashAttributesCall(
                accountId, entityGuid, fingerprint, occurrenceId, exceptionAppBuildUuid
            )
        }
        val stacktraceCall = coroutineScope {
            mobileCrashStacktraceCall(
                accountId, entityGuid, fingerprint
            )
        }

        val attributesResult = attributesCall.await()
        val stackTraceResult = stacktraceCall.await()

        val attributes: MutableMap<String, Any?> = LinkedHashMap()
        var anySuccess = false

        if (attributesResult is HttpResult.Success) {
            val data = attributesResult.data as List<Map<String, Any?>>
            // Only the first row is used, and only if it holds at least one entry; an empty first
            // row does not count as success.
            if (data.firstOrNull()?.isNotEmpty() == true) {
                attributes.putAll(data.first())
                val exception = attributes["crashException"] as? String ?: ""
                val message = attributes["crashMessage"] as String?
                val summary = if (message != null) "$exception $message" else exception
                attributes["summaryMessage"] = summary
                anySuccess = true
            }
        }

        if (stackTraceResult is HttpResult.Success) {
            val data = stackTraceResult.data as MobileCrashResponse?
            if(data != null) attributes["stackTrace"] = data
            // A successful stack trace call counts as success even when its data is null and no
            // stackTrace key is written.
            anySuccess = true
        }

        // Any stack trace Success sets anySuccess, so when this branch runs the stack trace result
        // is an Error and the fallback cast holds.
        if (!anySuccess) {
            // neither call delivered data: report the attributes call's error, else the stack trace call's
            return Result.failure(((attributesResult as? HttpResult.Error) ?: (stackTraceResult as HttpResult.Error)).asException)
        }
        val libraries = (attributes["stackTrace"] as? MobileCrashResponse)?.libraries
        // A stack trace with a non-empty libraries list marks the crash as iOS. An empty list,
        // null libraries or no stack trace at all falls back to Android.
        val type = if (!libraries.isNullOrEmpty()) StackTraceType.ios else StackTraceType.android
        return Result.success(type to attributes)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getMobileHexTrace(
        accountId: Long,
        entityGuid: String,
        spanId: String,
        exceptionUuid: String
    ): Result<Pair<StackTraceType, Map<String, Any?>>> {
        val hexResult = hexFingerprintQuery.getHttpResult(accountId, entityGuid, spanId, exceptionUuid)
        // The fingerprint lookup must succeed, because the ids it returns drive both follow-up
        // requests.
        if (hexResult is HttpResult.Error) return Result.failure(hexResult.asException)

        val success = (hexResult as HttpResult.Success)
        val appId = GuidUtil.getComponentIdFromGuid(entityGuid)
        // Only the first returned row is read. With no row, the bug id, build id and fingerprint
        // are all "", and the requests are still sent.
        val apiResult = success.data.firstOrNull()
        val bugId = apiResult?.handledExceptionUuid ?: ""// exceptionUuid
        val appBuildId = apiResult?.exceptionAppBuildUuid ?: ""// appBuildUuid
        val fingerprint = apiResult?.fingerprint ?: ""// fingerprint

        val attributesCall = coroutineScope {
            mobileHexAttributesCall(accountId, appId, bugId, exceptionUuid)
        }
        val stacktraceCall = coroutineScope {
            mobileHexStacktraceCall(accountId, appId, appBuildId, fingerprint, bugId)
        }

        val attributesResult = attributesCall.await()
        val stackTraceResult = stacktraceCall.await()

        val attributes: MutableMap<String, Any?> = LinkedHashMap()
        var anySuccess = false

        if (attributesResult is HttpResult.Success) {
            val data = attributesResult.data
            if (data.firstOrNull()?.isNotEmpty() == true) {
                attributes.putAll(data.first())
                // summaryMessage becomes null when exceptionLocation is missing or is not a
                // String.
                attributes["summaryMessage"] = attributes["exceptionLocation"] as? String
                // isIOS is true only for an exact, case-sensitive match on the manufacturer
                // string.
                val isIos = "Apple Inc." == attributes["deviceManufacturer"] as? String
                attributes["isIOS"] = isIos
                anySuccess = true
            }
        }

        if (stackTraceResult is HttpResult.Success) {
            val data = stackTraceResult.data
            // Only the first thread's frames are kept, and a null crashed flag becomes false. With
            // no thread data, stackTrace is stored as null, yet the call still counts as success.
            val stack = data.thread_data?.getOrNull(0)?.stack
            attributes["stackTrace"] = stack?.map {
                Stack( it.className, it.crashed?:false, it.fileName,it.instructionPointer,
                    it.libraryName, it.libraryStartAddr,it.lineNumber, it.methodName, it.symbolInfo)
            }
            anySuccess = true
        }

        if (!anySuccess) {
            // neither call delivered data: report the attributes call's error, else the stack trace call's
            return Result.failure(((attributesResult as? HttpResult.Error) ?: (stackTraceResult as HttpResult.Error)).asException)
        }
        // The platform comes from the isIOS flag set above. If attributes failed, the flag is
        // absent, so the result defaults to Android.
        val type = (attributes["isIOS"] as? Boolean == true).let { isIos ->
            if (isIos) StackTraceType.ios else StackTraceType.android
        }
        // toMutableMap hands the caller a fresh map rather than the working LinkedHashMap, while
        // keeping its insertion order.
        return Result.success(type to attributes.toMutableMap())
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getMobileHttpErrorTrace(
        accountId: Long,
        entityGuid: String,
        externalUrl: String,
        traceId: String
    ): Result<Pair<StackTraceType, Map<String, Any?>>> {
        return when (val result = httpClient.getMobileHttpErrorTrace(accountId, entityGuid, externalUrl, traceId)) {
            is HttpResult.Success -> @Suppress("UNCHECKED_CAST") run {
                // Merges the returned maps in order the same way as the JavaScript path: later
                // keys win, and a null list gives an empty map typed as http_error.
                val data = result.data as List<Map<String, Any>>?
                val attributes = mutableMapOf<String, Any>()
                data?.onEach { attributes.putAll(it) }
                Result.success(StackTraceType.http_error to attributes)
            }
            is HttpResult.Error -> Result.failure(result.asException)
        }
    }

    suspend fun getSlowQueryTraceDetail(
        accountId: String,
        nrqlMetadata: String): Result<Pair<StackTraceType, Map<String, Any?>>> {
        return try {
            // As with the error trace method, the formatter must return a Pair. Any other class,
            // or a thrown query exception, becomes a failure through the catch.
            when (val result = slowQueryDetailQuery.getHttpResult(accountId, nrqlMetadata)) {
                is HttpResult.Success -> @Suppress("UNCHECKED_CAST") Result.success(traceMapper.buildSlowQueryAttributes(result.data) as Pair<StackTraceType, Map<String, Any?>>)
                is HttpResult.Error ->Result.failure(result.throwable)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
