/*
 * Keeps a label and a value string and, when composed, hands both in that order to
 * DetailLabelAndValueTextColumn.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable

// Helper lambda class for DetailLabelAndValueTextColumn
private class DetailLabelAndValueTextColumnLambda(
    val label: String,
    val value: String
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        DetailLabelAndValueTextColumn(label, value)
    }
}
