/*
 * Builds the rows of a lazy list from a state-held list of filter items, with each row showing a
 * checkbox for the item's selection and its key as text. Toggling a checkbox does not write to the
 * state here. It hands the item to onItemClick, so the checkbox only changes once the caller
 * stores an updated list back into the state.
 */
package com.newrelic.feature.logs.ui.attributes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.FilterItem

private class AttributesValueListItems(
    private val state: MutableState<List<FilterItem>>,
    private val onItemClick: (FilterItem) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Only the size is taken from this snapshot, and each row reads state.value again at its
        // index.
        val list = state.value
        lazyListScope.items(list.size) { index ->
            Row(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = state.value[index].isSelected,
                    onCheckedChange = remember(
                        key1 = state,
                        key2 = index,
                        key3 = onItemClick
                    ) {
                        {
                            onItemClick(state.value[index])
                        }
                    },
                    modifier = Modifier
                        .size(15.dp)
                        .padding(start = 15.dp),
                    colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.primary)
                )
                Spacer(Modifier.padding(horizontal = 15.dp))
                // The row shows the item's key as its label.
                Text(
                    text = state.value[index].key,
                    modifier = Modifier.clickable(onClick = {}),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(Modifier.padding(vertical = 10.dp))
            }
        }
    }
}
