/*
 * Draws the whole filters-list surface in one column. From top to bottom it holds a header bar
 * with back and reset actions, a search bar bound to the filter state, a rounded shadowed card and
 * an apply button. The card holds a loading shimmer, the grouped filter keys or an empty message.
 * Every read and write of filter data goes through the shared EntityFilterState. Row taps call
 * onTagClick, and the apply button passes filters.getSelectedRange() to onApplyFilters. All other
 * inputs are fixed constructor values, so a new loading flag or key map needs a new instance.
 */
package com.pribeto.feature.entityfilter.ui

import analytics.reporting.ReportingPair
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.entityfilter.flow.EntityFilterState
import app.theme.ImageIcon
import app.theme.PainterIcon
import androidx.compose.runtime.collectAsState
import icons.NrpIcons
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResultsTagKeys
import com.pribeto.baseui.nrpViews.baseViews.appBars.NrpTopAppBarDetailWithText
import com.pribeto.baseui.nrpViews.baseViews.collections.NrpList
import com.pribeto.baseui.nrpViews.baseViews.searchBars.NrpSearchBar
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.baseui.nrpViews.baseViews.text.NrpTextButton
import com.pribeto.baseui.theme.ComposableIcon
import com.pribeto.feature.entityfilter.R
import text.TextConfig

/**
 * The passed modifier is the base of almost every child, from the search bar down to each row's
 * text and divider, so anything a caller adds to it is repeated on all of them. Only the apply
 * button starts from a fresh Modifier. groupedKeys maps a section heading to the keys shown
 * beneath it, in the map's iteration order. selectedValues is only tested for being non-empty.
 */
