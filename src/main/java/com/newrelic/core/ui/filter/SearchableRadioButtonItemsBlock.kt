/*
 * Draws the filter items as single-choice lazy-list rows, each with a radio button and the label,
 * with the search text highlighted. A tap on the row or on its button sends a one-element list
 * holding that row's item to onSelect, then calls onDone, so one pick also ends the selection. The
 * dot reflects the item's isSelected flag rather than tracking taps itself.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.RadioButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.FilterItem

class SearchableRadioButtonItemsBlock(
    val items: MutableList<FilterItem>,
    val onSelect: (List<FilterItem>) -> Unit,
    val onDone: () -> Unit,
    val searchText: String,
    val textColor: Long
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Each row keeps its index, and items[index] is read when the click happens.
            items(items.size) { index ->
                Row(modifier = Modifier.clickable(
                    onClick = {
                        onSelect(listOf(items[index]))
                        onDone()
                    }
                )
                    .padding(vertical = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This repeats the row's click handler, so a tap on the button gives the same
                    // select-then-done order as a tap on the row.
                    RadioButton(selected = items[index].isSelected,
                        modifier = Modifier
                            .size(15.dp)
                            .padding(start = 15.dp),
                        onClick = {
                            onSelect(listOf(items[index]))
                            onDone()
                        }
                    )
                    Spacer(modifier = Modifier.padding(horizontal = 15.dp))
                    highlightedText(items[index].label, searchText,textColor )
                    Spacer(modifier = Modifier.padding(vertical = 10.dp))
                }
            }
        }
    }
}
