/*
 * A no-argument callback that asks the view model to load group-by data.
 */
package com.quararo.keytransaction.ui

internal class KeyTransactionErrorsShowGroupBy(
    private val viewModel: KeyTransactionErrorsViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.loadGroupByData()
    }
}
