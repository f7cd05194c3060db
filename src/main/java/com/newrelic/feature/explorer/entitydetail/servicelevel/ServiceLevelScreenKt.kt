/*
 * Renders a service-level detail screen in Compose. A route reads UI and summary state from a
 * Hilt-provided view model and passes them, with callbacks, to a screen that chooses loading,
 * error or data content from the UI state. The data view shows a top bar with add and share
 * actions, a dropdown of service levels, one clickable card per loaded item, and a lookup card
 * that triggers pinning. Pulling to refresh calls the model's refresh, and each of the three
 * handled states ends the refresh indicator. Error messages from the model appear as a button that
 * forwards them to the footer handler and then hides itself.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.navigation.NewRelicDropDownListTopAppBar
import data.DataLoaded
import data.ErrorState2
import data.LoadingState
import data.UiState
import handlers.ListClickHandler
import app.icons.Icons2
import kotlinx.coroutines.launch
import app.servicelevel.model.ServiceLevelState

/**
 * Connects the view model to the screen. The share and pinned-widget actions are passed as method
 * references on the model, so the screen calls the model without knowing how it builds intents or
 * widgets. The model itself is also passed down for refresh and error messages.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ServiceLevelRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit,
    onSearchClick: (Intent) -> Unit,
    content: ListClickHandler,
    onWidgetClick: (id: String?) -> Unit,
    onPinClick: (ServiceLevelState, DataLoaded) -> Unit,
    contentFooter: ListClickHandler,
    model: ServiceLevelViewModel = hiltViewModel()
) {
    // Created here and remembered across recompositions, so the same indicator state reaches the
    // layout and every endRefresh call below.
    val pullRefreshState = rememberPullToRefreshState()
    val uiState = model.uiState.value
    val summaryState = model.summaryState.value
    ServiceLevelScreen(
        uiState = uiState,
        serviceLevelState = summaryState,
        modifier = modifier,
        onNavigationClick = onNavigationClick,
        onSearchClick = onSearchClick,
        content = content,
        onWidgetClick = onWidgetClick,
        onPinClick = onPinClick,
        onShare = model::getShareIntent,
        onCreatePinnedWidget = model::createPinnedWidget,
        pullToRefreshState = pullRefreshState,
        contentFooter = contentFooter,
        model = model
    )

}

/**
 * Draws a fixed top bar, an optional error button, and then content chosen by uiState. Data
 * callbacks are forwarded unchanged to ShowServiceLevelData.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ServiceLevelScreen(
    uiState: UiState,
    serviceLevelState: ServiceLevelState,
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit,
    onSearchClick: (Intent) -> Unit,
    content: ListClickHandler,
    onWidgetClick: (id: String?) -> Unit,
    onPinClick: (ServiceLevelState, DataLoaded) -> Unit,
    onShare: suspend (String) -> Intent?,
    onCreatePinnedWidget: () -> Unit,
    pullToRefreshState: PullToRefreshState,
    contentFooter: ListClickHandler,
    model: ServiceLevelViewModel,
) {
    // This local copy is keyed on the model's errorMessages. It is reset whenever the model
    // supplies a different value, and setting it to null hides the button only until that happens.
    var errorMessageList by remember(model.errorMessages) { mutableStateOf(model.errorMessages) }
    Column(modifier = modifier) {
        // Static bar with only the title and back navigation: its action content and dropdown
        // lists are empty.
        NewRelicDropDownListTopAppBar(
            title = "Service levels",
            subtitle = null,
            content = emptyList(),
            navigationIcon = Icons2.arrowBack,
            navigationIconContentDescription = "Navigation icon",
            modifier = modifier,
            onNavigationClick = onNavigationClick,
            dropDownItems = emptyList()
        )
        // A null or empty message list draws nothing.
        errorMessageList?.run {
            if (this.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The click forwards the model's current messages, not the local copy, to the
                    // footer handler at index 0, or an empty list if the model holds null. It then
                    // clears the local copy so the button disappears.
                    ElevatedButton(
                        onClick = {
                            contentFooter(model.errorMessages.orEmpty(), 0)
                            errorMessageList = null
                        },
                        contentPadding = PaddingValues(8.dp)
                    ) {
                    }
                }
            }
        }
        // DataLoaded is matched by type, while ErrorState2 and LoadingState are matched by
        // equality. Any other UiState draws nothing here and does not end a running refresh.
        when (uiState) {
            is DataLoaded -> {
                // This runs on every composition in this state, so the indicator started by a pull
                // stops as soon as loaded data is drawn again.
                pullToRefreshState.endRefresh()
                // Pulling inside this layout calls model.refresh(). The indicator keeps spinning
                // until a recomposition reaches one of the endRefresh calls in this when.
                PullToRefreshLayout(
                    modifier = Modifier.fillMaxSize(),
                    pullRefreshState = pullToRefreshState,
                    onRefresh = { model.refresh() }
                ) {
                    ShowServiceLevelData(
                        dataLoaded = uiState,
                        serviceLevelState = serviceLevelState,
                        modifier = modifier,
                        onNavigationClick = onNavigationClick,
                        onSearchClick = onSearchClick,
                        content = content,
                        onWidgetClick = onWidgetClick,
                        onPinClick = onPinClick,
                        onShare = onShare,
                        onCreatePinnedWidget = onCreatePinnedWidget,
                    )
                }
            }
            ErrorState2 -> {
                pullToRefreshState.endRefresh()
                LoadingScreen(loadingState = LoadingScreenState.ERROR)
            }
            LoadingState -> {
                pullToRefreshState.endRefresh()
                LoadingScreen(loadingState = LoadingScreenState.LOADING)
            }
            else -> {}
        }
    }
}

/**
 * Draws the loaded data: a top bar with actions, then a scrolling column of cards separated by
 * thick dividers.
 */
