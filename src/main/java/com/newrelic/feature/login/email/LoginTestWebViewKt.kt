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
    timestamp: Long?,
    showBar: Boolean = false,
    isLaunched: Boolean = false,
    onClose: () -> Unit = {},
) {
    // Both start from the first url; remember has no key, so a later url does not reset them.
    val startUrl = remember { mutableStateOf(url) }
    val currentUrl = remember { mutableStateOf(url) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    val webViewProgress = remember { mutableIntStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }
    val ctx = LocalOnBackPressedDispatcherOwner.current
    // This is null when no dispatcher owner is provided, and goBack then receives null.
    val backPressedDispatcher = ctx?.onBackPressedDispatcher

    // The system back gesture and the top bar back button share this handler.
    val onBack = { goBack(isLoading, backPressedDispatcher, webView) }

    // The handler is enabled only while loading; otherwise back goes to the default dispatcher
    // handling.
    BackHandler(enabled = isLoading.value, onBack = { onBack() })

    // WebView factory, recreated when the timestamp or the launch flag changes
    val createWebView = remember (timestamp,isLaunched) {
        // The factory gets the same state holders that the top bar reads below.
        WebViewFactory(
            startImmediately = isLaunched,
            timestamp = timestamp,
            loadingState = isLoading,
            currentUrlState = currentUrl,
            startUrlState = startUrl,
            progressState = webViewProgress,
            webViewRef = webView
        )
    }
    // Keyed on url, so a new url gives a new update callback.
    val onUpdate = remember (url) { WebViewUpdate(url) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WebViewTopBar(
            webView = webView.value,
            startUrl = startUrl.value,
            currentUrl = currentUrl.value,
            progress = webViewProgress.intValue,
            isLoading = isLoading.value,
            showBar = showBar,
            onBackClick = onBack,
            onCloseClick = onClose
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
    val paddingHorizontal = 24.dp
    val textSpacing = 4.dp
    // With padding 16.dp this is 8.dp.
    val halfPadding = padding / 2
    Surface(color = MaterialTheme.colorScheme.surface) {
        WebViewTopBarContent(
            height = height,
            progress = progress,
            isLoading = isLoading,
            padding = padding,
            onBackClick = onBackClick,
            webView = webView,
            showBar = showBar,
            onCloseClick = onCloseClick,
            paddingHorizontal = paddingHorizontal,
            halfPadding = halfPadding,
            textSpacing = textSpacing,
            startUrl = startUrl,
            currentUrl = currentUrl
        )
    }
}
