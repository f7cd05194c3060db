/*
 * Hands each search text change to its handler in a new coroutine on the view model's scope,
 * without waiting for it to finish.
 */
package com.newrelic.feature.teams.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SearchTextChangeFunction(private val viewModel: TeamDetailAndEntitiesViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.viewModelScope.launch {
            onSearchTextChangeCoroutine(viewModel, it)
        }
    }
}
