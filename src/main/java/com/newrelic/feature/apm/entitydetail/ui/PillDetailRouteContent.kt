/*
 * Composable function object that stores the pill detail route arguments and passes them unchanged
 * to ApmEntityExternalServicesPillDetailRoute each time it is invoked.
 */
package com.newrelic.feature.apm.entitydetail.ui

import Z9.l
import Z9.o_2
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PillDetailRouteContent(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier.Companion,
    private val onNavigateBack: () -> Unit,
    private val onSelectTab: (Int) -> Unit,
    private val selectAgent: l,
    private val content: o_2,
    private val viewModel: ApmEntityExternalServicesPillDetailViewModel,
) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        ApmEntityExternalServicesPillDetailRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onNavigateBack = onNavigateBack,
            onSelectTab = onSelectTab,
            selectAgent = selectAgent,
            content = content,
            viewModel = viewModel, 
        )
    }
}
