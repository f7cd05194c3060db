/*
 * Cleanup for a Compose disposable effect that releases one target chosen by kind: kind 1 destroys
 * a WebView, kind 0 sets a MutableState's value to null, and any other kind clears a
 * PermissionRequest's launcher.
 */
package app.compose;

import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import app.permissions.PermissionRequest;

public final class SwitchingDisposable implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public SwitchingDisposable(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        // The target must match its kind's cast or dispose throws ClassCastException, and only the
        // WebView case accepts a null target.
        switch (this.kind) {
            default: {
                ((PermissionRequest)this.target).launcher = null;
                break;
            }
            case 1: {
                final WebView webView = (WebView)this.target;
                if (webView != null) {
                    webView.destroy();
                }
                break;
            }
            case 0: {
                ((MutableState)this.target).setValue(null);
                break;
            }
        }
    }
}
