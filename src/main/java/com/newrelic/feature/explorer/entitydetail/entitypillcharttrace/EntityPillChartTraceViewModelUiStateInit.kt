package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.state2.ApmEntityDatabasesUiState

class EntityPillChartTraceViewModelUiStateInit(
    private val viewModel: EntityPillChartTraceBaseViewModel
) :
    Function0<MutableState<ApmEntityDatabasesUiState>> {
    override fun invoke(): MutableState<ApmEntityDatabasesUiState> {
        // Start loading the top entity bar as soon as the UI state is created
        viewModel.loadEntityBarData()
        // Only the time is seeded; every other field keeps its default until the loaders fill it.
        return mutableStateOf(
            ApmEntityDatabasesUiState(
                time = viewModel.time
            )
        )
    }
}