@Composable
private fun ShowServiceLevelData(
    dataLoaded: DataLoaded,
    serviceLevelState: ServiceLevelState,
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit,
    onSearchClick: (Intent) -> Unit,
    content: ListClickHandler,
    onWidgetClick: (id: String?) -> Unit,
    onPinClick: (ServiceLevelState, DataLoaded) -> Unit,
    onShare: suspend (String) -> Intent?,
    onCreatePinnedWidget: () -> Unit,
) {
    NewRelicDropDownListTopAppBar(
        title = "Service levels",
        subtitle = null,
        content = listOf<@Composable RowScope.() -> Unit>({
            // Remembered inside the action slot because onShare suspends and must be launched from
            // a click handler. The scope belongs to this composable's place in the composition.
            val scope = rememberCoroutineScope()
            // Creates the pinned widget first, then reports the selected service level, which may
            // be null, to onWidgetClick.
            IconButton(onClick = {
                onCreatePinnedWidget()
                onWidgetClick(serviceLevelState.serviceLevelSelected)
            }) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
            // The share action is offered only when there is at least one loaded item.
            if (dataLoaded.items.isNotEmpty()) {
                IconButton(onClick = {
                    scope.launch {
                        // A null selection is sent as an empty string. If no intent is produced,
                        // nothing is launched. Otherwise the intent goes to onSearchClick.
                        onShare(serviceLevelState.serviceLevelSelected.orEmpty())?.let(onSearchClick)
                    }
                }) {
                    Icon(imageVector = Icons.Default.Share, contentDescription = null)
                }
            }
        }),
        navigationIcon = Icons2.arrowBack,
        navigationIconContentDescription = "Navigation icon",
        modifier = modifier,
        onNavigationClick = onNavigationClick,
        dropDownItems = emptyList()
    )
    // Every card on the screen uses this one surface-coloured scheme, so the cards blend with the
    // background.
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        Card(
            shape = RectangleShape,
            colors = colors,
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // A null service-level list is shown as an empty dropdown. The selected item is
            // rendered on one line, with ellipsis if it is too long.
            NRDropDownList(
                list = serviceLevelState.serviceLevelData ?: emptyList(),
                selectedItem = serviceLevelState.serviceLevelSelected,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                selectedItemText = { selectedItem ->
                    Text(
                        text = selectedItem,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            )
        }

        // Each item gets a divider above its card. A click passes the whole list and the item's
        // position, so tapping the third card calls content(items, 2).
        dataLoaded.items.forEachIndexed { index, widget ->
            Divider(thickness = 4.dp)
            Card(
                modifier = Modifier
                    .clickable(onClick = { content(dataLoaded.items, index) }),
                shape = RectangleShape,
                colors = colors,
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // The card receives both its own widget and the full item list.
                    ServiceLevelCard(
                        widget = widget,
                        widgets = dataLoaded.items,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                    )
                }
            }
        }
        Divider(thickness = 4.dp)
        // Tapping the lookup card passes both the summary state and the loaded data to onPinClick.
        Card(
            modifier = Modifier
                .clickable(onClick = { onPinClick(serviceLevelState, dataLoaded) }),
            shape = RectangleShape,
            colors = colors,
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
            ) {
                // The row has its own 16dp padding on top of the column's 16dp.
                LookupSearchRow(
                    serviceLevelState = serviceLevelState,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
        // The closing divider marks the bottom edge of the last card.
        Divider(thickness = 4.dp)
    }
}
