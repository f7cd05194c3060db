/*
 * Hosts a dashboard summary in a WebView. It collects the view model's flows and hands each loaded
 * dashboard JSON to a native bridge that renders into the WebView, and it reads the dashboard
 * name, the page list and a variables flag from the same JSON. The layout is a top row with back,
 * name and an optional variables button, then tabs when there is more than one page, then filter
 * chips for the selected page, and finally the WebView with a spinner over it. A tab choice is
 * stored as a saveable index that an effect turns into model.selectPage. Filters returned from
 * another destination arrive through the back stack entry's saved state and are applied once.
 */
package com.pribeto.feature.dashboard.details.ui

import android.webkit.WebView
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.getLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.gson.JsonObject
import com.newrelic.analyticslib.ScreenNames
import com.newrelic.common.date.NRTime
import com.pribeto.basetelemetry.TelemetryCompositionLocals
import com.pribeto.baseui.nrpViews.baseViews.overlays.NrpBaseScreen
import com.pribeto.feature.dashboard.details.bridge.SummaryNativeBridgeV2
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.filter.NrqlFilterChipRowWithFilterButton
import dashboardstate.DashboardLoaded as DashboardDetailsResult

@Composable
fun SummaryWebViewScreen(
    controller: NavController,
    model: DashboardDetailsWebViewModel,
    onBack: () -> Unit,
    pageContent: (
        model: DashboardDetailsWebViewModel,
        filters: Map<String, List<NrqlFilter>>,
        appliedFilters: Pair<String, Int>,
        data: JsonObject,
        guid: String,
        timeRange: NRTime?
    ) -> Unit,
    onFilterChanged: (String) -> Unit,
    onPageSelected: (String) -> Unit,
    onAction: () -> Unit,
    title: String,
    onFilterApply: (Long, String, String, String, String, String) -> Unit,
) {
  val context = LocalContext.current
  val coroutineScope = rememberCoroutineScope()
  val lifecycleOwner = LocalLifecycleOwner.current
  val isDarkTheme = isSystemInDarkTheme()
  val telemetry = TelemetryCompositionLocals.LocalTelemetryManager.current
  val result by model.dashboardState.collectAsState()
  val selectedTime by model.timeState.collectAsState()
  val appliedFilters by model.appliedFilters.collectAsState()
  // Until filterFlow emits, filters is an empty map, so the chip row gets an empty list for any
  // page.
  val filters by model.filterStore.filterFlow.collectAsStateWithLifecycle(
      initialValue = emptyMap(), lifecycleOwner = lifecycleOwner)
  val shareIntent by model.shareIntent.collectAsState()
  val loading by model.loading.collectAsState()

  // Held in state so the effects keyed on webView run again once the AndroidView factory assigns
  // the view; it starts as null.
  var webView by remember { mutableStateOf<WebView?>(null) }
  val hasWebError = remember { mutableStateOf(false) }
  val loadProgress = remember { mutableIntStateOf(0) }
  val webTitle = remember { mutableStateOf("Dashboard Summary") }
  val isLoading = loading

  // Keep the web content's darkening in sync with the system theme.
  LaunchedEffect(isDarkTheme, webView) {
    // Before the factory has created the view, nothing happens; the effect reruns when webView
    // becomes non-null.
    val view = webView ?: return@LaunchedEffect
    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
      WebSettingsCompat.setAlgorithmicDarkeningAllowed(view.settings, isDarkTheme)
    }
  }

  // The bridge is rebuilt only when model or telemetry change; the coroutine scope stays the same
  // across recompositions, so it is not a key.
  val bridge = remember(model, telemetry) {
    SummaryNativeBridgeV2(model, coroutineScope, telemetry)
  }

  ShareIntentLauncher(shareIntent, "Share Dashboard") { model.clearShareIntent() }

  // Runs whenever result changes; only a DashboardLoaded value is rendered, and onAction is called
  // after render, so other states call neither.
  LaunchedEffect(bridge, model, result) {
    val currentResult = result
    if (currentResult is DashboardDetailsResult) {
      bridge.render(currentResult.json)
      onAction()
    }
  }

  WebViewDisposeEffect(webView)

  // Dashboard name from data.actor.entity.name, falling back to "Dashboard".
  val dashboardName = remember(result) {
    // If data.actor.entity.name is "Ops", the name becomes "Ops". If any level is missing, the
    // name stays "Dashboard"; if a level has the wrong JSON type, Gson throws, the exception is
    // swallowed, and the name also stays "Dashboard".
    var name = "Dashboard"
    val currentResult = result
    if (currentResult is DashboardDetailsResult) {
      try {
        val entityName = currentResult.json.getAsJsonObject("data")
            ?.getAsJsonObject("actor")
            ?.getAsJsonObject("entity")
            ?.get("name")
            ?.asString
        if (entityName != null) {
          name = entityName
        }
      } catch (e: Exception) {}
    }
    name
  }

  // Pages as (name, guid) pairs from data.actor.entity.pages.
  val pages: List<Pair<String, String>> = remember(result) {
    val currentResult = result
    if (currentResult is DashboardDetailsResult) {
      try {
        val pagesArray = currentResult.json.getAsJsonObject("data")
            ?.getAsJsonObject("actor")
            ?.getAsJsonObject("entity")
            ?.getAsJsonArray("pages")
        // For [{"name":"A","guid":"g1"},{"guid":"g2"}] this gives [("A","g1"),("Page 2","g2")]. A
        // page without a guid gets "". A non-object element throws, so the whole list becomes
        // empty.
        pagesArray?.mapIndexed { index, element ->
          val page = element.asJsonObject
          val pageName = page.get("name")?.asString ?: "Page ${index + 1}"
          val guid = page.get("guid")?.asString ?: ""
          Pair(pageName, guid)
        } ?: emptyList()
      } catch (e: Exception) {
        emptyList()
      }
    } else {
      emptyList()
    }
  }

  // Whether data.actor.entity.variables holds any entries.
  val hasVariables = remember(result) {
    val currentResult = result
    if (currentResult is DashboardDetailsResult) {
      try {
        val variables = currentResult.json.getAsJsonObject("data")
            ?.getAsJsonObject("actor")
            ?.getAsJsonObject("entity")
            ?.getAsJsonArray("variables")
        // An empty variables array counts as none, which keeps the variables button hidden.
        variables != null && variables.size() > 0
      } catch (e: Exception) {
        false
      }
    } else {
      false
    }
  }

  // The index survives configuration changes and is not reset when pages changes, so every read
  // uses getOrNull to guard against an index past the end.
  var currentPageIndex by rememberSaveable { mutableStateOf(0) }

  LaunchedEffect(currentPageIndex, pages) {
    pages.getOrNull(currentPageIndex)?.let { (_, guid) -> model.selectPage(guid) }
  }

  val pageState = model.selectedPageGuid.collectAsState()
  var showVariables by remember { mutableStateOf(false) }

  // Runs on first composition and again when result or the selected time changes, so a new time
  // range refreshes the web content.
  LaunchedEffect(result, selectedTime) { bridge.refresh() }

  // The Unit key starts the fetch once each time this screen enters composition.
  LaunchedEffect(Unit) { model.fetchDashboardDetails(false) }

  // With no current back stack entry there is no LiveData, so returned filters are never observed.
  val appliedFiltersLiveData = controller.currentBackStackEntry
      ?.savedStateHandle
      ?.getLiveData<Pair<String, Int>>("nav_return_key_applied_filters")
  val returnedFiltersState =
      if (appliedFiltersLiveData == null) null else appliedFiltersLiveData.observeAsState()
  val returnedFilters = returnedFiltersState?.value

  // Keyed on the returned value, so each distinct pair is passed to the model once; the entry is
  // then removed from the saved state.
  LaunchedEffect(returnedFilters) {
    if (returnedFilters != null) {
      model.updateAppliedFilters(returnedFilters)
      controller.currentBackStackEntry
          ?.savedStateHandle
          ?.remove<Pair<String, Int>>("nav_return_key_applied_filters")
    }
  }

  NrpBaseScreen(ScreenNames.DASHBOARD_SUMMARY, title) {
    Column(modifier = Modifier.fillMaxSize()) {
      Row(
          modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
          verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
          Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        Text(
            text = dashboardName,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1)
        // The click toggles showVariables; pageContent runs only when a dashboard is loaded and
        // the saved index points at a page, otherwise only the toggle happens.
        if (hasVariables) {
          IconButton(
              onClick = {
                showVariables = !showVariables
                val currentResult = result
                val guid = pages.getOrNull(currentPageIndex)?.second
                if (currentResult is DashboardDetailsResult && guid != null) {
                  pageContent(model, filters, appliedFilters, currentResult.json, guid, selectedTime)
                }
              }) {
                Icon(Icons.Filled.FilterList, contentDescription = "Variables")
              }
        }
      }
      // Single-page dashboards get no tab row, and currentPageIndex stays where it was.
      if (pages.size > 1) {
        ScrollableTabRow(selectedTabIndex = currentPageIndex) {
          // A click both updates the index, which reaches model.selectPage through the effect
          // above, and reports the page guid through onPageSelected.
          pages.forEachIndexed { index, (pageName, guid) ->
            Tab(
                selected = index == currentPageIndex,
                onClick = {
                  currentPageIndex = index
                  onPageSelected(guid)
                },
                text = { Text(pageName) })
          }
        }
      }
      // The filter button (its badge counts the page's filters) opens the filter of the selected page;
      // the page's filters stand beside it as chips.
      val pageGuid = pageState.value
      // The chip row follows the model's selected page guid rather than the tab index, so it
      // appears only once the model has selected a page and a dashboard is loaded.
      if (result is DashboardDetailsResult && pageGuid != null) {
        NrqlFilterChipRowWithFilterButton(
            Modifier,
            FilterApplyAction(telemetry, model, onFilterApply, pageGuid),
            filters[pageGuid] ?: emptyList(),
            onRemove = { model.removeFilter(pageGuid, it) })
      }
      Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
        // The factory runs when the view is first created; the bridge is attached before webView
        // is set, so the dark-mode effect only ever sees a view that is already attached.
        AndroidView(
            factory = { viewContext ->
              WebView(viewContext).also {
                bridge.attach(it)
                webView = it
              }
            },
            modifier = Modifier.fillMaxSize())
        // The spinner follows model.loading, not the WebView's own load progress, and is drawn
        // centered over the WebView.
        if (isLoading) {
          CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
      }
    }
  }
}
