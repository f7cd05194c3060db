/*
 * Fills a lazy list with one row per attribute in the shared state, each row showing a radio
 * button and the key text. Tapping either one runs onSelect with that attribute and then onClick.
 * A row is marked selected when its key equals the key of the filter's current attribute, so a
 * filter with no attribute marks no row.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter

@Suppress("detekt:all")
private class AttributesListItemsBuilder(
    private val attributesState: MutableState<List<FilterAttribute>>,
    private val filter: NrqlFilter,
    private val onSelect: (FilterAttribute) -> Unit,
    private val onClick: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // The count is taken from the state's current list. Each item lambda then reads that list
        // again by index.
        p1.items(
            count = attributesState.value.size
        ) { idx ->
            val attr = attributesState.value[idx]
            Row(
                modifier = Modifier.padding(vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                RadioButton(
                    selected = filter.attribute?.key == attr.key,
                    onClick = {
                        onSelect(attr)
                        onClick()
                    },
                    modifier = Modifier
                        .size(15.dp)
                        .padding(start = 15.dp)
                )
                Spacer(modifier = Modifier.padding(horizontal = 15.dp))
                // The text is clickable as well and keeps the radio button's order: onSelect
                // first, then onClick.
                Text(text = attr.key,
                    modifier = Modifier.clickable {
                        onSelect(attr)
                        onClick()
                    },
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.padding(vertical = 10.dp))

            }
        }
    }
}
