/*
 * Renders a control panel whose only composable entry is an account-scope button, switching
 * between the current-scope and all-scope filter lists. The list shown follows selectedState, and
 * each item click is turned into a Boolean passed to onChange. Because selectedState is read
 * inside the composable, a change to that state recomposes the button with the other list.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.button.AccountScopeButton
import com.newrelic.core.ui.controlPanel
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import controls.ControlItems

internal class FilterColumnContent(private val selectedState: State<Boolean>, private val onChange: (Boolean) -> Unit) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        controlPanel(
            ControlPanelData(
                emptyList(), "", null, null, null, null, emptyList(),
                listOf(
                    ComposableData {
                        val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                        // A true selectedState picks currentScopeFilters and false picks
                        // allScopeFilters.
                        val items = if (selectedState.value) ControlItems.currentScopeFilters else ControlItems.allScopeFilters
                        // Keyed on onChange, so the click lambda keeps its identity across
                        // recompositions and is rebuilt only when a different onChange is
                        // supplied.
                        val onItemClick = remember(onChange) {
                            { item: FilterItem ->
                                // The "current" item reports the inverse of its own selection
                                if ("current" == item.key) {
                                    // For example, clicking "current" while its isSelected is
                                    // false calls onChange(true).
                                    onChange(!item.isSelected)
                                } else {
                                    // Every other key forwards its selection unchanged, so an item
                                    // with isSelected true calls onChange(true).
                                    onChange(item.isSelected)
                                }
                            }
                        }
                        AccountScopeButton(modifier, items, onItemClick)
                    }
                ),
                emptyList()
            ),
            entityTypeInstanceListScreenLambda2,
            entityTypeInstanceListScreenLambda3
        )
    }
}
