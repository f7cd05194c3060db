/*
 * Adapts a String callback to viewModel.onShowGroupBy; the string argument is ignored.
 */
package com.newrelic.feature.entity.host.system

class OnShowGroupByRef(
    private val viewModel: HostSystemViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.onShowGroupBy()
    }
}
