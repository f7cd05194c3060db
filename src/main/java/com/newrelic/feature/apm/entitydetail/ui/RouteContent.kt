/*
 * Composable function object that keeps the external-services route arguments and passes them
 * unchanged to ApmEntityExternalServicesRoute when invoked.
 */
package com.newrelic.feature.apm.entitydetail.ui

import Z9.l
import Z9.o_2
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.provider.GroupBy

class RouteContent(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier.Companion,
    private val onNavigateBack: () -> Unit,
    private val onSelectTab: (GroupBy) -> Unit,
    private val selectAgent: l,
    private val agentPill: l,
    private val content: o_2,
    private val viewModel: ApmEntityExternalServicesViewModel,
) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        ApmEntityExternalServicesRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onNavigateBack = onNavigateBack,
            onSelectTab = onSelectTab,
            selectAgent = selectAgent,
            agentPill = agentPill,
            content = content,
            viewModel = viewModel, 
        )
    }
}
