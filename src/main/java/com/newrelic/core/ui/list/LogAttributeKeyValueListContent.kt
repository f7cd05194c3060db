/*
 * Wraps a call to LogAttributeKeyValueList as a composable function object that holds its three
 * arguments, so the same content can be stored, passed around and invoked later.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.Composable

// Re-runs LogAttributeKeyValueList with the same arguments when its scope recomposes.
internal class LogAttributeKeyValueListContent(
    private val attributes: Map<String, Any?>,
    private val onAction: () -> Unit,
    private val onItemSelected: (Any?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        LogAttributeKeyValueList(
            attributes = attributes,
            onAction = onAction,
            onItemSelected = onItemSelected,
        )
    }
}
