/*
 * Adapts the view model's account-scope handler into a plain Boolean callback.
 */
package com.newrelic.feature.home.ui

import androidx.compose.runtime.Composable

@Composable
internal fun HomeRouteAccountScope(
    viewModel: HomeViewModel
): (Boolean) -> Unit = { viewModel.onAccountScopeChanged(it) }
