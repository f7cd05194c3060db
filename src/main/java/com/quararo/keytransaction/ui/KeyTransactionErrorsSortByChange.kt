/*
 * A callback that passes the chosen sort key string to the view model's sort selection.
 */
package com.quararo.keytransaction.ui

internal class KeyTransactionErrorsSortByChange(
    private val viewModel: KeyTransactionErrorsViewModel,
) : (String) -> Unit {
    override operator fun invoke(key: String) {
        viewModel.selectSortKey(key)
    }
}
