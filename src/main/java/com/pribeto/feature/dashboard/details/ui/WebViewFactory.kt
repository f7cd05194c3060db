/*
 * AndroidView factory that ignores the given Context and returns the WebView it was built with.
 */
package com.pribeto.feature.dashboard.details.ui

import android.content.Context
import android.webkit.WebView

class WebViewFactory(private val webView: WebView) : Function1<Context, WebView> {
    override fun invoke(it: Context): WebView {
        return webView
    }
}
