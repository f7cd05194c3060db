/*
 * Wraps viewModel.loadData as a plain () -> Unit, calling it each invoke.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

internal class GenericEntityDetailLoadDataAction(
    private val viewModel: GenericEntityDetailViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.loadData()
}
