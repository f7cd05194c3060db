/*
 * Clear-filters callback. It clears the filter state at once and, in a coroutine, hides the bottom
 * sheet before calling onClose on the state.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.material3.SheetState
import app.entityfilter.flow.EntityFilterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class RouteClearFiltersAction(
                private val scope: CoroutineScope,
                private val filters: EntityFilterState,
                private val sheetState: SheetState
            ) : Function0<Unit> {
                override fun invoke() {
                    scope.launch {
                        sheetState.hide()
                        filters.onClose()
                    }
                    // This runs before the hide completes, because launch returns immediately, so
                    // the filters are already cleared while the sheet animates away.
                    filters.clearFilters()
                }
            }
