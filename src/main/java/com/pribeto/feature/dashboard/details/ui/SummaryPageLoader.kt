/*
 * Loads the bundled summaryPage.html asset into a WebView only when the view has no URL or shows
 * about:blank, so any page already loaded stays in place.
 */
package com.pribeto.feature.dashboard.details.ui

import android.webkit.WebView

internal class SummaryPageLoader : (WebView) -> Unit {
    override fun invoke(webViewRef: WebView) {
        if (webViewRef.url == null || webViewRef.url == "about:blank") {
            val filePath = "summaryPage.html"
            val url = "file:///android_asset/$filePath"
            webViewRef.loadUrl(url)
        }
    }
}
