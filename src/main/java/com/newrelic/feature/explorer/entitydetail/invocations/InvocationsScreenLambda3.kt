/*
 * Renders one invocation list row filled entirely with fixed literal values, including the same
 * value for action id and request id. Its click handler ignores its arguments.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime

/**
 * Each composition passes the same values, so the row never changes with app state.
 */
@Suppress("FunctionNaming")
internal val InvocationsScreenLambda3: @Composable () -> Unit = {
    InvocationListItem(
        id = "123",
        timeStamp = NRTime.DEFAULT_TIME,
        actionId = "764c845c-95cf-4202-9e90-a9f1ec5a9820",
        requestIdLabel = "AWS Request Id",
        requestId = "764c845c-95cf-4202-9e90-a9f1ec5a9820",
        invocationStart = 1707439592466,
        awsDurationMs = 2,
        memorySizeMb = 4,
        billedDurationMs = 0.0003228187561035156,
        memoryUsedMb = 0.0,
        initializationDurationMs = 0.0,
        awsDurationMs4Sorting = 0.0003228187561035156,
        providerAccountName = "dynamo_streams",
        providerAccountId = 0,
        onInvocationClick = InvocationsScreenLambda3Inner
    )
}
