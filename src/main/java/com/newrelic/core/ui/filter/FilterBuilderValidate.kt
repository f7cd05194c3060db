/*
 * Checks the filter in a fixed order and reports only the first problem. A null or empty attribute
 * key is reported first, then a missing operator, and onValid runs only when neither applies.
 */
package com.newrelic.core.ui.filter

import com.newrelic.core.nrql.domain.NrqlFilter

@Suppress("detekt:all")
private class FilterBuilderValidate(
    private val filter: NrqlFilter,
    private val onError: (String) -> Unit,
    private val onValid: () -> Unit
) : () -> Unit {
    override fun invoke() {
        @Suppress("detekt:all")
        when {
            filter.attribute?.key.isNullOrEmpty() ->  onError("An attribute must be selected")

            filter.operator == null ->  onError("An operator must be selected")

            else -> onValid()
        }
    }
}
