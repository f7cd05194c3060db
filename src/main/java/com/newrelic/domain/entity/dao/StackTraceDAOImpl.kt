/*
 * Resolves the stack trace for an error-group occurrence as a flow, dispatching on the request's
 * concrete kind. Repository-backed kinds fetch through the DAO, while message and frame-list kinds
 * wrap their own data under the "stackTrace" key with the unknown type. A success is built by the
 * request itself, and a failure emits an empty trace.
 */
package com.newrelic.domain.entity.dao

import com.newrelic.api.QuerySource
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceStackTrace
import kotlinx.coroutines.flow.flow
import stacktrace.AccountStackTrace
import stacktrace.ListStackTrace
import stacktrace.MessageStackTrace
import stacktrace.MobileCrashStackTrace
import stacktrace.SingleMessageStackTrace
import app.features.ProductFeatures
import charts.ChartStyler

/**
 * Nothing runs until the flow is collected, and each collection repeats the lookup and emits
 * exactly one value.
 */
fun getStackTrace(
    request: ChartStyler,
    repository: StackTraceDao,
    scope: ProductFeatures,
) = flow {
    // Every repository branch passes this feature as the query source.
    val feature = QuerySource.Feature.ERROR_GROUP_DETAIL
    // Each branch yields a Result of a (type, map) pair; an AccountStackTrace with a null name is
    // looked up with "".
    when (request) {
        is MessageStackTrace -> repository.getApmStack(request.guid, request.name, scope, feature)

        is AccountStackTrace -> repository.getMobileHexStack(request.accountId, request.guid, request.name ?: "", scope, feature)

        is MobileCrashStackTrace -> repository.getMobileCrashStack(request.primaryId, request.secondaryId, request.label, request.detail, scope, feature)

        is SingleMessageStackTrace -> Result.success(StackTraceType.unknown to mapOf("stackTrace" to request.message))

        is ListStackTrace -> Result.success(StackTraceType.unknown to mapOf("stackTrace" to request.frames))

        // ChartStyler is open to Java, so the compiler needs a branch for other kinds.
        else -> Result.failure(IllegalArgumentException(request.javaClass.name))
    }.onSuccess { (type, stackTrace) ->
        emit(request.buildStackTrace(type, stackTrace))
    }.onFailure {
        // A failed lookup still emits an empty stack trace
        emit(ErrorDetailOccurrenceStackTrace())
    }
}
