/*
 * Renders an infrastructure table in Compose: a fixed header row of column titles above a
 * vertically scrolling body whose rows each scroll sideways. InfraTableViz creates the scroll,
 * sort and cache state and passes it to StickyHeaderRow and, through InfraTableVizItems, to the
 * body rows. Sideways alignment runs through two shared MutableState<Int> values, minColumnWidth
 * and headerWidth, which hold a first visible item index and its pixel offset rather than widths.
 * The LazyRow being scrolled writes its position into them, and the LaunchedEffect in
 * StickyHeaderRow and in each InfraRowItem then calls scrollToItem with those values.
 * InfraAlertableEntityCell draws one entity as a severity-coloured square and its name.
 */
package com.newrelic.feature.infrastructure

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ext.clickableIfNotNull
import com.newrelic.core.ui.dialog.ConfirmDismissDialog
import com.newrelic.core.ui.list.HealthSquare
import infrastructure.InfraTableData
import com.newrelic.widget.compose.dashboard.SortState
import com.newrelic.core.entity.domain.Entity.AlertableEntity
import infrastructure.InfraRowHeaderWithFacet
import theme2.ColorSchemeHolder

@Composable
fun InfraTableViz(
    data: InfraTableData,
    modifier: Modifier,
    onRowClick: (AlertableEntity) -> Unit,
    onHeaderClick: (AlertableEntity) -> Unit,
    onSortClick: (InfraRowHeaderWithFacet) -> Unit,
    onFilterClick: (InfraTableData) -> Unit,
) {
    // The vertical state scrolls the body only, so the header row stays in place. The horizontal
    // state is the header's; each row keeps its own and follows the shared position below.
    val verticalScrollState: LazyListState = rememberLazyListState()
    val horizontalScrollState: LazyListState = rememberLazyListState()

    // Starts with one entry per header added below. Each entry begins as SortState(false,
    // false, true).
    val headersSize = data.headers.size
    // Keyed on headersSize, so a change in column count throws away every sort state and builds a
    // fresh list, while new data with the same count keeps the existing states.
    val filterColumnsState = remember(headersSize) {
        mutableStateListOf<SortState>().apply {
            repeat(headersSize) {
                add(SortState(false, false, true))
            }
        }
    }

    // Filter state and data cache
    val currentFilterColumnIndex = remember { mutableStateOf(0) }
    // Starts empty and is not keyed, so its entries outlive new data; the header items and the
    // body items receive the same map.
    var filteredDataCache = remember { mutableStateMapOf<Int, Int>() }
    // Keeps the rows of the current data. New rows reaching this composable replace it,
    // because remember is keyed on them.
    var allRows = remember(data.rows) { mutableStateOf(data.rows) }
    // Read once here and passed down into the body items, so rows are not each reading the
    // composition locals themselves.
    var localContext = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    // minColumnWidth stores a first visible column index and headerWidth the pixel offset into
    // that column; both start at 0, so the header and every row open on the first column with no
    // offset.
    var minColumnWidth = remember { mutableStateOf(0) }
    var headerWidth = remember { mutableStateOf(0) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(Color.Transparent),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Holds no content; it only pushes the header columns 92dp to the right.
            Box(
                modifier = Modifier
                    .width(92.dp)
                    .background(Color.Transparent)
            )
            // The header gets onFilterClick as its click handler and the same
            // horizontalScrollState described above.
            StickyHeaderRow(modifier,horizontalScrollState, headersSize, filteredDataCache, filterColumnsState,
                currentFilterColumnIndex, allRows, data, minColumnWidth, headerWidth, onFilterClick)
        }

        LazyColumn(
            state = verticalScrollState,
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // InfraTableVizItems returns a function that is applied to this LazyListScope; the
            // shared position states go in with it so body rows can publish and follow the
            // sideways position.
            InfraTableVizItems(
                allRows, data, Modifier, onRowClick, horizontalScrollState, filteredDataCache,
                localContext, clipboardManager, minColumnWidth, headerWidth, onHeaderClick,
                onSortClick
            )(this)
        }
    }
}

