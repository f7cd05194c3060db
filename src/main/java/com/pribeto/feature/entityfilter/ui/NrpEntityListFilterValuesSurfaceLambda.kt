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
private class NrpEntityListFilterValuesSurfaceLambda(
    private val modifier: Modifier,
    private val viewModel: EntityFilterState,
    private val analyticsContext: ReportingPair,
    private val onBackClick: () -> Unit,
    private val operator: EntityFilterOperator,
    private val isLoading: Boolean
) {
    @Composable
    operator fun invoke() {
        Surface {
            // Children stack from the top in this order: header bar, divider, operator section,
            // divider, values section.
            Column(
                modifier = modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header with tag name, Cancel and Done buttons
                val tagName = viewModel.tagKeyState.collectAsState().value?.label ?: ""
                // A null tag key gives an empty title instead of failing. Cancel only tracks and
                // closes. Done also calls refresh before onBackClick, so the refresh is requested
                // before the sheet closes.
                NrpTopAppBarDetailWithText(
                    title = tagName,
                    contentDescriptionLeft = stringResource(R.string.nrp_generic_cancel),
                    onBackClickLeft = {
                        analyticsContext.eventTracker.trackEvent(
                            workflowName = WorkflowNames.NRP_DASHBOARD,
                            eventName = EventNames.BUTTON_CLICKED,
                            properties = mapOf("currentScreen" to "Attribute Screen", "itemName" to "Cancel", "typeOfEvent" to "actionEvent")
                        )
                        onBackClick()
                    },
                    contentDescriptionRight = stringResource(R.string.nrp_text_done),
                    onBackClickRight = {
                        analyticsContext.eventTracker.trackEvent(
                            workflowName = WorkflowNames.NRP_DASHBOARD,
                            eventName = EventNames.BUTTON_CLICKED,
                            properties = mapOf("currentScreen" to "Attribute Screen", "itemName" to "Done", "typeOfEvent" to "actionEvent")
                        )
                        viewModel.refresh()
                        onBackClick()
                    }
                )

                // This reuses the caller's modifier with padding added, so any size or padding the
                // caller set also applies to the divider.
                HorizontalDivider(
                    modifier = modifier.padding(
                        horizontal = 24.dp,
                        vertical = 4.dp
                    )
                )

                // Both sections start collapsed. This one reports expand and collapse through
                // setExpanded. Its header reads selectedItems as state, so the enabled flag
                // follows it on recomposition.
                NrpExpandableSection(
                    headerContent = {
                        val title = stringResource(R.string.nrp_entity_list_filter_operator_title)
                        val subtitle = operator.displayName
                        val enabled = viewModel.selectedItems.collectAsState().value
                        NrpEntityListFilterHeader(
                            modifier = modifier,
                            title = title,
                            enabled = enabled,
                            subtitle = subtitle
                        )
                    },
                    isExpandedInitially = false,
                    onExpand = { viewModel.setExpanded(true) },
                    onCollapse = { viewModel.setExpanded(false) },
                    content = {
                        if (isLoading) {
                            // While loading, four placeholder rows replace the operator choices,
                            // so no operator can be picked until loading ends.
                            NrpEntityListFilterValuesShimmer(
                                modifier = Modifier,
                                count = 4,
                                isLoading = true
                            )
                        } else {
                            // The click is tracked before setOperator is called, with the chosen
                            // operator's displayName in itemName.
                            NrpEntityListFilterOperatorContent(
                                selectedOperator = operator,
                                onOperatorSelected = { selectedOp ->
                                    analyticsContext.eventTracker.trackEvent(
                                        workflowName = WorkflowNames.NRP_DASHBOARD,
                                        eventName = EventNames.ITEM_CLICKED,
                                        properties = mapOf("currentScreen" to "Attribute Screen", "itemName" to "Operator: ${selectedOp.displayName}", "listName" to "Filters List", "typeOfEvent" to "actionEvent")
                                    )
                                    viewModel.setOperator(selectedOp)
                                }
                            )
                        }
                    }
                )

                // Padding modifiers add up. The 12dp top padding on top of 4dp vertical gives 16dp
                // above the divider and 4dp below it.
                HorizontalDivider(
                    modifier = modifier
                        .padding(horizontal = 24.dp, vertical = 4.dp)
                        .padding(top = 12.dp)
                )

                // Expand and collapse here go to setVisible, kept separate from the operator
                // section's setExpanded.
                NrpExpandableSection(
                    headerContent = {
                        val title = stringResource(R.string.nrp_entity_list_filter_values_text)
                        val hasSelection = viewModel.suggestions.collectAsState().value
                        NrpEntityListFilterHeader(
                            modifier = modifier,
                            title = title,
                            enabled = hasSelection
                        )
                    },
                    isExpandedInitially = false,
                    onExpand = { viewModel.setVisible(true) },
                    onCollapse = { viewModel.setVisible(false) },
                    content = {
                        if (isLoading) {
                            // Five placeholder rows stand in for the values while loading.
                            NrpEntityListFilterValuesShimmer(
                                modifier = Modifier,
                                count = 5,
                                isLoading = false
                            )
                        } else {
                            // Use different UIs based on operator type
                            when (operator) {
                                // EQUALS and NOT_EQUALS get the checkbox list. Every other
                                // operator, including any new one, falls through to the free-text
                                // field. Only item removal is tracked; toggle-all and item clicks
                                // are not.
                                EntityFilterOperator.EQUALS, EntityFilterOperator.NOT_EQUALS -> {
                                    // Checkboxes list with multiselect
                                    NrpEntityListFilterValueContentForList(
                                        pendingChanges = viewModel.pendingChanges.collectAsState().value,
                                        searchState = viewModel.searchState.collectAsState().value,
                                        loadingState = viewModel.loadingState.collectAsState().value,
                                        onToggleAll = { enabled ->
                                            viewModel.setEnabled(enabled)
                                        },
                                        onItemClick = { value ->
                                            viewModel.setPlaceholder(value)
                                        },
                                        onItemRemoved = { value ->
                                            analyticsContext.eventTracker.trackEvent(
                                                workflowName = WorkflowNames.NRP_DASHBOARD,
                                                eventName = EventNames.ITEM_CLICKED,
                                                properties = mapOf("currentScreen" to "Attribute Screen", "itemName" to "Value: $value", "listName" to "Filters List", "typeOfEvent" to "actionEvent")
                                            )
                                            viewModel.setTagName(value)
                                        }
                                    )
                                }
                                else -> {
                                    // Text field for other operators
                                    NrpEntityListFilterValueContentForText(
                                        value = viewModel.operators.collectAsState().value,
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
