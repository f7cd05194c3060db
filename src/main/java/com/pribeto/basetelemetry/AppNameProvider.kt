/*
 * Supplies a fixed application name string each time it is invoked.
 */
package com.pribeto.basetelemetry

internal val AppNameProvider: () -> String = { "Sample Monitor for Android - Production" }
