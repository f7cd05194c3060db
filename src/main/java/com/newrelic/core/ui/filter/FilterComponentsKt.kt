/*
 * Compose building blocks for a filter control panel: a full-width labelled switch row, and a
 * horizontally scrolling row of filter chips. FilterChipRow draws one NrFilterChip per
 * FilterChipData, and each chip shows its label and, while checked, a check icon. Clicks go back
 * up as the tapped FilterChipData through the caller's onChipClick. The chips keep no selection
 * state of their own, so the caller must pass updated data before a chip's check changes. The
 * switch instead mirrors its flag locally, so it flips before the caller recomposes.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ElevatedFilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.filter2.FilterChipData

@Composable
fun ControlPanelSwitch(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.surfaceVariant,
    label: String,
    style: TextStyle = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.onSurface),
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Local copy of the checked flag so the switch updates immediately
    val state = remember(checked) { mutableStateOf(checked) }
    // Because remember is keyed on checked, a new value from the caller replaces the local copy.
    // If the caller keeps passing the same value after a toggle, the locally flipped state stays
    // shown.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color)
            .border(
                ButtonDefaults.outlinedButtonBorder,
                ButtonDefaults.shape
            )
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = style
        )
        // The weighted spacer takes all leftover width, which pushes the switch to the row's end.
        Spacer(Modifier.weight(1f))

        // The local state is set before the callback runs, so the switch redraws even if the
        // caller ignores the change.
        Switch(
            checked = state.value,
            onCheckedChange = remember(onCheckedChange) {
                { isChecked: Boolean ->
                    state.value = isChecked
                    onCheckedChange(isChecked)
                }
            }
        )
    }
}

@Composable
fun FilterChipRow(
    modifier: Modifier,
    chips: List<FilterChipData>,
    onChipClick: (FilterChipData) -> Unit
) {
    val scrollState = rememberScrollState()
    // The padding is applied before horizontalScroll, so the 8dp inset stays fixed while the chips
    // scroll inside it.
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each click lambda ignores its argument and reports this chip. It is keyed on the
        // callback and the chip, so it is rebuilt only when either one changes.
        chips.forEach { chip ->
            NrFilterChip(
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
                chip = chip,
                onChipClick = remember(onChipClick, chip) { { _: FilterChipData -> onChipClick(chip) } }
            )
        }
    }
}

@Composable
fun NrFilterChip(
    modifier: Modifier,
    chip: FilterChipData,
    onChipClick: (FilterChipData) -> Unit
) {
    // Memoized so that ElevatedFilterChip gets the same lambda across recompositions until
    // onChipClick or chip changes.
    val onClick = remember(onChipClick, chip) { { onChipClick(chip) } }
    // The selected look comes only from chip.isChecked. Clicking here changes nothing until the
    // caller supplies new data.
    ElevatedFilterChip(
        selected = chip.isChecked,
        onClick = onClick,
        label = { NrFilterChipLabel(chip) },
        modifier = modifier,
        leadingIcon = { NrFilterChipIcon(chip) }
    )
}

/** The chip's label text. */
@Composable
private fun NrFilterChipLabel(chip: FilterChipData) {
    Text(text = chip.label)
}

/** A check mark while the chip is checked, nothing otherwise. */
@Composable
private fun NrFilterChipIcon(chip: FilterChipData) {
    if (chip.isChecked) {
        Icon(imageVector = Icons.Filled.Check, contentDescription = null)
    }
}
