/*
 * Keeps a WebView in step with the app: after each page load it updates back-navigation and
 * loading state, pushes the current color scheme and injects page styles, and it sends detail-page
 * links to a bundled asset. canGoBack and loading are Compose states shared with the UI that
 * created this client, so writes made here reach that UI.
 */
package app.dashboard.web;

import android.net.Uri;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

import com.newrelic.agent.android.instrumentation.WebViewInstrumentation;
import com.pribeto.feature.dashboard.details.bridge.SummaryNativeBridgeV2;

public final class ColorSchemeWebViewClient extends WebViewClient {
    public final boolean darkTheme;
    public final SummaryNativeBridgeV2 bridge;
    public final MutableState<Boolean> canGoBack;
    public final MutableState<Boolean> loading;

    public ColorSchemeWebViewClient(boolean darkTheme, SummaryNativeBridgeV2 bridge, MutableState<Boolean> canGoBack, MutableState<Boolean> loading) {
        this.darkTheme = darkTheme;
        this.bridge = bridge;
        this.canGoBack = canGoBack;
        this.loading = loading;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        WebBackForwardList copyBackForwardList = webView != null ? webView.copyBackForwardList() : null;
        // A null WebView or back-forward list counts as index 0, so canGoBack becomes false; only
        // a current index above 0 means there is an earlier entry to return to.
        this.canGoBack.setValue(Boolean.valueOf((copyBackForwardList != null ? copyBackForwardList.getCurrentIndex() : 0) > 0));
        String colorScheme = this.darkTheme ? "dark" : "light";
        if (webView != null) {
            // The && guard makes this call do nothing on pages that do not define
            // updateColorScheme.
            webView.evaluateJavascript("javascript:window.updateColorScheme && window.updateColorScheme('" + colorScheme + "')", null);
        }
        if (webView != null) {
            webView.evaluateJavascript("(function() {\n  var style = document.createElement('style');\n  style.innerHTML = '* { -webkit-tap-highlight-color: rgba(200, 200, 200, 0.3) !important; }';\n  document.head.appendChild(style);\n})();", null);
        }
        if (webView != null) {
            webView.evaluateJavascript("(function() {\n  var style = document.createElement('style');\n  style.innerHTML = '* { -webkit-user-select: none !important; -webkit-touch-callout: none !important; user-select: none !important; }';\n  document.head.appendChild(style);\n})();", null);
        }
        // While loading is true, a finished page only clears it and the bridge is not told; any
        // later finish, with loading already false, notifies the bridge.
        if (!(Boolean) this.loading.getValue()) {
            this.bridge.notifyPageLoaded();
        } else {
            this.loading.setValue(false);
        }
        super.onPageFinished(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        String uri;
        Uri url = request != null ? request.getUrl() : null;
        // A null request, a null URL or a failed "detail.html" match returns false, so the WebView
        // loads the URL itself.
        if (url == null || (uri = url.toString()) == null || !kotlin.text.c_2.f(uri, "detail.html", false)) {
            return false;
        }
        if (webView != null) {
            // A matching URL is replaced by the bundled asset copy, and returning true tells the
            // WebView that this load was handled here.
            WebViewInstrumentation.loadUrl(webView, "file:///android_asset/detail.html");
        }
        return true;
    }
}
