/*
 * Holds the attributes list's inputs and, when invoked as a composable lambda, renders
 * AttributesList with them unchanged.
 */
package com.newrelic.core.ui.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter

@Suppress("detekt:all")
private class AttributesListContent(
    private val modifier: Modifier,
    private val filter: NrqlFilter,
    private val attributes: List<FilterAttribute>,
    private val onSelect: (FilterAttribute) -> Unit,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are positional, so their order must match AttributesList's parameter
        // order.
        AttributesList(
            modifier,
            filter,
            attributes,
            onSelect,
            onClick
        )
    }
}
