package com.pribeto.feature.dashboard.details.ui

import android.content.Intent
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

/** Opens the share sheet for [intent] once it is set, then reports it handled. */
@Composable
internal fun ShareIntentLauncher(intent: Intent?, shareTitle: String, onShared: () -> Unit) {
    val context = LocalContext.current
    LaunchedEffect(intent) {
        if (intent != null) {
            context.startActivity(Intent.createChooser(intent, shareTitle))
            onShared()
        }
    }
}

/** Destroys the summary's WebView when the screen leaves composition. */
@Composable
internal fun WebViewDisposeEffect(webView: WebView?) {
    DisposableEffect(webView) {
        onDispose { webView?.destroy() }
    }
}
