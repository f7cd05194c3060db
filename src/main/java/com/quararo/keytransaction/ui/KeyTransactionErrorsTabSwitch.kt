/*
 * A callback that passes a tab index to the view model's tab selection.
 */
package com.quararo.keytransaction.ui

internal class KeyTransactionErrorsTabSwitch(
    private val viewModel: KeyTransactionErrorsViewModel,
) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        viewModel.selectTab(index)
    }
}
