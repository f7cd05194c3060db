/*
 * Renders the dashboard list screen from values and callbacks held in one object, drawn each time
 * the object is invoked. A column stacks the top bar, the search and sort controls, a row with the
 * tab toggle and the select-all checkbox, and then a body picked by the runtime type of uiState. A
 * long-press overlay is drawn over the column. Two states are shared between the list and the
 * overlay: selectedItemRef.element and selectedEntityState. The list receives both, the column
 * blurs while the selected item is set, and the overlay shows only while both are set. Every
 * overlay callback clears both states before it forwards the entity, so the blur and the overlay
 * go away together.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribeto.basemodels.dashboard.DashboardSelectedItem
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.baseui.nrpViews.viewUtils.NavigationIconType
import com.pribeto.baseui.nrpViews.viewUtils.TopAppBarStyle
import com.pribeto.feature.dashboard.list.viewmodel.DashboardTab
import com.pribeto.feature.dashboard.list.viewmodel.SortOption
import app.ui.state2.PaginationState
import kotlin.jvm.internal.Ref
import qb.B_2
import app.tab.ShowDataState
import app.tab.DashboardListState
import app.tab.ErrorState2
import dashboardstate.NrpDashboardUiState
import com.pribeto.baseui.nrpViews.baseViews.appBars.NrpTopAppBar
import com.pribeto.baseui.nrpViews.baseViews.customButtons.NrpSegmentedToggleButton
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import text.TextConfig
import kotlin.Pair

/**
 * Holds every input for one screen render as a constructor property and keeps no state of its own.
 * The untyped lambdas sortContent, itemClickHandler and onItemAction are not called here and are
 * passed unchanged to SearchAndSortControls and DashboardList. The screen reads selectedItemRef
 * through element.value, so it sees whichever MutableState the ref holds when it renders.
 */
