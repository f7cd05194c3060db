/*
 * Turns the view model's group-by setter into a function value for the UI. A null selection is
 * passed through unchanged.
 */
package com.quararo.keytransaction.ui

import com.newrelic.domain.entity.ui.provider.GroupBy

internal class KeyTransactionErrorsGroupBySelect(
    private val viewModel: KeyTransactionErrorsViewModel,
) : (GroupBy?) -> Unit {
    override operator fun invoke(groupBy: GroupBy?) {
        viewModel.setGroupBy(groupBy)
    }
}
