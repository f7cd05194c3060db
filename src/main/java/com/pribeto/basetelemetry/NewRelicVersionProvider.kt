/*
 * Returns a fixed New Relic version string on every call.
 */
package com.pribeto.basetelemetry

internal val NewRelicVersionProvider: () -> String = { "7.6.10" }
