/*
 * Wraps the ApmEntityLanguageRoute composable in a class, so the modifier, callbacks and view
 * model are captured once and the route is drawn later by calling the instance with no arguments.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.NrqlFilter

internal class ApmEntityLanguageRouteContent(
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onFilterChange: (NrqlFilter) -> Unit,
    private val onEvent: (String, String) -> Unit,
    private val onWidgetClick: (String, String, String, String) -> Unit,
    private val viewModel: ApmEntityLanguageViewModel,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match the parameter order of
        // ApmEntityLanguageRoute.
        ApmEntityLanguageRoute(
            modifier,
            onBack,
            onFilterChange,
            onEvent,
            onWidgetClick,
            viewModel,
        )
    }
}
