/*
 * Builds the detail screen for a synthetic monitor in Compose. MonitorEntityDetailRoute reads
 * state and actions from a Hilt-provided view model and turns the tab titles, plus an optional
 * Teams entry, into chip items. It then hands the state, the chips and the callbacks to
 * MonitorEntityDetailScreen. The screen stacks a top bar with share and add actions, a
 * horizontally scrolling chip row, and a LazyColumn filled by MonitorEntityDetailLazyContent. The
 * summary, section and location items below read the monitor's "period" and "monitorType" tags
 * through TagUtils, and RotatingComposableIcon spins a refresh icon while a flag is set. The
 * preview functions feed those items sample entities.
 */
package com.newrelic.feature.synthetics.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import android.content.Intent
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material3.ElevatedButton
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import app.icons.ImageVectorIcon
import com.newrelic.core.ui.navigation.nrTopAppBar
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.entity.domain.Tag
import com.newrelic.domain.synthetics.SyntheticsDAO.MonitorStatus
import com.newrelic.feature.synthetics.R
import com.newrelic.theme.NrTheme
import app.lifecycle.DropDownListItemData
import entity.EntityItem
import format.TimeFormatter
import format.ValueFormatter
import java.util.Locale
import kotlinx.coroutines.launch
import app.format2.Check
import app.format2.LocationStat
import app.format2.MonitorSummary
import app.format2.TimeThresholds
import data.UiState
import app.monitor.LocationsState
import app.monitor.SummaryState
import app.monitor.MonitorStatusState
import monitor.entity.detail.EntityDetailTabNames
import scope.TagUtils
import app.errors.model.AlertableEntityTopBarData

/**
 * Wires the view model into the screen. topBar runs when a tab chip is tapped and receives that
 * chip's title, the entity guid and the time range as a string. bottomBar goes on as the screen's
 * onWidgetClick, and onEvent reaches the Teams chip through MonitorEntityDetailRouteItemsSelected.
 */
@Composable
internal fun MonitorEntityDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
    topBar: (String, String, String) -> Unit,
    bottomBar: (String, String, String) -> Unit,
    onEvent: (List<*>, String) -> Unit,
    viewModel: MonitorEntityDetailViewModel = hiltViewModel<MonitorEntityDetailViewModel>(),
) {
    // Reading uiState through the delegate subscribes this composable, so a new value recomposes
    // the route and rebuilds the chip list below.
    val uiState by viewModel.uiState
    // Each tab title opens its screen with the monitor's guid and the current time range.
    val navItems =
        EntityDetailTabNames.TABS
            .map { title ->
                DropDownListItemData(
                    title as String,
                onClick = { topBar(title, viewModel.getEntityGuid(), viewModel.timeRange.toString()) },
                )
            }
    // Keyed on viewModel.relatedTeams, so a new teams reference replaces the held state on the next
    // recomposition.
    val teams = remember(viewModel.relatedTeams) { mutableStateOf<List<*>?>(viewModel.relatedTeams) }
    // Built fresh on every recomposition, with the tab chips first and the optional Teams chip
    // always last.
    val dropDownItems = ArrayList<DropDownListItemData>()
    dropDownItems.addAll(navItems)

    // The Teams chip appears only when the held teams list is neither null nor empty.
    if (!teams.value.isNullOrEmpty()
    ) {
        // When Icons2.teams is null the chip falls back to the rounded Hexagon icon.
        dropDownItems.add(
            DropDownListItemData(  "Teams",
                icon = ImageVectorIcon(Icons2.teams ?: Icons.Rounded.Hexagon),
                onClick = MonitorEntityDetailRouteItemsSelected(teams, onEvent, viewModel),
            )
        )
    }

    // Shadows the parameter, so the screen receives the caller's modifier with the theme
    // background already applied.
    val modifier = modifier.background(MaterialTheme.colorScheme.background)
    // The arguments are positional: uiStateHolder's value becomes alertState, summaryState's value
    // becomes loadState, and detailState's value becomes effect. The share button runs
    // onShareClicked, and the add button runs createPinnedWidget.
    MonitorEntityDetailScreen(
        modifier,
        uiState,
        viewModel.uiStateHolder.value,
        viewModel.summaryState.value,
        viewModel.detailState.value,
        dropDownItems,
        MonitorEntityDetailRouteRecheckLocation(viewModel),
        onBack,
        onRefresh = { viewModel.loadData() },
        onToggle = MonitorEntityDetailRouteToggleMonitor(viewModel),
        onWidgetClick = bottomBar,
        curSelectedEvaluator = viewModel::onShareClicked,
        onDismiss = viewModel::createPinnedWidget,
        viewModel = viewModel,
    )

}

