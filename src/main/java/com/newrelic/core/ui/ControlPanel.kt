/*
 * Builds a full-width control panel from a ControlPanelData, in two surfaceVariant sections
 * separated by a Divider. The upper section holds caller-supplied top content, then a filter
 * control, a time control and global composables. The lower section holds bottom content,
 * navigation buttons and local composables. Each control appears only when its callback or list in
 * ControlPanelData is non-null, and every click is forwarded to those callbacks.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lifecycle.ControlPanelData
import app.icons.Icons2
import app.icons.ColorMapper
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.filter.NrqlFilterChipRowWithFilterButton
import spacing.VerticalSpace

/**
 * topContent and bottomContent default to an empty lambda that draws nothing, and passing null
 * skips them as well.
 */
@Composable
fun controlPanel(
    controlPanelData: ControlPanelData,
    topContent: (@Composable ColumnScope.() -> Unit)? = {},
    bottomContent: (@Composable ColumnScope.() -> Unit)? = {},
) {

    // Used both as the inner padding of each section and as the gap between the time and
    // saved-views buttons.
    val padding = 8.dp
    val itemSpacing = 4.dp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Gives the top section a 4dp lead-in before the caller's topContent.
            Spacer(Modifier.fillMaxWidth().height(itemSpacing))
            topContent?.invoke(this)

            // The filter control appears only when a filter-builder callback exists; without it,
            // filters are not shown even if the list has items.
            if (controlPanelData.navigateToFilterBuilder != null) {
                VerticalSpace(itemSpacing, Modifier.fillMaxWidth())
                val filterItems = controlPanelData.filters
                // A null list and an empty list are treated alike and fall through to the plain
                // button.
                if (!filterItems.isNullOrEmpty()) {
                    // Tapping the row and selecting a chip both open the filter builder, while
                    // removal passes the removed item to onRemoveFilter, if one is set.
                    NrqlFilterChipRowWithFilterButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { controlPanelData.navigateToFilterBuilder?.invoke() },
                        list = filterItems,
                        enabled = true,
                        onFilterSelected = { controlPanelData.navigateToFilterBuilder?.invoke() },
                        onRemove = { controlPanelData.onRemoveFilter?.invoke(it) }
                    )
                } else {
                    // The global filter string is used as both the visible text and the label.
                    NavigateButton(
                        modifier = Modifier,
                        text = controlPanelData.globalFilterString,
                        label = controlPanelData.globalFilterString,
                        onClick = { controlPanelData.navigateToFilterBuilder?.invoke() }
                    )
                }
            }

            // The time control needs both a picker callback and a current time; if either is null,
            // the whole block and its spacer are skipped.
            val navigateToTimePicker = controlPanelData.navigateToTimePicker
            if (navigateToTimePicker != null) {
                val timeRange = controlPanelData.currentTime
                if (timeRange != null) {
                    VerticalSpace(itemSpacing, Modifier.fillMaxWidth())
                    // Without a saved-views callback, one full-width button shows the long display
                    // string, for example "Time : " followed by displayString(true).
                    if (controlPanelData.navigateToSavedViews == null) {
                        NavigateButton(
                            modifier = Modifier,
                            text = "Time : ${timeRange.displayString(true)}",
                            label = "display time",
                            onClick = { controlPanelData.navigateToTimePicker?.invoke(controlPanelData.currentTime.toString()) }
                        )
                    } else {
                        // Time picker and saved views share the row half and half
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Both halves have weight 0.5 and share the width left after the 8dp
                            // spacer. On a 300dp row this gives each half 146dp.
                            Row(
                                modifier = Modifier.weight(0.5f),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The compact layout shows only the duration's short label, so the
                                // icon is what tells custom and standard ranges apart.
                                NavigateButton(
                                    modifier = Modifier,
                                    text = timeRange.duration.shortLabel(),
                                    icon = ColorMapper.toMenuIcon(
                                        if (timeRange.isCustom) {
                                            Icons2.CUSTOM_TIME
                                        } else {
                                            Icons2.TIME
                                        }
                                    ),
                                    label = "display time",
                                    onClick = { controlPanelData.navigateToTimePicker?.invoke(controlPanelData.currentTime.toString()) }
                                )
                            }
                            Spacer(Modifier.width(padding))
                            Row(
                                modifier = Modifier.weight(0.5f),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                NavigateButton(
                                    modifier = Modifier,
                                    text = stringResource(id = R.string.title_views),
                                    icon = ColorMapper.toMenuIcon(Icons2.SAVED_VIEWS),
                                    label = "display saved views",
                                    onClick = { controlPanelData.navigateToSavedViews?.invoke() }
                                )
                            }

                        }
                    }
                }
            }

            // Global controls are skipped when the list is null or empty. Otherwise each control
            // gets a 4dp gap above it, and one more gap follows the last, so two controls produce
            // three gaps.
            controlPanelData.globalComposableControls?.let { globalComposables ->
                if (globalComposables.isNotEmpty()) {
                    for (composable in globalComposables) {
                        VerticalSpace(itemSpacing, Modifier.fillMaxWidth())
                        composable.composable()
                    }
                    VerticalSpace(itemSpacing, Modifier.fillMaxWidth())
                }
            }

            // Closing 4dp gap that mirrors the lead-in at the top of the section.
            Spacer(Modifier.fillMaxWidth().height(itemSpacing))
        }

        // Separates the global controls above from the screen-specific controls below.
        Divider()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Unlike the top section, no lead-in spacer is added here, so bottomContent starts
            // right at the 8dp padding.
            bottomContent?.invoke(this)

            // Each item becomes one button, with "<label> button" as its label. The click calls
            // the item's own handler.
            controlPanelData.navigationButtonItems?.forEach { navigationButtonItem ->
                VerticalSpace(itemSpacing, Modifier.fillMaxWidth())
                NavigateButton(
                    modifier = Modifier,
                    text = navigationButtonItem.label,
                    label = "${navigationButtonItem.label} button",
                    onClick = { navigationButtonItem.onItemClicked() }
                )
            }

            // Local controls get a gap before each one but no trailing gap. A null or empty list
            // draws nothing.
            controlPanelData.localComposableControls?.let { localComposables ->
                for (composable in localComposables) {
                    VerticalSpace(itemSpacing, Modifier.fillMaxWidth())
                    composable.composable()
                }
            }

            // Fixed 32dp bottom margin inside the padded section, so the panel always ends with
            // 40dp of space below its last control.
            Spacer(Modifier.fillMaxWidth().height(32.dp))
        }
    }
}
