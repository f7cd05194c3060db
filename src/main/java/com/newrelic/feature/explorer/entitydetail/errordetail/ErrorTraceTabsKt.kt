/*
 * Renders three tabs as Compose UI, attributes, stack and summary, each picking a loading, error
 * or empty placeholder or a lazy list from the subtype of its state object. Each tab handles only
 * certain state subtypes, and any other subtype leaves the tab blank. Data arrives as untyped
 * collections, and the private LazyListScope builders cast every element to its expected model
 * type, so a state holding other element types throws ClassCastException. Only the stack tab keeps
 * UI state of its own: a saved flag deciding whether framework frames are listed.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.DataLoadedList
import app.data.DataLoadedMap
import app.data.DataLoadedWithTrace
import app.data.LoadingTabState
import app.data.StackTabError
import app.data.StackTabState
import app.data.SummaryTabError
import app.data.SummaryTabState
import app.data.TraceTabState
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.errors.model.ListHeader
import app.errors.model.TraceAttributeItem
import app.errors.model.TraceStackItem
import com.newrelic.feature.errors_inbox.detail.FrameworkCodeLabel
import com.newrelic.rpm.R

@Composable
fun AttributesTab(
    modifier: Modifier = Modifier,
    state: TraceTabState,
) {
    // LoadingTabState shows the loading placeholder, and any state other than it and DataLoadedMap
    // renders nothing.
    when (state) {
        is LoadingTabState -> LoadingScreen(state = LoadingScreenState.LOADING)
        is DataLoadedMap -> {
            // Emptiness counts groups, not attributes, so a map with one header and no attributes
            // still gets a list showing just that header.
            when (state.data.isEmpty()) {
                true -> LoadingScreen(state = LoadingScreenState.EMPTY)
                false -> {
                    rememberScrollState()
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(top = 8.dp),
                        content = { attributeItems(state) }
                    )
                }
            }
        }
        else -> Unit
    }
}

/**
 * Has no loading branch: only StackTabError and DataLoadedWithTrace draw anything, and every other
 * state leaves the tab blank.
 */
@Composable
fun StackTab(modifier: Modifier = Modifier, state: StackTabState) {
    // rememberSaveable keeps the flag through activity recreation such as rotation; it starts
    // false, so the first render filters.
    var showFrameworkCode by rememberSaveable { mutableStateOf(false) }

    when (state) {
        is StackTabError -> LoadingScreen(state = LoadingScreenState.ERROR)
        is DataLoadedWithTrace -> {
            // The empty check looks at the unfiltered frames, so a trace made only of framework
            // frames passes it and then lists nothing until the toggle is turned on.
            when (state.data.isEmpty()) {
                true -> LoadingScreen(state = LoadingScreenState.EMPTY, emptyMessage = stringResource(R.string.no_stack_for_log_entity))
                false -> {
                    // Framework frames are hidden until the user asks for them.
                    val data =
                        when (showFrameworkCode) {
                            true -> {
                                state.data
                            }
                            false -> {
                                // Every element must be a TraceStackItem or this cast throws; for
                                // example, 10 frames with 7 marked isFramework leave 3 cards.
                                state.data.filterNot { (it as TraceStackItem).isFramework }
                            }
                        }
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // weight(1f) gives the list all the height the toggle row leaves, so the
                        // button stays pinned below the list instead of scrolling away.
                        LazyColumn(
                            modifier = Modifier.weight(1f).padding(top = 8.dp),
                            content = { stackItems(data, state) }
                        )
                        // Only these four stack trace types get the toggle; for any other type
                        // showFrameworkCode can never turn true, so framework frames stay
                        // filtered.
                        when (state.stackTraceType) {
                            StackTraceType.java, StackTraceType.ruby ->
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The spacer takes the free width, pushing the button to the
                                    // row's end.
                                    Spacer(Modifier.weight(1f))
                                    // Flipping the flag recomposes this tab, which rebuilds data
                                    // from state.data and passes the new value to
                                    // FrameworkCodeLabel.
                                    TextButton(
                                        onClick = { showFrameworkCode = !showFrameworkCode },
                                        content = { FrameworkCodeLabel(showFrameworkCode) },
                                    )
                                }
                            StackTraceType.android, StackTraceType.ios ->
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Spacer(Modifier.weight(1f))
                                    TextButton(
                                        onClick = { showFrameworkCode = !showFrameworkCode },
                                        content = { FrameworkCodeLabel(showFrameworkCode) },
                                    )
                                }
                            else -> Unit
                        }
                    }
                }
            }
        }
        else -> Unit
    }
}

/**
 * SummaryTabError shows the error placeholder and an empty DataLoadedList the empty one; any other
 * state renders nothing.
 */
@Composable
fun SummaryTab(
    modifier: Modifier = Modifier,
    state: SummaryTabState,
) {
    when (state) {
        is SummaryTabError -> LoadingScreen(state = LoadingScreenState.ERROR)
        is DataLoadedList -> {
            when (state.data.isEmpty()) {
                true -> LoadingScreen(state = LoadingScreenState.EMPTY)
                false -> {
                    // Rows come from summaryItems, which builds a SummaryTabLazyListScope from
                    // this state and invokes it on the list's scope.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(top = 8.dp),
                        content = { summaryItems(state) })
                }
            }
        }
        else -> Unit
    }
}

/** The summary rows of a loaded summary tab. */
private fun LazyListScope.summaryItems(state: SummaryTabState) = SummaryTabLazyListScope(state)(this)

/** One card per shown frame, formatted for the trace's stack trace type. */
private fun LazyListScope.stackItems(data: List<*>, state: DataLoadedWithTrace) {
    // Indices refer to the already filtered list, so only shown frames get cards; each card
    // receives the trace-wide stackTraceType.
    items(data.size) { StackTraceCard(Modifier.fillMaxWidth(), state.stackTraceType, data[it] as TraceStackItem) }
}

/** Each attribute group: its header, then one card per attribute. */
private fun LazyListScope.attributeItems(state: DataLoadedMap) {
    // Groups appear in the map's iteration order; keys must be ListHeader and values lists of
    // TraceAttributeItem, or the casts throw.
    state.data.forEach { (header, attributes) ->
        item {
            // Each header is a plain lazy item, so it scrolls away with its group rather than
            // sticking to the top.
            Text(
                text = (header as ListHeader).label,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                style = MaterialTheme.typography.titleSmall,
            )
        }
        (attributes as List<*>).forEach { item { AttributeCard(Modifier.fillMaxWidth(), it as TraceAttributeItem) } }
    }
}