/**
 * Lays out the top bar, the chip row and the lazy list in one full-size Column. Only the Share and
 * Add buttons call curSelectedEvaluator and onDismiss. The remaining states and callbacks pass
 * straight into MonitorEntityDetailLazyContent.
 */
@Composable
internal fun MonitorEntityDetailScreen(
    modifier: Modifier,
    uiState: UiState,
    alertState: AlertableEntityTopBarData,
    loadState: Any,
    effect: Any,
    items: List<DropDownListItemData>,
    onLocationClick: (Any) -> Unit,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onToggle: (Any) -> Unit,
    onWidgetClick: (String, String, String) -> Unit,
    curSelectedEvaluator: suspend () -> Any?,
    onDismiss: () -> Unit,
    viewModel: MonitorEntityDetailViewModel
    ) {
    // Created here and passed into the lazy content, so it is remembered for as long as the screen
    // is in composition.
    val pullRefreshState = rememberPullToRefreshState()
    val navigationIcon = Icons2.Back
    val navigationIconDescription = "Back"
    val context = LocalContext.current
    // A list holding one composable lambda. The top bar's content runs each entry, which places
    // both buttons in the bar's action slot.
    val actions = listOf<@Composable () -> Unit>({
        // Remembered inside the action composable, so a share coroutine still running is cancelled
        // once this action leaves composition.
        val scope = rememberCoroutineScope()
        // curSelectedEvaluator is a suspend function, so the click has to launch it in a
        // coroutine; the entity's link, when there is one, goes to the system.
        IconButton(onClick = { scope.launch { (curSelectedEvaluator() as? Intent)?.let { context.startActivity(it) } } }) {
            Icon(Icons.Rounded.Share, contentDescription = null)
        }
        // The route binds onDismiss to the view model's createPinnedWidget, so this button pins a
        // widget rather than closing anything.
        IconButton(onClick = onDismiss) {
            Icon(Icons.Rounded.Add, contentDescription = null)
        }
    })
    Column(modifier = modifier.fillMaxSize()) {
        // The title comes from alertState, which the route fills from uiStateHolder.
        nrTopAppBar(
            title = alertState.title,
            icon = navigationIcon,
            iconDescription = navigationIconDescription,
            content = { actions.forEach { it() } },
            onNavigate = onBack,
        )
        // The monitor's other screens (results, failures, tags, teams) as a row of chips.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each chip runs its own item's onClick, so tab chips call topBar and the Teams chip
            // calls its handler. An empty item list leaves an empty scrolling row.
            items.forEach { chipItem ->
                ElevatedButton(onClick = chipItem.onClick, contentPadding = PaddingValues(8.dp)) {
                    Text(text = chipItem.title, style = MaterialTheme.typography.labelLarge)
                }
            }
        }
        // The LazyColumn itself gets no modifier; its rows, their pull-to-refresh handling and
        // their callbacks come from MonitorEntityDetailLazyContent.
        LazyColumn(
            content = MonitorEntityDetailLazyContent(
                uiState,
                pullRefreshState,
                loadState,
                effect,
                onLocationClick,
                viewModel,
                onToggle,
                onWidgetClick,
            )
        )
    }
}

/**
 * Shows three side-by-side figures: the success rate, failed checks out of all recent checks, and
 * failing locations out of all location stats. Each figure carries the same period caption.
 */
