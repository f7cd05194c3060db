package com.newrelic.domain.entity.dao

import com.newrelic.data.entity.query.tracedetail.EntityTraceHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Each helper starts its request right away in the caller's scope and returns a Deferred, so
 * several calls can run at once.
 */
class EntityTraceDao(private val httpClient: EntityTraceHttpClient) {

    private fun CoroutineScope.mobileCrashAttributesCall(
        accountId: Long,
        appId: String,
        crashId: String,
        attrType: String,
        timeWindow: String
    ) = async {
        // A non-numeric appId throws NumberFormatException here, which fails the Deferred.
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
        // Hex calls pass appId as a string, without parsing.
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
}
