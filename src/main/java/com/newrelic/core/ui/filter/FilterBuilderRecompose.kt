/*
 * Forwards the receiver's modifier, filter and on-prefixed callbacks to FilterBuilder under the
 * shorter parameter names it expects.
 */
package com.newrelic.core.ui.filter

import androidx.compose.runtime.Composable

@Suppress("LongParameterList")
@Composable
internal operator fun FilterBuilderRecompose.invoke() {
    FilterBuilder(
        modifier = modifier,
        filter = filter,
        attributeClick = onAttributeClick,
        operatorClick = onOperatorClick,
        removeClick = onRemoveClick,
        valueClick = onValueClick,
        valueChange = onValueChange
    )
}
