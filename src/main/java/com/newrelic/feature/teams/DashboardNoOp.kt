/*
 * Shared empty click handler, used as a default when no action is given.
 */
package com.newrelic.feature.teams

internal val noOpOnButtonClick: () -> Unit = {}
