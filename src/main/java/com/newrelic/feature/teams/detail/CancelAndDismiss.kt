package com.newrelic.feature.teams.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel

internal class CancelAndDismiss(private val viewModel: TeamDetailAndEntitiesViewModel, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Stop the view model's running work before leaving the screen
        viewModel.viewModelScope.cancel()
        // A cancelled scope starts no new coroutines, so the other functions on this view model
        // stop working.
        onDismiss()
    }
}
