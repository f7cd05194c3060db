/*
 * Lays out the entity detail screen in Compose from its parameters alone. It draws a top bar with
 * the alert icon and the share action, optional static navigation content, an optional row of
 * chips and a lazy list of charts. All user actions leave through callbacks: time range picks, tab
 * clicks, back, the chips' own handlers, and the suspending share lookup. While the state is
 * LoadingState it also shows a loading screen and hides the pull-to-refresh indicator.
 * showTimePickerButton wraps TimePickerIconButton with a provider built from its pending-confirm
 * argument.
 */
package com.newrelic.feature.explorer.entitydetail

import android.content.Intent
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di5.AppComponent
import app.errors.model.AlertableEntityTopBarData
import app.icons.Icons2
import app.lifecycle.DropDownListItemData
import app.topbar.StaticNavigationConfig
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.explorer.R
import com.newrelic.feature.timepicker.ui.TimePickerIconButton
import com.newrelic.widget.compose.VisualizationLoader
import dagger.hilt.android.EntryPointAccessors
import data.LoadingState
import data.UiState
import kotlinx.coroutines.launch

object EntityDetailScreen {
    @Composable
    fun showScreen(
        modifier: Modifier,
        uiState: UiState,
        topBarState: AlertableEntityTopBarData,
        dropDownList: List<DropDownListItemData>,
        isEnabled: Boolean,
        staticNavigationConfig: StaticNavigationConfig? = null,
        filterList: List<NrqlFilter>? = null,
        onTimeRangeSelected: (Pair<NRTime, GuidDomain>) -> Unit,
        onTabClick: (String, String, String) -> Unit,
        onBack: () -> Unit,
        onShareClicked: suspend () -> Any?,
        pullToRefreshState: PullToRefreshState?,
    ) {
        // Resolves the visualization loader for the current composition.
        val loader = EntryPointAccessors.fromApplication(LocalContext.current, AppComponent::class.java)
            .lambdaQueryProvider.get() as VisualizationLoader
        // Read here during composition because CompositionLocals can't be read from the share
        // coroutine, which runs later outside composition.
        val context = LocalContext.current
        // Bound to this composition, so a share lookup still running when the screen leaves
        // composition is cancelled and starts nothing.
        val scope = rememberCoroutineScope()

        Column(modifier = modifier.fillMaxSize()) {
            nrTopAppBar(
                title = topBarState.title,
                icon = Icons2.home,
                iconDescription = stringResource(R.string.explorer_back_to_home),
                content = {
                    EntityDetailAlertIconContent(topBarState)()
                    // The share entry hands the entity's redirect intent, when there is one, to
                    // the system.
                    EntityDetailRowContent(isEnabled, uiState, onTimeRangeSelected) {
                        // A coroutine is needed because onShareClicked suspends and the click
                        // handler does not. The safe cast means a null or non-Intent result starts
                        // no activity.
                        scope.launch {
                            (onShareClicked() as? Intent)?.let { context.startActivity(it) }
                        }
                    }(this)
                },
                onNavigate = onBack,
            )
            // When the config or its content is null, nothing is drawn between the bar and the
            // chips.
            staticNavigationConfig?.content?.invoke()
            // The entity's other screens (tags, logs, metrics …) as a row of chips under the bar.
            if (dropDownList.isNotEmpty()) {
                // The horizontal scroll lets any number of chips stay on one line; those past the
                // screen edge are reached by scrolling instead of wrapping.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Every chip carries the same test tag, so UI tests find them as a group
                    // rather than one by one.
                    dropDownList.forEach { chipItem ->
                        ElevatedButton(
                            onClick = chipItem.onClick,
                            modifier = Modifier.testTag("ENTITY_DETAIL_CHIPS"),
                            contentPadding = PaddingValues(8.dp)
                        ) {
                            Text(text = chipItem.title, style = MaterialTheme.typography.labelLarge)
                        }
                    }
                }
            }
            // When filterList is null, an empty list is passed instead, so the list content never
            // receives null filters.
            Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.TopStart) {
                // The chart list is drawn from the loaded widgets; the filters and the loader go to
                // each chart.
                LazyColumn(
                    content = EntityDetailListContent(
                        uiState,
                        pullToRefreshState,
                        onTabClick,
                        topBarState,
                        filterList ?: emptyList(),
                        loader
                    )
                )
            }
        }

        // This is emitted after the Column as a sibling in the caller's layout, not inside the
        // Column. Only LoadingState adds anything; every other state draws just the content above.
        when (uiState) {
            is LoadingState -> {
                // The effect is keyed on the state object. It runs once per loading phase and is
                // cancelled when uiState leaves LoadingState. When the state is null it does
                // nothing.
                LaunchedEffect(pullToRefreshState) { pullToRefreshState?.animateToHidden() }
                LoadingScreen(state = LoadingScreenState.LOADING)
            }
            else -> {
                // No-op
            }
        }
    }

    @Composable
    fun showTimePickerButton(
        isHoisted: Boolean,
        showPendingConfirmIcon: Any?,
        onTimeRangeSelected: (Pair<NRTime, GuidDomain>) -> Unit,
    ) {
        // The provider is created anew on every composition from showPendingConfirmIcon, with no
        // remember.
        val provider = EntityDetailTimePickerProvider(showPendingConfirmIcon)
        // The time picker gets a plain Modifier, so it takes only the layout its parent gives it.
        TimePickerIconButton(
            Modifier,
            isHoisted,
            provider,
            onTimeRangeSelected,
        )
    }
}
