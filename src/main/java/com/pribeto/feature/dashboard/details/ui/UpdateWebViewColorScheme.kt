/*
 * Applies light or dark theming to the dashboard WebView by setting its native background and
 * asking the page's script to switch its color scheme.
 */
package com.pribeto.feature.dashboard.details.ui

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import theme.AppColors

fun updateWebViewColorScheme(
    webViewState: MutableState<WebView?>,
    isDark: Boolean,
) {
    // Does nothing until a WebView has been stored in the state.
    val webView = webViewState.value ?: return

    val colorScheme = if (isDark) "dark" else "light"
    val color =
        if (isDark) AppColors.DarkBackground.toArgb() else AppColors.LightBackground.toArgb()
    webView.setBackgroundColor(color)
    webView.evaluateJavascript("javascript:window.updateColorScheme && window.updateColorScheme('$colorScheme')", null)
}
