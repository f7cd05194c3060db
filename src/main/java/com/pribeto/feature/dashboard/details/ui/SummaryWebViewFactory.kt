/*
 * Creates and configures the WebView that hosts the dashboard summary page. It sizes the view to
 * fill its parent and paints a background that matches the theme. It turns on JavaScript and DOM
 * storage while blocking file-URL access and popups. It exposes one SummaryJsBridge under two
 * JavaScript names and attaches clients that report loading, error and progress into the given
 * Compose states. The finished view is also written into webViewState, so other code can reach it
 * after creation.
 */
package com.pribeto.feature.dashboard.details.ui

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import app.dashboard.web.ColorSchemeWebViewClient
import app.dashboard.web.ConsumeLongClickListener
import app.dashboard.web.ProgressTitleChromeClient
import com.pribeto.feature.dashboard.details.bridge.SummaryJsBridge
import com.pribeto.feature.dashboard.details.bridge.SummaryNativeBridgeV2
import theme.AppColors
import qb.B_2

internal class SummaryWebViewFactory(
    private val isDarkTheme: Boolean,
    private val bridgeHandler: SummaryNativeBridgeV2,
    private val bridgeCallback: B_2,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val progressState: MutableState<String>,
    private val progressValue: MutableIntState,
    private val webViewState: MutableState<WebView?>
) : (android.content.Context) -> WebView {
    override fun invoke(context: android.content.Context): WebView {
        return WebView(context).apply {
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(
                if (isDarkTheme) AppColors.DarkBackground.toArgb()
                else AppColors.LightBackground.toArgb()
            )
            setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
            isLongClickable = false
            setOnLongClickListener(ConsumeLongClickListener())
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                databaseEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                loadsImagesAutomatically = true
                blockNetworkImage = false
                blockNetworkLoads = false
                javaScriptCanOpenWindowsAutomatically = false
                setSupportMultipleWindows(false)
            }
            val bridge = SummaryJsBridge(this, bridgeHandler, bridgeCallback)
            // The same bridge object is registered under both Android and AndroidBridge, so page
            // script calling either name reaches the same handler.
            addJavascriptInterface(bridge, "Android")
            addJavascriptInterface(bridge, "AndroidBridge")
            webViewClient = ColorSchemeWebViewClient(
                isDarkTheme,
                bridgeHandler,
                loadingState,
                errorState
            )
            webChromeClient = ProgressTitleChromeClient(progressState, progressValue)
            // Remote debugging of web content is enabled only when the app's FLAG_DEBUGGABLE bit
            // is set. This is a process-wide static setting, so it applies to every WebView in the
            // app, not just this one.
            WebView.setWebContentsDebuggingEnabled(
                (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
            webViewState.value = this
        }
    }
}
