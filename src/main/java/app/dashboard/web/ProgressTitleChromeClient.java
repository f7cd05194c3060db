/*
 * Copies WebView load progress and page title into Compose state that the UI reads, and still runs
 * the default handling for both callbacks.
 */
package app.dashboard.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class ProgressTitleChromeClient extends WebChromeClient {
    public final MutableState<String> titleState;
    public final MutableIntState progressState;

    public ProgressTitleChromeClient(MutableState<String> titleState, MutableIntState progressState) {
        this.titleState = titleState;
        this.progressState = progressState;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int progress) {
        // progress is stored exactly as reported, with no clamping.
        this.progressState.setIntValue(progress);
        super.onProgressChanged(webView, progress);
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String title) {
        // A null title is skipped, so the last non-null title stays in the state.
        if (title != null) {
            this.titleState.setValue(title);
        }
        super.onReceivedTitle(webView, title);
    }
}
