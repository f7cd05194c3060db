/*
 * Wraps viewModel.loadData as a no-argument function usable wherever a callback is expected.
 */
package com.quararo.keytransaction.ui

internal class LoadDataAction(private val viewModel: KeyTransactionDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadData()
    }
}
