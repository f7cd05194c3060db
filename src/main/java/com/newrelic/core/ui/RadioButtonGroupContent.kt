/*
 * Keeps the option list, the selected index and the selection callback, and draws RadioButtonGroup
 * with them each time it is invoked.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable

internal class RadioButtonGroupContent(
    private val options: List<String>,
    private val selected: Int,
    private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        RadioButtonGroup(
            options = options,
            selected = selected,
            onSelect = onSelect
        )
    }
}
