/*
 * Returns the constant build type label on each call.
 */
package com.pribeto.basetelemetry

internal val BuildTypeProvider: () -> String = { "release" }
