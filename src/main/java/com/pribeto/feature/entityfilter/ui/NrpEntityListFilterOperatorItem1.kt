/*
 * Forwards an operator click by passing the clicked operator straight to the given selection
 * callback.
 */
package com.pribeto.feature.entityfilter.ui

import com.pribeto.feature.entityfilter.enums.EntityFilterOperator

/**
 * Handler for operator item click.
 */
private object NrpEntityListFilterOperatorItem1 {
    operator fun invoke(onOperatorSelected: (EntityFilterOperator) -> Unit, operator: EntityFilterOperator) {
        onOperatorSelected(operator)
    }
}
