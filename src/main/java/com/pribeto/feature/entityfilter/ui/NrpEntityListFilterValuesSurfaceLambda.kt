/*
 * Draws the values bottom sheet: a top bar with Cancel and Done, an expandable operator section
 * and an expandable values section. Several state flows of EntityFilterState are collected with
 * collectAsState, so the sheet recomposes when the key label, expansion flags, values, selection
 * or text change. User actions call back into EntityFilterState setters, and each tracked click
 * sends its analytics event before the state call. NrpEntityListFilterValuesScreenBody is the
 * entry point: it resolves a missing operator and invokes the class at once. While isLoading is
 * true, both sections show shimmer placeholders instead of content.
 */
package com.pribeto.feature.entityfilter.ui

import analytics.reporting.ReportingPair
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.entityfilter.flow.EntityFilterState
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.baseui.nrpViews.baseViews.appBars.NrpTopAppBarDetailWithText
import com.pribeto.baseui.nrpViews.baseViews.expandable.NrpExpandableSection
import com.pribeto.feature.entityfilter.R
import com.pribeto.feature.entityfilter.enums.EntityFilterOperator

/**
 * Composable for the Surface within the bottom sheet.
 */
internal class NrpEntityListFilterValuesSurfaceLambda(
    private val modifier: Modifier,
    private val viewModel: EntityFilterState,
    private val analyticsContext: ReportingPair,
    private val onBackClick: () -> Unit,
    private val operator: EntityFilterOperator,
    private val isLoading: Boolean
) {
    /**
     * The caller's modifier is reused on the column, the dividers and the headers, so any size or
     * padding it carries applies to each of them.
     */
    @Composable
    operator fun invoke() {
        Surface {
            Column(
                modifier = modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header with tag name, Cancel and Done buttons
                val tagName = viewModel.tagKeyState.collectAsState().value?.label ?: ""
                // The title falls back to an empty string when no tag key is chosen or it has no
                // label. Cancel only reports and closes. Done also calls refresh, and it does so
                // before onBackClick, so the refresh is requested before the back handler runs.
                NrpTopAppBarDetailWithText(
                    titleText = tagName,
                    leadingText = stringResource(R.string.nrp_generic_cancel),
                    leadingAction = {
                        analyticsContext.eventTracker.trackEvent(
                            WorkflowNames.NRP_DASHBOARD,
                            EventNames.BUTTON_CLICKED,
                            mapOf("currentScreen" to "Attribute Screen", "itemName" to "Cancel", "typeOfEvent" to "actionEvent")
                        )
                        onBackClick()
                    },
                    trailingText = stringResource(R.string.nrp_text_done),
                    trailingAction = {
                        analyticsContext.eventTracker.trackEvent(
                            WorkflowNames.NRP_DASHBOARD,
                            EventNames.BUTTON_CLICKED,
                            mapOf("currentScreen" to "Attribute Screen", "itemName" to "Done", "typeOfEvent" to "actionEvent")
                        )
                        viewModel.refresh()
                        onBackClick()
                    }
                )

                // A horizontal inset of 24dp, with 4dp above and below, separates the top bar from
                // the operator section.
                HorizontalDivider(
                    modifier = modifier.padding(
                        horizontal = 24.dp,
                        vertical = 4.dp
                    )
                )

                // Expansion of the operator section follows the selectedItems flow and changes
                // only through setExpanded. The flag therefore lives in EntityFilterState rather
                // than in local composable state.
                val operatorsExpanded = viewModel.selectedItems.collectAsState().value
                // The header shows the current operator's label as its subtitle and gets the same
                // expansion flag as isExpended.
                NrpExpandableSection(
                    header = {
                        val title = stringResource(R.string.nrp_entity_list_filter_operator_title)
                        val subtitle = operator.label
                        val enabled = operatorsExpanded
                        NrpEntityListFilterHeader(
                            modifier = modifier,
                            title = title,
                            isExpended = enabled,
                            subtitle = subtitle
                        )
                    },
                    expanded = operatorsExpanded,
                    onExpand = { viewModel.setExpanded(true) },
                    onCollapse = { viewModel.setExpanded(false) },
                    content = {
                        if (isLoading) {
                            // Four placeholders, with isLoading set to true, stand in for the
                            // operator choices while loading.
                            NrpEntityListFilterValuesShimmer(
                                modifier = Modifier,
                                count = 4,
                                isLoading = true
                            )
                        } else {
                            // A chosen operator is reported as an item click with its label, then
                            // stored through setOperator. The operator shown here comes from the
                            // caller, so the new choice appears only once the caller passes it
                            // back in.
                            NrpEntityListFilterOperatorContent(
                                operator = operator,
                                onOperatorSelected = { selectedOp ->
                                    analyticsContext.eventTracker.trackEvent(
                                        WorkflowNames.NRP_DASHBOARD,
                                        EventNames.ITEM_CLICKED,
                                        mapOf("currentScreen" to "Attribute Screen", "itemName" to "Operator: ${selectedOp.label}", "listName" to "Filters List", "typeOfEvent" to "actionEvent")
                                    )
                                    viewModel.setOperator(selectedOp)
                                }
                            )
                        }
                    }
                )

                // The padding stacks: 24dp on each side, 4dp below, and 4dp plus 12dp, 16dp in
                // all, above the line.
                HorizontalDivider(
                    modifier = modifier
                        .padding(horizontal = 24.dp, vertical = 4.dp)
                        .padding(top = 12.dp)
                )

                // Expansion of the values section follows the suggestions flow and changes only
                // through setVisible.
                val valuesExpanded = viewModel.suggestions.collectAsState().value
                // This header gets a title and the expansion flag but no subtitle.
                NrpExpandableSection(
                    header = {
                        val title = stringResource(R.string.nrp_entity_list_filter_values_text)
                        val hasSelection = valuesExpanded
                        NrpEntityListFilterHeader(
                            modifier = modifier,
                            title = title,
                            isExpended = hasSelection
                        )
                    },
                    expanded = valuesExpanded,
                    onExpand = { viewModel.setVisible(true) },
                    onCollapse = { viewModel.setVisible(false) },
                    content = {
                        if (isLoading) {
                            // Five placeholders stand in for the values and are passed isLoading
                            // false, unlike the operator section's four placeholders passed true.
                            NrpEntityListFilterValuesShimmer(
                                modifier = Modifier,
                                count = 5,
                                isLoading = false
                            )
                        } else {
                            // Use different UIs based on operator type
                            when (operator) {
                                // EQUALS and NOT_EQUALS get the multiselect list, and every other
                                // operator gets one free-text field. In the list, pendingChanges
                                // gives the aggregate toggle state, searchState the values and
                                // loadingState the selected set. Select-all maps On to
                                // setEnabled(false) and Off or Indeterminate to setEnabled(true).
                                // Search text goes to setPlaceholder, and a picked value is
                                // reported, then passed to setTagName. The text field shows
                                // filterValue and sends edits to setSearchQuery.
                                EntityFilterOperator.EQUALS, EntityFilterOperator.NOT_EQUALS -> {
                                    // Checkboxes list with multiselect
                                    NrpEntityListFilterValueContentForList(
                                        selectedValueState = viewModel.pendingChanges.collectAsState().value,
                                        values = viewModel.searchState.collectAsState().value,
                                        selectedValues = viewModel.loadingState.collectAsState().value,
                                        onSelectAll = { state ->
                                            // All selected clears the visible values; otherwise all get selected.
                                            viewModel.setEnabled(state != ToggleableState.On)
                                        },
                                        onSearchValueChanged = { value ->
                                            viewModel.setPlaceholder(value)
                                        },
                                        onValueSelected = { value ->
                                            analyticsContext.eventTracker.trackEvent(
                                                WorkflowNames.NRP_DASHBOARD,
                                                EventNames.ITEM_CLICKED,
                                                mapOf("currentScreen" to "Attribute Screen", "itemName" to "Value: $value", "listName" to "Filters List", "typeOfEvent" to "actionEvent")
                                            )
                                            viewModel.setTagName(value)
                                        }
                                    )
                                }
                                else -> {
                                    // Text field for other operators
                                    NrpEntityListFilterValueContentForText(
                                        value = viewModel.filterValue.collectAsState().value,
                                        onValueChanged = { newValue ->
                                            viewModel.setSearchQuery(newValue)
                                        }
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Body of the values sheet: the chosen key's header, the operator section and the values section.
 */
@Composable
internal fun NrpEntityListFilterValuesScreenBody(
    modifier: Modifier,
    analyticsContext: ReportingPair,
    onBackClick: () -> Unit,
    isLoading: Boolean,
    viewModel: EntityFilterState,
    operator: EntityFilterOperator?
) {
    // A null operator falls back to EQUALS, so the sheet then shows the multiselect list. A new
    // surface object is built and invoked on every recomposition, so it keeps no state of its own
    // between runs.
    NrpEntityListFilterValuesSurfaceLambda(
        modifier = modifier,
        viewModel = viewModel,
        analyticsContext = analyticsContext,
        onBackClick = onBackClick,
        operator = operator ?: EntityFilterOperator.EQUALS,
        isLoading = isLoading
    )()
}
