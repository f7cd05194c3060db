/*
 * Compose UI that shows dashboard widgets as a pull-to-refresh column and as clickable cards. The
 * column keeps its widgets in state, and each pull builds a refresh action over that same state.
 * The content reads this state. The two cards share a surface-coloured, rectangular, flat default
 * look and differ in their navigation callback and content. Each action and each piece of content
 * comes from a factory call whose returned function is invoked at once.
 */
package com.newrelic.core.visualization.ui

import app.features.ProductFeatures
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.list.pullToRefresh
import com.newrelic.widget.compose.VisualizationLoader

/**
 * The opt-in is needed because PullToRefreshState and rememberPullToRefreshState are experimental
 * Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshAsyncVizColumn(
	modifier: Modifier = Modifier,
	label: String,
	productFeatures: ProductFeatures,
	feature: Feature,
	items: List<Widget>,
	time: NRTime? = null,
	filters: List<NrqlFilter> = emptyList(),
	onSelect: (Widget) -> Unit,
	onRefresh: (() -> Unit)? = null,
	state: LazyListState = rememberLazyListState(),
	loader: VisualizationLoader? = null,
	pullState: PullToRefreshState = rememberPullToRefreshState(),
	content: (@Composable () -> Unit)? = null,
	refreshDelayMillis: Long = 1000L
) {
	// remember is keyed on items, so this state is reset whenever a new items list is passed in.
	// Between such changes it keeps whatever refresh writes into it.
	val visualizations = remember(items) { mutableStateOf(items) }
	// Scope tied to this composition, so work the refresh action launches in it is cancelled when
	// the column leaves composition.
	val coroutineScope = rememberCoroutineScope()

	// The action is rebuilt and called on every pull, and it shares the visualizations state the
	// content reads. A null onRefresh is passed along as it is.
	pullToRefresh(
		state = pullState,
		onRefresh = {
			PullToRefreshAsyncVizColumnRefreshAction(
				onRefresh,
				coroutineScope,
				visualizations,
				refreshDelayMillis,
				pullState
			)()
		},
		indicator = content
	) {
		PullToRefreshAsyncVizColumnContent(
			modifier,
			state,
			visualizations,
			onSelect,
			time,
			filters,
			label,
			productFeatures,
			feature,
			loader
		)()
	}
}

/**
 * navigateToVizDetail takes four strings here against three in VisualizationCard. Pass another
 * CardElevation for a raised card.
 */
@Composable
fun InfrastructureVisualizationCard(
	modifier: Modifier = Modifier,
	widget: Widget,
	time: NRTime? = null,
	nrqlFilters: List<NrqlFilter>,
	navigateToVizDetail: (String, String, String, String) -> Unit,
	cardElevation: CardElevation = CardDefaults.cardElevation(
		defaultElevation = 0.dp,
	)
) {
	val colors = CardDefaults.cardColors(
		containerColor = MaterialTheme.colorScheme.surface,
	)

	// A click reports the widget's query and title together with the current filters and time.
	Card(
		modifier = modifier.clickable(
			onClick = InfrastructureVisualizationCardNavigation(navigateToVizDetail, widget, nrqlFilters, time)
		),
		colors = colors,
		elevation = cardElevation,
		shape = RectangleShape
	) {
		// Card's content runs in ColumnScope, and passing this hands that scope to the returned
		// content function.
		InfrastructureVisualizationCardContent(widget, time, nrqlFilters)(this)
	}
}

@Composable
fun VisualizationCard(
	modifier: Modifier = Modifier,
	widget: Widget,
	time: NRTime? = null,
	dashboardGuid: String,
	nrqlFilters: List<NrqlFilter>,
	navigateToVizDetail: (String, String, String) -> Unit,
	cardElevation: CardElevation = CardDefaults.cardElevation(
		defaultElevation = 0.dp,
	)
) {
	val colors = CardDefaults.cardColors(
		containerColor = MaterialTheme.colorScheme.surface,
	)

	// Unlike InfrastructureVisualizationCard, a click here reports the dashboard and widget ids
	// instead of the filters. The filters only reach the card content.
	Card(
		modifier = modifier.clickable(
			onClick = VisualizationCardNavigation(dashboardGuid, widget, navigateToVizDetail, time)
		),
		colors = colors,
		elevation = cardElevation,
		shape = RectangleShape
	) {
		// Same ColumnScope hand-off as the infrastructure card, with dashboardGuid also passed to
		// the content.
		VisualizationCardContent(widget, time, nrqlFilters, dashboardGuid)(this)
	}
}
