/*
 * Shared Compose pieces for the dashboard details screen: a share-intent effect, share and
 * time-picker dropdown items, WebView disposal, and a lookup of a widget's JSON by id. The
 * composables only pass their inputs to helpers such as shareIntentEffect and
 * timePickerItemOnClick, which do the work.
 */
package com.pribeto.feature.dashboard.details.ui

import analytics.reporting.ReportingPair
import android.content.Intent
import android.webkit.WebView
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.google.gson.JsonObject
import com.newrelic.analyticslib.ScreenNames
import com.newrelic.analyticslib.WorkflowNames
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime

@Composable
internal fun ShareIntentHandler(intent: Intent?, shareTitle: String, onShare: () -> Unit) {
    val ctx = LocalContext.current
    // Keyed on the intent, so the effect relaunches whenever a different intent arrives.
    LaunchedEffect(intent) {
        shareIntentEffect(intent, ctx, shareTitle, onShare)
    }
}

@Composable
internal fun ShareMenuItem(
    onShare: () -> Unit,
    onCloseMenu: () -> Unit,
    currentPageTitle: ReportingPair,
    workflow: WorkflowNames,
    screen: ScreenNames,
) {
    DropdownMenuItem(
        onClick = shareMenuItemOnClick(onShare, currentPageTitle, onCloseMenu, workflow, screen),
        text = dashboardCommonLambda1,
        leadingIcon = dashboardCommonLambda2,
    )
}

@Composable
internal fun TimePickerMenuItem(
    selected: NRTime,
    title: String,
    onCloseMenu: () -> Unit,
    updateUI: (String) -> Unit,
    pair: ReportingPair,
    screen: ScreenNames,
) {
    // The default time takes priority over a custom range, and only otherwise is the duration's
    // short label shown.
    val item = if (selected.isDefault) {
        "Default time"
    } else {
        if (selected.isCustom) "Custom" else selected.duration.shortLabel()
    }
    DropdownMenuItem(
        onClick = timePickerItemOnClick(onCloseMenu, pair, title, selected, updateUI, screen),
        text = { timePickerLabel(item) },
        leadingIcon = { timePickerTrailing(selected) },
    )
}

@Composable
internal fun WebViewDisposalEffect(webView: WebView) {
    // Keyed on Unit, so setup and cleanup happen once per composition lifetime, even if a
    // different WebView is passed later.
    DisposableEffect(Unit) { webViewDisposal(webView) }
}

/** Searches the widgets of the dashboard's pages for the one whose id matches [searchId]. */
internal fun findWidgetInDashboard(jsonObject: JsonObject, searchId: String): JsonObject? {
    try {
        // Walks data.actor.entity.pages, and a missing level gives null, so the search returns
        // null.
        val widgets = jsonObject
            .getAsJsonObject("data")
            ?.getAsJsonObject("actor")
            ?.getAsJsonObject("entity")
            ?.getAsJsonArray("pages")
        if (widgets != null) {
            // Returns the first widget whose id equals searchId, scanning pages in order, and
            // skips pages that have no widgets array.
            return widgets.asSequence()
                .map { it.asJsonObject }
                .flatMap { page -> page.getAsJsonArray("widgets")?.map { it.asJsonObject } ?: emptyList() }
                .firstOrNull { it.get("id")?.asString == searchId }
        }
    } catch (e: Exception) {
        // A member of the wrong JSON type throws during the casts, and the error is logged and
        // reported as not found.
        NRLogger.logError("findWidgetInDashboard", e)
    }
    return null
}
