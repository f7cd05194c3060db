package com.pribeto.feature.dashboard.details.ui

import android.os.Handler
import android.webkit.WebView
import kotlinx.coroutines.delay
import theme.enterDarkThemeScript

/**
 * Waits briefly, then posts the dark or light theme script to the WebView.
 */
class DelayedThemeScript(
    private val enteredDarkMode: Boolean,
    private val handler: Handler,
    private val webView: WebView
) {
    /**
     * Waits 200 ms, then posts the runnable built by enterDarkThemeScript, so it runs on the
     * Handler's thread rather than in this coroutine.
     */
    suspend fun run() {
        delay(200L)

        val themeName = if (enteredDarkMode) "dark" else "light"


        handler.post(enterDarkThemeScript(webView, enteredDarkMode, themeName))
    }
}
