/*
 * Supplies the default reporting pair whenever it is invoked.
 */
package com.pribeto.basetelemetry

import analytics.reporting.DefaultReportingPair
import analytics.reporting.ReportingPair

internal val LocalTelemetryManagerDefault: () -> ReportingPair = { DefaultReportingPair.DEFAULT }
