package com.newrelic.core.ui.filter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.NrqlFilter
import com.pribeto.basemodels.common.flatten

/**
 * The filter editor rows of [FilterBuilder]. The value row reports the current filter through
 * onFilterSelected before onValueClick, and the remove button calls onValueChange.
 */
@Composable
internal fun ColumnScope.nrFilterRow(
    modifier: Modifier,
    onOperatorClick: () -> Unit,
    onValueChange: () -> Unit,
    filter: NrqlFilter,
    onAttributeClick: () -> Unit,
    onFilterSelected: (NrqlFilter) -> Unit,
    onValueClick: () -> Unit,
) {
    FilterBuilderContent(
        modifier = modifier,
        filter = filter,
        onAttributeClick = onAttributeClick,
        onOperatorClick = onOperatorClick,
        onValueClick = onValueClick,
        onValueChange = FilterSelectedCallback(onFilterSelected, filter),
        onRemoveClick = onValueChange,
    )(this)
}

@Composable
internal fun nrBodyText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize, style = MaterialTheme.typography.bodyMedium)
}

@Composable
internal fun nrBodySubText(text: String) {
    Text(text = text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
}

@Composable
internal fun nrContentDivider() {
    Divider(thickness = 1.dp, color = MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.5f))
}

/** The text on one line, as a list row shows it. */
internal fun String.nrFormat(): String = flatten()

/** A checkbox and its label; a tap on either toggles it. */
@Composable
internal fun nrCheckboxWithText(
    checked: Boolean,
    label: String,
    labelStyle: TextStyle,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = null)
        Text(text = label, style = labelStyle)
    }
}

/** A radio button and its label; a tap on either selects it. */
@Composable
internal fun radioButtonRow(
    selected: Boolean,
    label: String,
    labelStyle: TextStyle,
    onSelect: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, role = Role.RadioButton, onClick = { onSelect(true) }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = null)
        Text(text = label, style = labelStyle)
    }
}

/** A filter as its chip shows it: its NRQL summary. */
internal class NrqlFilterItemViewData(private val filter: NrqlFilter) {
    fun displayString(): String = filter.filterSummary.trim()
}

/** The label of the filter editor's remove button. */
@Composable
internal fun RemoveText() {
    Text(text = "Remove")
}
