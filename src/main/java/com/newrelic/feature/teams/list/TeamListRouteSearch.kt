package com.newrelic.feature.teams.list

import app.team.TeamsUiState

class TeamListRouteSearch(private val viewModel: TeamListViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        // Any state other than TeamsUiState is left as it is, so a query typed while loading
        // or after an error keeps that state.
        viewModel.state.value = when (val current = viewModel.state.value) {
            is TeamsUiState -> {
                // An empty query clears the filter
                val filtered = if (query.isNotEmpty()) {
                    current.teams.filter { it.name.contains(query, ignoreCase = true) }
                } else {
                    null
                }
                // Keeping the full list means each query filters all teams, not the previous
                // result.
                TeamsUiState(teams = current.teams, filtered = filtered)
            }
            else -> current
        }
    }
}
