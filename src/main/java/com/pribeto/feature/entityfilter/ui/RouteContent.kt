/*
 * Wraps the filter screen as a reusable composable function object. Each invocation passes the
 * stored modifier, filter state, back and item-click callbacks, apply callback and reporter
 * unchanged to NrpEntityListFilterScreen, so a caller can assemble these once and hand over a
 * single content lambda.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import analytics.reporting.ReportingPair
import app.entityfilter.flow.EntityFilterState
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResultsTagKeys

internal class RouteContent(
            private val modifier: Modifier,
            private val filters: EntityFilterState,
            private val onNavigateBack: () -> Unit,
            private val onFilterItemClick: (NrpEntityFilterListResultsTagKeys) -> Unit,
            private val onApplyFilters: (Pair<*, *>) -> Unit,
            private val reporter: ReportingPair
        ) : @Composable () -> Unit {
            @Composable
            override fun invoke() {
                NrpEntityListFilterScreen(
                    modifier = modifier,
                    filters = filters,
                    onNavigateBack = onNavigateBack,
                    onFilterItemClick = onFilterItemClick,
                    onApplyFilters = onApplyFilters,
                    reporter = reporter
                )
            }
        }
