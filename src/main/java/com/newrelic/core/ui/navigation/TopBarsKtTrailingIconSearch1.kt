/*
 * Returns a composable lambda that renders TrailingIconSearch with the given click handler.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.Composable

@Composable
internal fun TopBarsKtTrailingIconSearch1(onClick: () -> Unit): @Composable () -> Unit {
    return { TrailingIconSearch(onClick) }
}
