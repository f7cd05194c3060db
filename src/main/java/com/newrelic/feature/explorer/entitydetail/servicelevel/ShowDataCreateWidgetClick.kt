/*
 * Builds a click handler that calls onCreate; each call creates a new lambda.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

internal fun ShowDataCreateWidgetClick(
    onCreate : () -> Unit
): () -> Unit = { onCreate() }
