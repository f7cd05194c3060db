/*
 * Shows one dashboard widget on a Compose screen, drawing it in a single WebView that is created
 * once and handed to visualizationDetailsContent. It collects the widget JSON, time, share intent,
 * dashboard and widget data flows from the view model. It reads the widget id, title, first NRQL
 * query and account id from the widget JSON with Gson, and checks the dashboard JSON for dashboard
 * variables. Several LaunchedEffect blocks reset the loading, refresh, error and full-screen flags
 * as inputs change. Handler tasks posted to the main looper recolour the WebView and set the
 * full-screen flag.
 */
package com.pribeto.feature.dashboard.details.ui

import dashboard.DashboardDetailsResult
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import com.google.gson.JsonParser
import com.newrelic.analyticslib.ScreenNames
import com.pribeto.basetelemetry.LocalTelemetryManager
import com.pribeto.baseui.nrpViews.baseViews.overlays.NrpBaseScreen
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import screen.LoadingScreen
import theme.AppColors

@Composable
fun VisualizationDetailsScreen(
    model: DashboardDetailsWebViewModel,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onError: (title: String) -> Unit,
    onEvent: (event: String, parameters: String?) -> Unit,
    loadingScreen: LoadingScreen
) {
    val context = LocalContext.current
    // Remembered so every recomposition posts to the same main-thread Handler instead of creating
    // a new one.
    val handler = remember {
        Handler(Looper.getMainLooper())
    }
    val widgetJson by model.widgetJson.collectAsState()
    val timeState by model.timeState.collectAsState()
    val shareIntent by model.shareIntent.collectAsState()
    val dashboardState by model.dashboardState.collectAsState()
    val widgetData by model.widgetData.collectAsState()
    var isMenuOpen by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var selectedWidgetId by remember { mutableStateOf<String?>(null) }
    var isRefreshing by remember { mutableStateOf(false) }
    var isFullScreen by remember { mutableStateOf(false) }
    var hasError by remember { mutableStateOf(false) }
    var webViewState by remember { mutableStateOf<WebView?>(null) }
    var isWebViewLoaded by remember { mutableStateOf(false) }
    val isDarkTheme = isSystemInDarkTheme()


    // Runs again each time dashboardState changes. A DashboardDetailsResult always clears
    // isRefreshing, but resets the loading and error flags only when selectedWidgetId is non-null.
    // Any other state with no widget JSON switches to full screen.
    LaunchedEffect(dashboardState) {
        if (dashboardState is DashboardDetailsResult) {
            selectedWidgetId?.let {
                isLoading = true
                isWebViewLoaded = false
                errorMessage = null
                hasError = false
            }
            isRefreshing = false
        } else if (widgetJson == null) {
            isFullScreen = true
        }
    }

    // Malformed JSON, a non-object root, a missing "id" or a JSON null "id" all end in null,
    // because the parse and asString errors are caught.
    val widgetId = remember(widgetJson) {
        widgetJson?.let { 
            try {
                val rootObject = JsonParser.parseString(it).asJsonObject
                val id = rootObject.get("id")?.asString
                id
            } catch (e: Exception) {
                null
            }
        }
    }

    // Extract widget details using JSON parsing
    val widgetDetails = remember(widgetJson) {
        widgetJson?.let { json ->
            try {
                val rootObject = JsonParser.parseString(json).asJsonObject
                val title = rootObject.get("title")?.asString ?: "Widget Details"
                
                // Navigate through the nested structure
                val rawConfig = rootObject.getAsJsonObject("rawConfiguration")
                // Only the first query is read. An empty nrqlQueries array makes get(0) throw, and
                // the catch discards the parsed title too. For example,
                // {"title":"CPU","rawConfiguration":{"nrqlQueries":[]}} yields ("Widget Details",
                // null, null).
                val query = rawConfig?.getAsJsonArray("nrqlQueries")?.get(0)?.asJsonObject?.get("query")?.asString
                val accountId = rawConfig?.getAsJsonArray("nrqlQueries")?.get(0)?.asJsonObject?.get("accountId")?.asString
                
                Triple(title, query, accountId)
            } catch (e: Exception) {
                Triple("Widget Details", null, null)
            }
        } ?: Triple("Widget Details", null, null)
    }

    // Keyed on isLoading as well as the data inputs, so clearing isLoading also starts a refresh.
    // Flags change only when a result, a parsed id and widget JSON are all present and nothing is
    // loading.
    LaunchedEffect(timeState, dashboardState, widgetData, widgetId, widgetJson, isLoading) {
        if (dashboardState is DashboardDetailsResult && widgetId != null) {
            widgetJson?.let {
                if (!isLoading) {
                    isRefreshing = true
                    isFullScreen = false
                    isWebViewLoaded = false
                    errorMessage = null
                }
            }
        }
    }
    
    val title = widgetDetails.first
    val query = widgetDetails.second
    val accountId = widgetDetails.third

    // Becomes true only when data.actor.entity.variables is an array with at least one element. A
    // missing level gives null and so false. A level of the wrong JSON type throws, and the catch
    // also gives false.
    val hasVariables = remember(dashboardState) {
        val state = dashboardState
        if (state is DashboardDetailsResult) {
            try {
                state.json.getAsJsonObject("data")
                    ?.getAsJsonObject("actor")
                    ?.getAsJsonObject("entity")
                    ?.getAsJsonArray("variables")
                    ?.takeIf { it.size() > 0 } != null
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
    }

    ShareIntentHandler(
        intent = shareIntent,
        chooserTitle = "Share Widget",
        onVisualize = model::shareWidgetAction
    )

    // Remembered with no key, so the WebView and its first background colour are fixed at first
    // composition. Later theme changes are applied by the isDarkTheme effect below. The instance
    // is also stored in webViewState.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(
                if (isDarkTheme) {
                    AppColors.darkBackground.toArgb() // Dark theme background
                } else {
                    AppColors.lightBackground.toArgb() // Light theme background
                }
            )
            with (settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                allowContentAccess = true
            }
            webViewState = this
        }
    }

    // With fontScale 1.5 the zoom is 150 percent. toInt truncates any fraction.
    LaunchedEffect(Unit) {
        // Scale the web content with the system font size
        webView.settings.textZoom = (context.resources.configuration.fontScale * 100).toInt()
    }

    // Runs on first composition as well as on each theme change, so the first run re-applies the
    // colour already set at creation.
    LaunchedEffect(isDarkTheme) {
        // Update background color when theme changes
        handler.post {
            webView.setBackgroundColor(
                if (isDarkTheme) {
                    AppColors.darkBackground.toArgb() // Dark theme background
                } else {
                    AppColors.lightBackground.toArgb() // Light theme background
                }
            )
        }
    }

    // The check runs when the posted task executes, so it reads isLoading and widgetJson as they
    // are then, not as they were when the effect launched.
    LaunchedEffect(widgetJson, isFullScreen) {
        handler.post {
            if (widgetJson == null && !isLoading) {
                isFullScreen = true
            }
        }
    }

    WebViewDisposalEffect(view = webView)

    val telemetryManager = LocalTelemetryManager.current

    // The Unit key makes this run once, when the screen first enters composition.
    LaunchedEffect(Unit){
        model.refreshViewModelState()
    }

    // The content gets the same remembered WebView on every recomposition, together with the
    // current isWebViewLoaded flag.
    NrpBaseScreen(ScreenNames.WIDGET_DETAIL, "Dashboard Summary"){
        visualizationDetailsContent(
            title = title,
            onBack = {
                onBack()
            },
            telemetryManager = telemetryManager,
            isMenuOpen = isMenuOpen,
            onShare = {
                model.shareWidget()
            },
            onNavigate = onNavigate,
            hasVariables = hasVariables,
            query = query,
            onEvent = onEvent,
            accountId = accountId,
            widgetJson = widgetJson,
            timeState = timeState,
            loadingScreen = loadingScreen,
            onError = onError,
            dashboardState = dashboardState,
            webView = webView,
            isWebViewLoaded = isWebViewLoaded
        )
    }
}
