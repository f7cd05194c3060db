/*
 * Shows one radio-button row per string and keeps the chosen string in local Compose state,
 * starting from options[index]. A click on either the row or its button sets that state and passes
 * the string to onSelect, so the caller hears about changes but does not drive the selection after
 * the first composition.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun RadioButtonGroup(
    options: List<String>,
    index: Int,
    onSelect: (String) -> Unit
) {
    // options[index] throws for an index outside the list, and because remember has no keys, later
    // changes to options or index do not reset the choice.
    val (selected, setSelected) = remember { mutableStateOf(options[index]) }
    options.forEach { text ->
        val isSelected = text == selected
        // Clicking the row changes the local selection and calls onSelect, the same as the
        // RadioButton's own click.
        val onSelectAction = remember(setSelected, text, onSelect) {
            {
                setSelected(text)
                onSelect(text)
            }
        }

        Row(
            Modifier
                .selectable(
                    selected = isSelected,
                    onClick = onSelectAction
                )
                .padding(end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val isSelected2 = text == selected
            // This does the same update as onSelectAction, but is given to the RadioButton itself.
            // The remember keys keep one lambda per option across recompositions until text or a
            // callback changes.
            val onClickAction =
                remember(text, setSelected, onSelect) {
                    {
                        setSelected(text)
                        onSelect(text)
                    }
                }

            RadioButton(
                selected = isSelected2,
                onClick = onClickAction
            )
            Text(
                text = text,
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
