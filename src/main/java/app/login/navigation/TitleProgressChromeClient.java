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

    /**
     * Argument order is URL, title, progress; the first MutableState holds the URL.
     */
    public TitleProgressChromeClient(MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState) {
        this.urlState = mutableState;
        this.titleState = mutableState2;
        this.progressState = mutableIntState;
    }
    
    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // Progress is the 0 to 100 value WebView reports for the current page.
        this.progressState.setIntValue(i);
        super.onProgressChanged(webView, i);
    }
    
    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        // A null title changes neither state. Otherwise the URL falls back to an empty string, so
        // the URL state never gets null from here.
        if (str != null) {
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
            this.titleState.setValue((Object)str);
        }
        super.onReceivedTitle(webView, str);
    }
}
