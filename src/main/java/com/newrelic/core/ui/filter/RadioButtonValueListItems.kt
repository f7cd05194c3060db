/*
 * Builds a lazy list of single-choice rows, one per filter item, each holding a radio button and a
 * label. Tapping either the button or the label reports a one-element list that holds a copy of
 * that item marked selected, then calls onDone. The items list is only read, and each radio
 * button's state comes from its item's isSelected flag.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.FilterItem
import java.util.Collections

internal class RadioButtonValueListItems(
    private val items: List<FilterItem>,
    private val onItemsSelected: (items: List<FilterItem>) -> Unit,
    private val onDone: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // Rows follow the positions in items, and an empty list adds no rows.
        p1.items(items.size) { index ->
            val item = items[index]
            Row(
                modifier = Modifier.padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selection is reported before onDone, so the receiver already has the new
                // choice when onDone runs; only a copy is marked selected, and the original item
                // is left as it is.
                RadioButton(selected = item.isSelected,
                    onClick = {
                        onItemsSelected(
                            Collections.singletonList(item.copy(isSelected = true))
                        )
                        onDone()
                    },
                    modifier = Modifier
                        .size(15.dp)
                        .padding(start = 15.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                )
                Spacer(modifier = Modifier.padding(horizontal = 15.dp))
                // The label repeats the radio button's click handling, so tapping the text selects
                // the item too.
                Text(
                    text = item.label,
                    modifier = Modifier.clickable(onClick = {
                        onItemsSelected(
                            Collections.singletonList(item.copy(isSelected = true))
                        )
                        onDone()
                    }),
                    style = MaterialTheme.typography.titleMedium
                        .copy(color = MaterialTheme.colorScheme.onSurface)
                )
                Spacer(modifier = Modifier.padding(vertical = 10.dp))
            }
        }
    }
}
