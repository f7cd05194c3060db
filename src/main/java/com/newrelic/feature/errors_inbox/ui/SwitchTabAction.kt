/*
 * Moves the tab state to the given index and records whether index 1, the Workloads tab, is now
 * selected.
 */
package com.newrelic.feature.errors_inbox.ui

class SwitchTabAction(
    private val viewModel: ZennoNoViewModel,
    private val tabIndex: Int,
) {

    operator fun invoke() {
        viewModel.tabState.value = viewModel.tabState.value.copy(
            currentIndex = tabIndex
        )
        // TabStateInitializer reads this flag whenever no initialTab value is given.
        viewModel.preferences.workloadsToggled = tabIndex == 1
    }

}
