/*
 * Exposes a composition local that holds the telemetry reporting pair. A read with no provider
 * above it gets the pair from LocalTelemetryManagerDefault.
 */
package com.pribeto.basetelemetry

import analytics.reporting.ReportingPair

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

public object TelemetryCompositionLocals {
    public val LocalTelemetryManager: ProvidableCompositionLocal<ReportingPair> =
        compositionLocalOf(defaultFactory = LocalTelemetryManagerDefault)
}
