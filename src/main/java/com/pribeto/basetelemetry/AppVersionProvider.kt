/*
 * Returns a hard-coded app version string on every call.
 */
package com.pribeto.basetelemetry

internal val AppVersionProvider: () -> String = { "5.41.7" }