@Composable
fun MonitorSummaryItem(
    entity: EntityItem,
    summary: MonitorSummary,
) {
    // The success rate comes as a percentage (0 to 100); the percent format multiplies by 100 and
    // adds the sign itself.
    val successRate = ValueFormatter.percentFormat.format(summary.successRate.toDouble() / 100)
    // A missing period tag becomes -1, and any index without an entry in byPeriod falls back to
    // TimeThresholds.defaultFormat. A present tag must hold a whole number, because toInt throws on
    // anything else.
    val periodIndex = entity.tags?.let { TagUtils.findTagValue("period", it) }?.toInt() ?: -1
    val period = TimeThresholds.thresholds[periodIndex]
        ?: TimeThresholds.defaultFormat
    // The period's label is put into the latency description, and that single string serves as the
    // caption under all three columns.
    val periodText = stringResource(R.string.location_latency_description, period.label)

    val checks = summary.recentChecks
    // Only an exact "FAILED" result counts; any other value, including a lowercase one, counts as
    // passing.
    val failedChecks = checks.filter { it.result == "FAILED" }
    // associateBy keeps one check per location, so this map's size is the number of distinct
    // locations with a failure. In the summary preview the one failed check gives a size of 1.
    val failedLocationChecks = failedChecks.associateBy { it.location }
    // Formatted with the failed count and the total count. For the preview's 30 checks with one
    // failure the arguments are 1 and 30.
    val checksFailed = stringResource(R.string.monitor_checks_failed, failedChecks.size, checks.size)
    // The denominator is the number of location stats, not the number of locations seen in
    // recentChecks. The preview passes 1 and 1.
    val locationsFailing = stringResource(R.string.monitor_locations_failing, failedLocationChecks.size, summary.locationStats.size)
    Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.Top,
    horizontalArrangement = Arrangement.Start
    ) {
        // The weights 0.333, 0.334 and 0.333 add up to 1, so the row is split nearly evenly, and
        // the Start, Center and End alignments push the figures to the left edge, the middle and
        // the right edge.
        MonitorSummaryColumn(Modifier.weight(0.333f), Alignment.Start, successRate, "Success", periodText)
        MonitorSummaryColumn(Modifier.weight(0.334f), Alignment.CenterHorizontally, checksFailed, "Checks failed", periodText)
        MonitorSummaryColumn(Modifier.weight(0.333f), Alignment.End, locationsFailing, "locations failing", periodText)
    }
    }

/**
 * Stacks three lines in shrinking body styles, from large to medium to small, all in the onSurface
 * color, and aligns them as the caller asks.
 */
