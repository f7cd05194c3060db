/*
 * Turns one occurrence into the JSON argument for the stacktrace view, choosing the payload class
 * by viewModel.errorType. Each branch builds a new Gson and serializes through
 * GsonInstrumentation. Most fields come from the nested "Attributes" map inside the summary's
 * attributes.
 */
package com.newrelic.feature.errors_inbox.detail

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary
import stacktrace.AccountStackTrace
import stacktrace.ListStackTrace
import stacktrace.MessageStackTrace
import stacktrace.MobileCrashStackTrace
import stacktrace.SingleMessageStackTrace
import java.util.UUID

class ErrorDetailJsonFormatter(private val viewModel: ErrorInboxDetailViewModel) :
    (ErrorDetailOccurrenceSummary) -> String {
    override fun invoke(summary: ErrorDetailOccurrenceSummary): String = when (viewModel.errorType) {
        "MobileHandledException" -> GsonInstrumentation.toJson(
            Gson(),
            AccountStackTrace(
                viewModel.guid,
                summary.attributes.attributes["Attributes"]?.get("handledExceptionUuid"),
            )
        )
        "JavaScriptError" -> GsonInstrumentation.toJson(
            Gson(),
            ListStackTrace(
                summary.attributes.attributes["Attributes"]?.get("stackTrace")
                    ?.split("\n")
                    .orEmpty()
            )
        )
        "TransactionError" -> GsonInstrumentation.toJson(
            Gson(),
            MessageStackTrace(
                viewModel.guid,
                summary.eventId ?: UUID.randomUUID().toString(),
            )
        )
        "MobileRequestError" -> GsonInstrumentation.toJson(
            Gson(),
            SingleMessageStackTrace(
                summary.attributes.attributes["Attributes"]?.get("responseBody") ?: "",
            )
        )
        "MobileCrash" -> GsonInstrumentation.toJson(
            Gson(),
            MobileCrashStackTrace(
                GuidUtil.getAccountIdFromGuid(viewModel.guid)?.toLongOrNull() ?: -1L,
                GuidUtil.getComponentIdFromGuid(viewModel.guid).toLongOrNull() ?: -1L,
                summary.attributes.attributes["Attributes"]?.get("crashFingerprint") ?: "",
                summary.attributes.attributes["Attributes"]?.get("occurrenceId") ?: "",
            )
        )
        else -> ""
    }
}
