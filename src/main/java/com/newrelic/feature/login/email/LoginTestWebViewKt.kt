package com.newrelic.feature.login.email

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun LoginTestWebView(
    url: String,
    accountId: Long?,
    showBar: Boolean = false,
    isLaunched: Boolean = false,
    onClose: () -> Unit = {},
) {
    // The page's address, title and load progress as the chrome client reports them, and whether
    // the web view has history to go back through (the web view client keeps it).
    val canGoBack = remember { mutableStateOf(false) }
    val currentUrl = remember { mutableStateOf<String?>(url) }
    val pageTitle = remember { mutableStateOf<String?>(null) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    val webViewProgress = remember { mutableIntStateOf(0) }
    // This is null when no dispatcher owner is provided; back then only goes through the history.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The system back gesture and the top bar back button share this handler.
    val onBack = remember(backPressedDispatcher) { OnBackAction(backPressedDispatcher, canGoBack, webView) }

    // The handler is enabled only while the page has history; otherwise back goes to the
    // default dispatcher handling.
    BackHandler(enabled = canGoBack.value, onBack = onBack)

    // WebView factory, recreated when the account or the launch flag changes; a launched login
    // starts from cleared cookies and storage.
    val createWebView = remember(accountId, isLaunched) {
        WebViewFactory(
            clearData = isLaunched,
            accountId = accountId,
            loadingState = canGoBack,
            urlState = currentUrl,
            titleState = pageTitle,
            progressState = webViewProgress,
            webViewState = webView,
        )
    }
    // Keyed on url, so a new url gives a new update callback.
    val onUpdate = remember(url) { LoadUrlAction(url) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WebViewTopBar(
            webView = webView.value,
            startUrl = pageTitle.value.orEmpty(),
            currentUrl = currentUrl.value.orEmpty(),
            progress = webViewProgress.intValue,
            isLoading = canGoBack.value,
            showBar = showBar,
            onBackClick = onBack,
            onCloseClick = onClose,
        )

        AndroidView(
            factory = createWebView,
            update = onUpdate
        )
    }
}

@Composable
fun WebViewTopBar(
    webView: WebView?,
    startUrl: String,
    currentUrl: String,
    progress: Int,
    isLoading: Boolean,
    showBar: Boolean,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
) {

    val height = 56.dp
    val padding = 16.dp
    val iconWidth = 48.dp
    val textSpacing = 4.dp
    // With padding 16.dp this is 8.dp.
    val halfPadding = padding / 2
    Surface(color = MaterialTheme.colorScheme.surface) {
        // While the page has history the button goes back through it; otherwise it closes.
        WebViewTopBarContent(
            barHeight = height,
            progress = progress,
            isSecure = !isLoading,
            padding = padding,
            onBack = if (isLoading) onBackClick else onCloseClick,
            webView = webView,
            showOpenInBrowser = showBar,
            onOpenInBrowser = NoOpAction,
            iconWidth = iconWidth,
            spacerWidth = textSpacing,
            bottomPadding = halfPadding,
            title = startUrl,
            subtitle = currentUrl,
        ).invoke()
    }
}