@Composable
fun MonitorSummaryColumn(modifier: Modifier, horizontalAlignment: Alignment.Horizontal, primary: String, secondary: String, tertiary: String) {
    val color = MaterialTheme.colorScheme.onSurface
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = horizontalAlignment) {
        Text(primary, color = color, style = MaterialTheme.typography.bodyLarge)
        Text(secondary, color = color, style = MaterialTheme.typography.bodyMedium)
        Text(tertiary, color = color, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Shows the monitor type and its run interval, plus an enable or disable button when the user is
 * allowed to change the monitor. If the type tag is missing the type line is blank, and if the
 * period tag is missing the interval reads "Runs every ? mins".
 */
@Composable
fun MonitorSectionItem(
    entity: EntityItem,
    monitorStatusState: MonitorStatusState,
    onTap: (Int) -> Unit,
) {
    val type = entity.tags?.let { TagUtils.findTagValue("monitorType", it) } ?: ""
    val period = entity.tags?.let { TagUtils.findTagValue("period", it) } ?: "?"

    // Only UNMUTED_DISABLED offers the enable action; every other status, muted ones included,
    // offers disable.
    val resId = when (monitorStatusState.monitorStatus) {
        MonitorStatus.UNMUTED_DISABLED -> R.string.synthetics_monitor_detail_enable
        else -> R.string.synthetics_monitor_detail_disable
    }
    Row(
        modifier =
            Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {

        Column(
            modifier = Modifier.weight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            val color =
                 MaterialTheme.colorScheme.onSurface
            Text(text = type, style = MaterialTheme.typography.bodyLarge, color = color)
            val rate = "Runs every $period mins"
            Text(text = rate, style = MaterialTheme.typography.bodySmall, color = color)
        }
        // The button spins while enabledLoading is true. The tap passes back the chosen string id,
        // so the caller can tell enabling from disabling.
        if (monitorStatusState.canDisableMonitors) {
            MonitorIconButton(modifier = Modifier, resId = resId, isRefreshing = monitorStatusState.enabledLoading, onTap = { onTap(resId) },)
        }
    }
}

/**
 * Renders a refresh icon button only for the enable and disable string ids. The id's text is used
 * only as the icon's content description, so no label is visible.
 */
@Composable
fun MonitorIconButton(
    modifier: Modifier,
    @StringRes resId: Int,
    isRefreshing: Boolean,
    onTap: () -> Unit,
) {
    when (resId) {
        R.string.synthetics_monitor_detail_enable,
        R.string.synthetics_monitor_detail_disable,
        -> {
            // Enable is tinted with the theme's secondary color and disable with onBackground.
            // RotatingComposableIcon overrides this tint while isRefreshing is true.
            val color =
                if (resId == R.string.synthetics_monitor_detail_enable) {
                    MaterialTheme.colorScheme.secondary
                } else {
                    MaterialTheme.colorScheme.onBackground
                }

            // The padding is 8dp top and bottom and 4dp on each side.
            val padding = Dp(value = 8f)
            TextButton(
                onClick = onTap,
                modifier = Modifier,
                contentPadding = PaddingValues(horizontal = Dp(value = 4f), vertical = padding),
            ) {
                RotatingComposableIcon(
                    Modifier,
                    isRefreshing,
                    Icons2.refresh,
                    color,
                    stringResource(resId),
                )
            }
        }

        // Any other label renders nothing.
        else -> return
    }
}

/**
 * The infinite transition runs whether or not isSpinning is set. Each 2000 ms it sweeps from 0 to
 * 360 degrees at a constant speed, then repeats.
 */
@Composable
fun RotatingComposableIcon(
    modifier: Modifier,
    isSpinning: Boolean,
    @DrawableRes iconResource: Int,
    iconColor: Color,
    contentDescription: String,
) {
    val rotation = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 2000, easing = LinearEasing)),
    )
    // The rotation is read inside the graphicsLayer block, so each animation frame updates the
    // layer without recomposing. When not spinning, the icon stays still even though the
    // transition keeps running.
    val iconModifier = if (isSpinning) modifier.graphicsLayer { rotationZ = rotation.value } else modifier
    // While spinning, the tint switches to surfaceTint and the caller's color is ignored.
    val tint = if (isSpinning) MaterialTheme.colorScheme.surfaceTint else iconColor
    Icon(painterResource(iconResource), contentDescription, iconModifier, tint)
}

/**
 * Shows one location's label, a Run check button, the failure count and the latency figures.
 * Because enabled defaults to false, the refresh icon stays still unless the caller passes true.
 */
