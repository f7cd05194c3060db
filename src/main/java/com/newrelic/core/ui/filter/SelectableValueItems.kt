/*
 * Builds the rows and the entry panel of the filter value picker: a checkbox row for multi-select,
 * a radio row for single-select, and a text field over a matching list of known values for the
 * search operators. The rows only report taps, and the caller holds the selection state. The
 * search panel reports its choice as a one-item list before it calls onDone.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter

/** A row of the multi-select value list: a tap reports the row's value through changed. */
@Composable
fun MultiSelectingListItem(value: String, text: String, isSelected: Boolean, textStyle: TextStyle, changed: (String) -> Unit) {
    // The whole row is clickable and so is the checkbox. Either one calls changed with the same
    // value, so the caller has to flip the selection itself.
    Row(Modifier.fillMaxWidth().clickable { changed(value) }.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = isSelected, onCheckedChange = { changed(value) })
        Text(text, style = textStyle)
    }
}

/** A row of the single-select value list. */
@Composable
fun RadioListItem(value: String, text: String, textStyle: TextStyle, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = false, onClick = onClick)
        Text(text, style = textStyle)
    }
}

/**
 * Value entry for the search operators: the typed text, or a tapped known value that contains it,
 * becomes the filter's value on Done.
 */
@Composable
fun searchForValues(
    modifier: Modifier,
    operator: NrqlFilter.Operator,
    values: List<String>,
    onChanged: (List<FilterItem>) -> Unit,
    onDone: () -> Unit,
) {
    // The typed text starts empty and lasts only while this composable stays in the composition.
    // It both filters the list and becomes the value on Done.
    val text = remember { mutableStateOf("") }
    Column(modifier.padding(16.dp)) {
        OutlinedTextField(value = text.value, onValueChange = { text.value = it }, label = { Text(operator.name) })
        // This is a case-insensitive substring match: typing "err" keeps "Error" and "stderr", and
        // empty text keeps every value. A tap copies that value into the field.
        values.filter { it.contains(text.value, ignoreCase = true) }.forEach { value ->
            Text(value, Modifier.fillMaxWidth().clickable { text.value = value }.padding(vertical = 8.dp))
        }
        TextButton({
            // Done sends a single FilterItem built from true and the current text twice, even when
            // the text is empty, and only then runs onDone.
            onChanged(listOf(FilterItem(true, text.value, text.value)))
            onDone()
        }) { Text("Done") }
    }
}