internal class NrpDashboardListContentLambda(
    private val containerModifier: Modifier,
    private val selectedItemRef: Ref.ObjectRef<MutableState<DashboardSelectedItem?>>,
    private val sortOption: SortOption,
    private val onSortOptionChange: (SortOption) -> Unit,
    private val onSortFilterChange: (SortOption) -> Unit,
    private val sortContent: (Any?, Any?, Any?) -> Unit,
    private val sortLabels: Pair<String, String>,
    private val uiState: NrpDashboardUiState,
    private val selectedTab: DashboardTab,
    private val onRefresh: () -> Unit,
    private val selectionMode: Boolean,
    private val itemClickHandler: (Any?, Any?, Any?, Any?) -> Unit,
    private val onItemAction: (Any?, Any?) -> Unit,
    private val itemSelectionHandler: PaginationState,
    private val listState: LazyListState,
    private val selectedEntityState: MutableState<Entity?>,
    private val allSelected: Boolean,
    private val navigator: B_2,
    private val scaffoldState: ScaffoldState,
    private val onBackClick: () -> Unit,
    private val onActionClick: () -> Unit,
    private val onTabClick: (DashboardTab) -> Unit,
    private val onToggleSelectAll: (Boolean) -> Unit,
    private val popupVisible: Boolean,
    private val onSortMenuAction: Function2<Entity, () -> Unit, Unit>,
    private val onEntityAction: (Entity) -> Unit,
    private val onEntityEdit: (Entity) -> Unit,
) {

    /**
     * Because invoke is a composable operator, callers draw the screen by calling the instance
     * like a function. The MutableState values are read during composition, so writing either
     * shared state makes this code recompose and re-evaluate the blur and the overlay.
     */
    @Composable
    operator fun invoke() {
                // The Box layers its children in declaration order, so the overlay declared after
                // the column is drawn on top of it.
                Box {
                    Column(
                        modifier =
                            containerModifier
                                .fillMaxSize()
                                .then(
                                    // Blur the content while a long-press overlay is shown
                                    if (selectedItemRef.element.value != null) {
                                        // The blur condition checks only the selected item, while
                                        // the overlay below also needs selectedEntityState to be
                                        // non-null.
                                        Modifier.blur(radius = 10.dp)
                                    } else {
                                        // A bare Modifier adds nothing through then, so the
                                        // surface background is applied with or without the blur.
                                        Modifier
                                    },
                                ).background(MaterialTheme.colorScheme.surface),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The two action buttons have empty content lambdas, so they draw no icon
                        // and only forward clicks to onBackClick and onActionClick. A navigation
                        // click passes scaffoldState to navigator.scopeNavigate.
                        NrpTopAppBar(
                            navigationIcon = NavigationIconType.Menu,
                            title = "Dashboards",
                            style = TopAppBarStyle.LeftAligned,
                            onNavigationClick = { navigator.scopeNavigate(scaffoldState) },
                            actions = {
                                IconButton(onClick = onBackClick) {}
                                IconButton(onClick = onActionClick) {}
                            },
                        )
                        // onSortFilterChange is wired to onApplySortedOption, while
                        // onSortOptionChange receives changes to the option itself. The bottom
                        // padding is zero so that the toggle row's top padding sets the gap.
                        SearchAndSortControls(
                            sortOption = sortOption,
                            onSortOptionChange = onSortOptionChange,
                            onApplySortedOption = onSortFilterChange,
                            sortContent = sortContent,
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                            labels = sortLabels,
                        )

                        // SpaceBetween pushes the tab toggle to the start edge and the select-all
                        // group to the end edge.
                        Row(
                            modifier =
                                Modifier.Companion
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The segments are listed in DashboardTab declaration order. A tapped
                            // label is turned back into a tab through DashboardTab.fromLabel, so
                            // this round trip depends on each label mapping back to its own tab.
                            val sharedSelectedColor = Color(0xFF01A76A)
                            NrpSegmentedToggleButton(
                                items = DashboardTab.values().map { it.label },
                                selectedItem = selectedTab.label,
                                backgroundColor = sharedSelectedColor,
                                onItemSelected = { item ->
                                                    onTabClick(DashboardTab.fromLabel(item))
                                },
                            )

                            // The whole group, text included, is clickable with no ripple. A tap
                            // sends !allSelected, the same value the checkbox's own
                            // onCheckedChange sends, so both paths flip the current value: true
                            // becomes false.
                            Row(
                                modifier =
                                    Modifier
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                        ) { onToggleSelectAll(!allSelected) },
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // This has the same value as sharedSelectedColor, so the checked
                                // box matches the selected tab segment.
                                val accentGreen = Color(0xFF01A76A)
                                Checkbox(
                                    checked = allSelected,
                                            onCheckedChange = { onToggleSelectAll(it) },
                                            colors = CheckboxDefaults.colors(
                                                checkedColor = accentGreen,
                                                uncheckedColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                            ),
                                )
                                // The label sits inside the clickable row, so tapping the text
                                // toggles selection just as the checkbox does.
                                NrpText(
                                    "All accounts",
                                    textConfig = TextConfig(
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Medium,
                                        ),
                                )
                            }
                        }

                        // Only these three uiState subtypes produce a body under the header rows.
                        // The header and controls above are drawn in every state.
                        when (uiState) {
                            is ShowDataState -> {
                                                    // A ShowDataState renders the LoadingState
                                                    // composable, with the same 24.dp top padding as the
                                                    // error and empty bodies.
                                                    LoadingState(
                                modifier = Modifier.Companion.fillMaxSize().padding(top = 24.dp),
                                        )
                            }

                            is ErrorState2 -> {
                                                    // Retry calls onRefresh, the same callback
                                                    // DashboardList gets for refreshing. The tab is
                                                    // passed so the error view can depend on which tab
                                                    // failed.
                                                    ErrorState(
                                            message = uiState.message,
                                tab = selectedTab,
                                            onRetry = onRefresh,
                                modifier = Modifier.Companion.fillMaxSize().padding(top = 24.dp),
                                        )
                            }

                            is DashboardListState -> {
                                                    // An empty dashboards list shows the EmptyState for
                                                    // the selected tab instead of a list with no rows.
                                                    if (uiState.dashboards.isEmpty()) {
                                        EmptyState(
                                            selectedTab,
                                            modifier = Modifier.Companion.fillMaxSize().padding(top = 24.dp),
                                        )
                                    } else {

                                        // selectedItem receives the MutableState held by the ref,
                                        // not its current value. Writes made inside the list
                                        // therefore reach the same state that drives the blur
                                        // above and the overlay below. selectedEntityState is
                                        // shared the same way.
                                        DashboardList(
                                            dashboards = uiState.dashboards,
                                            selectionMode = selectionMode,
                                            sortOption = sortOption,
                                            onDashboardClick = itemClickHandler,
                                            onPopupSelect = onItemAction,
                                            onRefresh = onRefresh,
                                            modifier = Modifier.Companion.fillMaxSize(),
                                            itemSelectionHandler = itemSelectionHandler,
                                            listState = listState,
                                            selectedItem = selectedItemRef.element,
                                            selectedEntityState = selectedEntityState,
                                            allSelected = allSelected,
                                        )
                                    }
                            }
                        }
                    }

                    // The states are read after the column, in the same composition, so the
                    // overlay check uses the values written by the list during interaction.
                    val selectedItem = selectedItemRef.element.value
                    val selectedSortItem = selectedEntityState.value
                    // This is null when nothing is long-pressed, which keeps the overlay hidden
                    // even if an entity is still set.
                    val topOffset = selectedItem?.topOffset

                    // Overlay for the long-pressed entity, placed at the item's top offset
                    if (selectedSortItem != null && topOffset != null) {
                        // selectedSortItem is a local val captured by every callback. The
                        // forwarded entity therefore stays the pressed one even after both states
                        // are set to null. Each callback clears the states first, which removes
                        // the overlay and the blur on the next recomposition. onPopupAction then
                        // hands the entity and the chosen action to onSortMenuAction. offsetY
                        // places the overlay at the pressed row's top: a topOffset of 320 becomes
                        // 320f. onDismiss only clears the states and forwards nothing.
                        LongPressOverlay(
                            item = selectedSortItem,
                            selected = popupVisible,
                            onPopupAction = { action ->
                                selectedItemRef.element.value = null
                                selectedEntityState.value = null
                                onSortMenuAction(selectedSortItem, action)
                            },
                            onEdit = {
                                val entityVal = selectedSortItem
                                selectedItemRef.element.value = null
                                selectedEntityState.value = null
                                    onEntityEdit(entityVal)
                            },
                            onDelete = {
                                selectedItemRef.element.value = null
                                selectedEntityState.value = null
                                onEntityAction(selectedSortItem)
                            },
                            offsetY = topOffset.toFloat(),
                            onDismiss = {
                                selectedItemRef.element.value = null
                                selectedEntityState.value = null
                            },
                        )
                    }
                }
            }
}
