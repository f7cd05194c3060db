/*
 * Adapts the view model into a (Boolean) -> Unit callback; every call launches a coroutine in
 * viewModelScope that passes the new flag to onAccountScopeChanged.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AccountScopeChangeListener(private val viewModel: ExplorerEntityTypeViewModel):(Boolean)->Unit {
    override fun invoke(current: Boolean) {
        onAccountScopeChanged(current)
    }
    private fun onAccountScopeChanged(current: Boolean) {
        viewModel.apply {
            viewModelScope.launch {
                onAccountScopeChanged(current)
            }
        }
    }
}
