/*
 * Relays one operator click: the operator it receives goes unchanged to onOperatorSelected.
 */
package com.pribeto.feature.entityfilter.ui

import com.pribeto.feature.entityfilter.enums.EntityFilterOperator

/**
 * Handler for operator item click.
 */
private object NrpEntityListFilterOperatorItem2 {
    operator fun invoke(onOperatorSelected: (EntityFilterOperator) -> Unit, operator: EntityFilterOperator) {
        onOperatorSelected(operator)
    }
}
