/*
 * Draws every filter item as a lazy-list row with a checkbox and the label, with the search text
 * highlighted through highlightedText. The checkbox shows the item's isSelected flag. Ticking it
 * does not flip any local state: it hands that row's item to onItemClick. The box only changes
 * when the caller supplies items with an updated flag.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.FilterItem

class SearchMultiSelectItemsBlock(
    val items: MutableList<FilterItem>,
    val searchText: String,
    val textColor: Long,
    val onItemClick: (FilterItem) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Rows are created by position, so row i always shows and reports items[i].
            items(items.size) { index ->
                val state = items[index].isSelected
                val checkboxColors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                )
                Row(
                    modifier = Modifier.padding(vertical = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = state,
                        onCheckedChange = {
                            items.forEachIndexed { i, it ->
                                if (index == i) {
                                    // Only the clicked row's index matches, so just that item is
                                    // passed on. The new checked value given to onCheckedChange is
                                    // ignored.
                                    onItemClick(it)
                                }
                            }

                        },
                        modifier = Modifier
                            .size(15.dp)
                            .padding(start = 15.dp),
                        colors = checkboxColors
                    )
                    Spacer(modifier = Modifier.padding(horizontal = 15.dp))
                    highlightedText(items[index].label, searchText, textColor)
                    Spacer(modifier = Modifier.padding(vertical = 10.dp))
                }
            }
        }
    }
}