internal class ScreenSurfaceContent(
                private val onBack: () -> Unit,
                private val modifier: Modifier,
                private val filters: EntityFilterState,
                private val reporter: ReportingPair,
                private val loading: Boolean,
                private val groupedKeys: Map<String, List<NrpEntityFilterListResultsTagKeys>>,
                private val emptyText: String,
                private val onTagClick: (NrpEntityFilterListResultsTagKeys) -> Unit,
                private val selectedValues: Map<*, *>,
                private val onApplyFilters: (Pair<*, *>) -> Unit
            ) : @Composable () -> Unit {
                @Composable
                override fun invoke() {
                    // Surface supplies the themed background and content color. The column centers
                    // its children horizontally, and the card's weight keeps the apply button at
                    // the bottom.
                    Surface {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // Header
                            val appBarTitle = stringResource(R.string.nrp_manage_filters)
                            // The header's trailing text comes from the reset string. Tapping it
                            // logs a Reset click and then calls filters.submit.
                            val appBarApply = stringResource(R.string.nrp_reset)
                            // This is passed as the leading text beside the back action, which
                            // forwards straight to onBack with no logging of its own here.
                            val appBarBackDescription =
                                stringResource(R.string.nrp_navigation_back_button)
                            NrpTopAppBarDetailWithText(
                                titleText = appBarTitle,
                                trailingText = appBarApply,
                                leadingText = appBarBackDescription,
                                leadingAction = onBack,
                                trailingAction = {
                                    reporter.eventTracker.trackEvent(
                                        WorkflowNames.NRP_DASHBOARD,
                                        EventNames.BUTTON_CLICKED,
                                        mapOf(
                                            "currentScreen" to "Filters List",
                                            "itemName" to "Reset",
                                            "typeOfEvent" to "actionEvent"
                                        )
                                    )
                                    // Reset
                                    filters.submit()
                                }
                            )
                            val searchFilterHint = stringResource(R.string.search_filter)
                            // The shown query is the current value of filters.results, collected
                            // as state so that each new emission recomposes the bar. Submitted
                            // text goes to filters.setTagValue and is not applied to groupedKeys
                            // here.
                            NrpSearchBar(
                                query = filters.results.collectAsState().value,
                                placeholder = searchFilterHint,
                                onSearch = { searchText -> filters.setTagValue(searchText) },
                                modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp)
                            )
                            // The card takes all height left in the column through weight(1f),
                            // which keeps the search bar above it and the apply button below it on
                            // screen. The shadow is drawn on the outer bounds, then the 2dp
                            // padding insets the surface-colored background, leaving a thin ring
                            // in which the half-alpha shadow shows.
                            Box(
                                modifier = modifier.fillMaxWidth().weight(1f).padding(14.dp)
                                    .shadow(
                                        elevation = 5.dp, shape = RoundedCornerShape(12.dp),
                                        ambientColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                            alpha = 0.5f
                                        ),
                                        spotColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                            alpha = 0.5f
                                        )
                                    ).padding(2.dp)
                                    .background(
                                        color = MaterialTheme.colorScheme.surface,
                                        shape = RoundedCornerShape(12.dp)
                                    )
                                    ,
                                contentAlignment = Alignment.Center
                            ) {
                                // The shimmer appears only while loading with no keys yet. Once
                                // any group exists, the list is shown even if loading is still
                                // true. For example, loading true with two groups shows the list,
                                // and loading false with no groups shows the empty message.
                                if (loading && groupedKeys.isEmpty()) {
                                    // Show entity filters key loading shimmer
                                    NrpEntityListFilterKeyLoadingShimmer()
                                } else if (groupedKeys.isNotEmpty()) {
                                    // Each group contributes one header item plus one item per
                                    // key, so groups of three and two keys give seven lazy items.
                                    NrpList<Unit>(
                                        modifier = modifier.fillMaxWidth().fillMaxHeight()
                                            .background(
                                                MaterialTheme.colorScheme.surface,
                                                RoundedCornerShape(12.dp)
                                            )
                                        ,
                                        verticalArrangement = Arrangement.Top,
                                        block = {
                                            groupedKeys.forEach {
                                                // The group list is held in a local because inside
                                                // items the lambda parameter is the row index, which
                                                // shadows the map entry.
                                                val list = it.value
                                                item {
                                                    // Section heading: the group's map key in a
                                                    // half-alpha color, with no click handling.
                                                    NrpText(
                                                        text = it.key,
                                                        textConfig = TextConfig(
                                                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                                                alpha = 0.5f
                                                            ),
                                                            fontSize = 16.sp
                                                        ),
                                                        modifier = modifier.fillMaxWidth()
                                                            .padding(
                                                                horizontal = 16.dp,
                                                                vertical = 10.dp
                                                            )
                                                    )
                                                }
                                                // Items are created by index without stable keys, so
                                                // rows are identified by their position within the
                                                // group.
                                                items(list.size) {
                                                    val key = list[it]
                                                    // A row counts as selected when its key string
                                                    // equals filters.searchText. Selected rows ignore
                                                    // taps and get the selected icon. More than one row
                                                    // can match if the same key string appears in
                                                    // several groups.
                                                    val isSelected = key.key == filters.searchText
                                                    // The row and its divider sit in one column, so each
                                                    // key is a single lazy item.
                                                    Column(
                                                        verticalArrangement = Arrangement.Top,
                                                        horizontalAlignment = Alignment.Start
                                                    ) {
                                                        Row(
                                                            modifier = modifier.fillMaxWidth()
                                                                .clickable {
                                                                    // Tapping the already selected key does nothing. Any
                                                                    // other row passes its key object to onTagClick.
                                                                    if (!isSelected) onTagClick(key)
                                                                }
                                                                .padding(
                                                                    horizontal = 16.dp,
                                                                    vertical = 8.dp
                                                                ),
                                                            verticalAlignment = Alignment.CenterVertically
                                                        ) {
                                                            // The label falls back to the raw key when it is
                                                            // null, and weight(1f) shares the remaining row
                                                            // width with the value chip.
                                                            NrpText(
                                                                text = key.label ?: key.key,
                                                                textConfig = TextConfig(
                                                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                                    fontSize = 16.sp
                                                                ),
                                                                modifier = modifier.weight(1f)
                                                            )

                                                            // A value chip is considered for the selected row,
                                                            // or for every row as soon as selectedValues has any
                                                            // entry. It is drawn only when getTagValue returns a
                                                            // non-null value for that key.
                                                            if (isSelected || selectedValues.isNotEmpty()) {
                                                                val tagValue =
                                                                    filters.getTagValue(key)
                                                                if (tagValue != null) {
                                                                    // With a weight of 0.75 against the label's 1, the
                                                                    // width left after the icon splits about 57% to the
                                                                    // label and 43% to the chip. Without a chip, the
                                                                    // label gets all of it.
                                                                    Box(
                                                                        modifier = modifier.padding(
                                                                            end = 8.dp
                                                                        )
                                                                            .weight(0.75f),
                                                                        contentAlignment = Alignment.CenterEnd
                                                                    ) {
                                                                        // Long values are cut with an ellipsis inside a
                                                                        // rounded background at 15% alpha, with horizontal
                                                                        // padding only.
                                                                        NrpText(
                                                                            text = tagValue,
                                                                            textConfig = TextConfig(
                                                                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                                                fontSize = 14.sp,
                                                                                overflow = TextOverflow.Ellipsis
                                                                            ),
                                                                            modifier = modifier.background(
                                                                                MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                                                                    alpha = 0.15f
                                                                                ),
                                                                                RoundedCornerShape(6.dp)
                                                                            )
                                                                                .padding(
                                                                                    horizontal = 4.dp,
                                                                                    vertical = 0.dp
                                                                                )
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                            // The icon is the last, unweighted child, so the row
                                                            // measures it before the weighted ones and it always
                                                            // keeps its size. A painter icon marks the selected
                                                            // row and an image icon marks every other row.
                                                            ComposableIcon(
                                                                modifier = modifier.align(
                                                                    Alignment.CenterVertically
                                                                ),
                                                                icon = if (isSelected) {
                                                                    PainterIcon(
                                                                        NrpIcons.selectedIcon
                                                                    )
                                                                } else {
                                                                    ImageIcon(
                                                                        NrpIcons.defaultIcon
                                                                    )
                                                                },
                                                                iconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                                                contentDescription = "More"
                                                            )
                                                        }
                                                        // Divider
                                                        HorizontalDivider(
                                                            modifier = modifier.padding(
                                                                horizontal = 16.dp,
                                                                vertical = 4.dp
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    )
                                } else {
                                    // A blank emptyText, meaning empty or whitespace only, falls
                                    // back to the bundled empty-list message. Any other text is
                                    // shown as given.
                                    val emptyListMessage =
                                        if (emptyText.isBlank()) stringResource(
                                            R.string.nrp_empty_list_message
                                        ) else emptyText
                                    // The message appears in the middle of the card because the
                                    // enclosing box centers its content.
                                    NrpText(
                                        text = emptyListMessage,
                                        modifier = modifier.padding(16.dp),
                                        textConfig = TextConfig(
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            fontSize = 16.sp
                                        )
                                    )
                                }
                            }
                            val btnText = stringResource(R.string.apply_filter)
                            // getSelectedRange is read when the button is tapped, not when it is
                            // composed, so the latest state is what reaches onApplyFilters. The
                            // enabled flag follows filters.isLoading() at each recomposition, and
                            // the container color is a fixed green rather than a theme color.
                            NrpTextButton(
                                text = btnText,
                                onClick = { onApplyFilters(filters.getSelectedRange()) },
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                                    .padding(bottom = 16.dp),
                                enabled = filters.isLoading(),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color(0xFF01A76A)
                                )
                            )
                        }
                    }
                }
            }