@Composable
fun StickyHeaderRow(
    modifier: Modifier,
    scrollState: LazyListState,
    headersSize: Int,
    filteredDataCache: SnapshotStateMap<Int, Int>,
    filterColumnsState: SnapshotStateList<SortState>,
    currentFilterColumnIndex: MutableState<Int>,
    allRows: MutableState<List<List<Any?>>>,
    data: InfraTableData,
    minColumnWidth: MutableState<Int>,
    headerWidth: MutableState<Int>,
    onHeaderClick: (InfraTableData) -> Unit
) {
    // Only a LazyRow whose scroll is in progress writes its first visible index and offset into
    // the shared states. The remember calls sit inside the if, so these derived states are created
    // when a scroll begins and dropped once it ends.
    if (scrollState.isScrollInProgress) {
        val computedMinWidth by remember { derivedStateOf { scrollState.firstVisibleItemIndex } }
        minColumnWidth.value = computedMinWidth
        val computedHeaderWidth by remember { derivedStateOf { scrollState.firstVisibleItemScrollOffset } }
        headerWidth.value = computedHeaderWidth
    }
    val headerModifier = modifier
        .padding(vertical = 4.dp)

    // The caller's modifier gets 4dp of vertical padding, and the items come from the function
    // that StickyHeaderRowItems returns, applied to this LazyListScope.
    LazyRow(modifier = headerModifier, state = scrollState) {
        StickyHeaderRowItems(
            headersSize,
            filteredDataCache,
            filterColumnsState,
            currentFilterColumnIndex,
            data,
            allRows,
            onHeaderClick
        )(this)
    }
    // Follow the shared horizontal scroll position
    LaunchedEffect(minColumnWidth.value, headerWidth.value) {
        // A change in either key restarts the effect, which jumps without animation; for example,
        // index 3 with offset 20 puts column 3 at the left edge, scrolled 20px into it.
        scrollState.scrollToItem(minColumnWidth.value, headerWidth.value)
    }
}

@Composable
fun InfraRowItem(
    data: InfraTableData, modifier: Modifier, onRowClick: (AlertableEntity) -> Unit, scrollState: LazyListState, count: Int,
    filteredDataCache: SnapshotStateMap<Int, Int>, allRows: MutableState<List<List<Any?>>>,
    localContext: Context, clipboardManager: ClipboardManager,
    rowIndex: Int, minColumnWidth: MutableState<Int>, headerWidth: MutableState<Int>
) {
    // The six dialog states start hidden, with empty strings and null callbacks, and
    // ConfirmDismissDialog reads their current values on each recomposition.
    val showConfirmDialog = remember { mutableStateOf(false) }
    val dialogTitle = remember {
        mutableStateOf(
            ""
        )
    }
    val dialogMessage = remember {
        mutableStateOf(
            ""
        )
    }
    val dialogConfirmText = remember {
        mutableStateOf(
            ""
        )
    }
    val dialogDismissText = remember {
        mutableStateOf(
            ""
        )
    }
    val dialogOnConfirm = remember {
        mutableStateOf<(() -> Unit)?>(
            null
        )
    }
    val dialogOnDismiss = remember {
        mutableStateOf<(() -> Unit)?>(
            null
        )
    }
    // The confirm callback is wrapped, so it does nothing while dialogOnConfirm is null; the
    // dismiss callback is passed as the nullable value itself.
    ConfirmDismissDialog(
        showConfirmDialog,
        dialogTitle.value,
        dialogMessage.value,
        dialogConfirmText.value,
        dialogDismissText.value,
        { dialogOnConfirm.value?.invoke() },
        dialogOnDismiss.value
    )

    // Publishes this row's position in the same way as the header does, so scrolling any single
    // row moves the header and the other rows along with it.
    if (scrollState.isScrollInProgress) {
        val firstVisibleItemIndex by remember { derivedStateOf { scrollState.firstVisibleItemIndex } }
        minColumnWidth.value = firstVisibleItemIndex
        val firstVisibleItemScrollOffset by remember { derivedStateOf { scrollState.firstVisibleItemScrollOffset } }
        headerWidth.value = firstVisibleItemScrollOffset
    }
    LazyRow(
        modifier = modifier.clickableIfNotNull(null),
        state = scrollState
    ) {
        // The cells come from the function that InfraRowItems returns, built for this rowIndex and
        // count, and are added to this row's LazyListScope.
        InfraRowItems(
            count, data, modifier, filteredDataCache,
            allRows, rowIndex, onRowClick
        )(this)


    }

    // Keeps this row at the shared index and offset, whichever row or header wrote them last.
    LaunchedEffect(minColumnWidth.value, headerWidth.value) {
        scrollState.scrollToItem(minColumnWidth.value, headerWidth.value)
    }
}

/**
 * Draws one entity cell; localContext here is the click callback that receives the entity, not an
 * Android Context.
 */
@Composable
fun InfraAlertableEntityCell(
    localContext: (AlertableEntity) -> Unit,
    modifier: Modifier,
    roundedData: Entity.AlertableEntity?
) {

    // When there is no entity, a plain "no entity data" label is shown and nothing is clickable.
    if (roundedData != null) {
        // The whole row is the click target, and tapping it passes roundedData to localContext.
        Row(
            modifier = modifier.clickable { localContext(roundedData) },

            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MaterialTheme.colorScheme
            // The colour is looked up by the severity's ordinal, so the declaration order of
            // AlertSeverity decides which colour each severity gets; the dark-theme flag picks the
            // variant.
            val color = ColorSchemeHolder.colorFor(
                roundedData.alertSeverity.ordinal,
                isSystemInDarkTheme()
            )
            HealthSquare(
                modifier = Modifier.padding(4.dp), color = color
            )

            // The name sits 8dp after the square, in the theme's onSurface colour.
            Text(
                text = roundedData.name,
                modifier = Modifier.padding(start = 8.dp, end = 4.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium
            )
        }
    } else {
        Text(
            text = "no entity data",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
