/*
 * Mirrors a WebView's loading progress, page title and URL into Compose state holders, so UI that
 * reads them recomposes as the page loads. Each callback writes its state before calling the
 * WebChromeClient default.
 */
package app.login.navigation;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

/**
 * Copies the web view's URL, title and progress onto the corresponding states.
 */
public final class TitleProgressChromeClient extends WebChromeClient {
    public final MutableIntState progressState;
    public final MutableState titleState;
    public final MutableState urlState;

    public TitleProgressChromeClient(MutableState urlState, MutableState titleState, MutableIntState progressState) {
        this.urlState = urlState;
        this.titleState = titleState;
        this.progressState = progressState;
    }
    
    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        this.progressState.setIntValue(newProgress);
        super.onProgressChanged(webView, newProgress);
    }
    
    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        // A null title leaves both states unchanged. Otherwise the URL is read from the web view
        // at the same moment, and a missing view or URL is stored as an empty string, so urlState
        // always changes together with titleState.
        if (title != null) {
            String url;
            if (webView != null) {
                url = webView.getUrl();
            }
            else {
                url = null;
            }
            if (url == null) {
                url = "";
            }
            this.urlState.setValue((Object)url);
            this.titleState.setValue((Object)title);
        }
        super.onReceivedTitle(webView, title);
    }
}
