// Stand-in for com.newrelic.agent.android.instrumentation.WebViewInstrumentation (the agent SDK): hands on to WebView.loadUrl.
package com.newrelic.agent.android.instrumentation;

import android.webkit.WebView;

import java.util.Map;

public final class WebViewInstrumentation {
    private WebViewInstrumentation() {}

    public static void loadUrl(WebView webView, String url) { webView.loadUrl(url); }

    public static void loadUrl(WebView webView, String url, Map<String, String> headers) { webView.loadUrl(url, headers); }
}
