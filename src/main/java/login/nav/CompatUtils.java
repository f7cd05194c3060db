/*
 * Static single-call wrappers over newer Android text and Parcelable APIs. Each one takes the
 * object it acts on as a parameter and returns the platform result as is.
 */
package login.nav;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import com.newrelic.feature.login.webview.LoginWebViewConfig;

public abstract class CompatUtils {

    public static LineBreakConfig.Builder newLineBreakBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // Uses the class-checked getParcelableExtra overload, which returns null when the extra is
        // absent; the result is typed as Object.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getLoginRevertConfig(Bundle bundle) {
        // Class-checked lookup under key login_revert_config, returning null when the bundle has
        // no such entry.
        return bundle.getParcelable("login_revert_config", LoginWebViewConfig.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static BoringLayout.Metrics getBoringMetrics(CharSequence text, final TextPaint paint, final TextDirectionHeuristic textDir) {
        // Passes true for useFallbackLineSpacing and null for the metrics to reuse, so a new
        // Metrics is made; the result is null when the text is not boring.
        return android.text.BoringLayout.isBoring(text, paint, textDir, true, null);
    }
}
