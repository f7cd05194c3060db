/*
 * Turns the completion of a script evaluation into a Compose signal: any result, whatever its
 * text, sets the shared state to true.
 */
package app.dashboard.web;

import android.webkit.ValueCallback;

import androidx.compose.runtime.MutableState;

public final class ScriptResultCallback implements ValueCallback {
    public final MutableState state;

    public ScriptResultCallback(MutableState state) {
        this.state = state;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        this.state.setValue(true);
    }
}
