/*
 * Stores the current operator and the selection callback. On invocation it renders
 * NrpEntityListFilterOperatorContent with the stored operator as selectedOperator and the callback
 * passed through as is.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import com.pribeto.feature.entityfilter.enums.EntityFilterOperator

/**
 * Renders NrpEntityListFilterOperatorContent with the captured operator and selection callback.
 */
private class NrpEntityListFilterOperatorContentLambda(
    private val operator: EntityFilterOperator,
    private val onOperatorSelected: (EntityFilterOperator) -> Unit
) {
    @Composable
    operator fun invoke() {
        NrpEntityListFilterOperatorContent(
            selectedOperator = operator,
            onOperatorSelected = onOperatorSelected
        )
    }
}
