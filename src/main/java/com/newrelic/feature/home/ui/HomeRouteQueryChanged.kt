/*
 * Narrows a two-argument query handler to one argument, always passing an empty second string.
 */
package com.newrelic.feature.home.ui

import androidx.compose.runtime.Composable

@Composable
internal fun HomeRouteQueryChanged(
    onQueryChanged: (String, String) -> Unit
): (String) -> Unit =
    { searchTerm -> onQueryChanged(searchTerm, "") }