@Composable
fun MonitorLocationItem(
    entity: EntityItem,
    location: LocationStat,
    onClick: () -> Unit = {},
    enabled: Boolean = false,
) {
    // Uses the same period lookup as MonitorSummaryItem, so a missing tag gives the default
    // threshold. A non-numeric tag throws here as well.
    val nrqlPeriodIndex =
        entity.tags?.let { TagUtils.findTagValue("period", it) }?.toInt() ?: -1
    val latencyFormat = TimeFormatter.durationFormat
    // A null maximum duration or a missing "50" median entry is shown as a formatted zero rather
    // than left blank.
    val max = latencyFormat.format(location.maxDuration ?: 0)
    val median = latencyFormat.format(location.median?.get("50") ?: 0)
    val threshold = TimeThresholds.thresholds[nrqlPeriodIndex]
        ?: TimeThresholds.defaultFormat
    val text = stringResource(R.string.location_latency_description, threshold.label)
    val onSurface = MaterialTheme.colorScheme.onBackground
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                Icons.Rounded.Public,
                "globe icon",
                Modifier.padding(top = Dp(value = 2f), end = Dp(value = 4f)),
                onSurface,
            )
            // A null label shows as empty text. Weight 1 takes up the spare width, which pushes
            // the Run check button to the end of the row.
            Text(
                text = location.locationLabel ?: "",
                modifier = Modifier.weight(1f),
                color = onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            // With zero content padding the button hugs its text and icon.
            TextButton(
                onClick = onClick,
                contentPadding = PaddingValues(Dp(value = 0f)),
            ) {
                // "Run check" and the refresh icon, which spins while this location's check runs.
                Text(text = "Run check", color = onSurface, style = MaterialTheme.typography.bodyMedium)
                RotatingComposableIcon(Modifier, enabled, Icons2.refresh, onSurface, "refresh icon")
            }
        }
        // Raw counts, not formatted, for example "2 failures/ 10 checks".
        Text(
            text = "${location.failedCount} failures/ ${location.totalCount} checks",
            color = onSurface,
            style = MaterialTheme.typography.bodySmall,
        )
        // The period caption takes the spare width on the left, and the latency figures are placed
        // after it as "max / median".
        Row(modifier = Modifier, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            Text(text = text, modifier = Modifier.weight(1f), color = onSurface, style = MaterialTheme.typography.bodySmall)
            Text(text = "$max max / $median median", color = onSurface, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The entity has no monitorStatus tag, so the lookup falls back to "Enabled" and the status
 * becomes UNMUTED_ENABLED, which shows the disable label. With no period tag the interval reads
 * "Runs every ? mins".
 */
@Composable
fun PreviewMonitorSectionItem() {
    val tags = listOf(Tag("monitorType", listOf("Scripted API")))

    val entity = SummaryMetricEntity(
        -1L, "SYNTH", "MONITOR", "", false, "Test monitor", tags,
        reporting = true, metrics = emptyList())
    val monitorStatus =
        entity.tags?.let { TagUtils.findTagValue("monitorStatus", it) } ?: "Enabled"
    // Upper-casing with the default locale makes the match ignore case, so any spelling of
    // disabled maps to UNMUTED_DISABLED.
    val status = when (monitorStatus.uppercase(Locale.getDefault())) {
        "DISABLED" -> MonitorStatus.UNMUTED_DISABLED
        else -> MonitorStatus.UNMUTED_ENABLED
    }
    val monitorStatusState = MonitorStatusState(status, true, false)

    NrTheme(false, false) {
        MonitorSectionItem(
            entity = entity,
            monitorStatusState = monitorStatusState,
            onTap = {  },
        )
    }
}

/**
 * The entity has no period tag, so the location item uses TimeThresholds.defaultFormat. enabled is
 * left at its default of false, so the refresh icon does not spin.
 */
@Composable
fun PreviewMonitorLocationItem() {
    val tags = listOf(Tag("monitorType", listOf("Scripted API")))

    val entity = SummaryMetricEntity(
        -1L, "SYNTH", "MONITOR", "", false, "Test monitor", tags,
        reporting = true,
        metrics = emptyList(),
    )
    val location = LocationStat(
        "Portland, OR, USA", 0, "AWS_US_WEST_2", "Portland, OR, USA", 31163.676095000003,
        1669233087130, 1669123284892, 62, mapOf("50" to 22303.934), false,
    )

    NrTheme(false, false) {
        MonitorLocationItem(entity, location)
    }
}

/**
 * Builds 30 checks with one failure, so the middle column receives 1 and 30. Both the failed check
 * and the single location stat use AWS_US_WEST_2, so the right column receives 1 and 1.
 */
@Composable
fun PreviewMonitorSummaryItem() {

    val tags = listOf(Tag("monitorType", listOf("Scripted API")))

    val entity = SummaryMetricEntity(
        -1L, "SYNTH", "MONITOR", "", false, "Test monitor", tags,
        reporting = true, metrics = emptyList())

    // One check every 30 minutes, newest first; only the newest one failed.
    val records = (from downTo to step 1_800_000L).map {
        Check(if (it == from) "FAILED" else "SUCCESS", it, "AWS_US_WEST_2")

    }
    val summary =
        MonitorSummary(
            95.0,
            records,
            listOf(
                LocationStat(
                    "Portland, OR, USA", 0, "AWS_US_WEST_2", "Portland, OR, USA", 31163.676095000003,
                    1669233087130, 1669123284892, 62, mapOf("50" to 22303.934), false,
                ),
            ),
        )

    NrTheme(false, false) {
        MonitorSummaryItem(
            entity, summary,
            )
    }
}

/**
 * The newer bound. The records list starts here and counts down, so this value is the only check
 * marked FAILED.
 */
private const val from = 1669233087130
/**
 * The older bound. from minus to is 52,223,879 ms, and 29 steps of 1,800,000 fit inside it while
 * 30 do not, so downTo yields 30 values.
 */
private const val to = 1669180863251
