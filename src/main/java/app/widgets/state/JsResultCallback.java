/*
 * Logs the string result of a WebView JavaScript evaluation at verbose level; a null result logs
 * as "null".
 */
package app.widgets.state;

import android.webkit.ValueCallback;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

public final class JsResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        LogInstrumentation.v("SummaryJsBridge", "JS execution result: " + ((String) obj));
    }
}
