/*
 * Packs one of two deferred actions into a Runnable: kind 0 applies a theme to a WebView, and kind
 * 1 forwards to Processor.b. Each constructor fixes kind, and run casts target and payload
 * according to kind, so the fields must always be set through the matching constructor.
 */
package app.dashboard.web;

import android.webkit.WebView;

import androidx.compose.ui.graphics.ColorKt;
import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import theme.AppColors;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public DeferredTask(WebView webView, boolean darkTheme, String colorScheme) {
        this.kind = 0;
        this.target = webView;
        this.flag = darkTheme;
        this.payload = colorScheme;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // flag picks the dark or light app color. payload is the scheme string handed to
                // the page's updateColorScheme, and the && guard skips that call when the function
                // is undefined.
                int argb = this.flag ? ColorKt.toArgb_8_81llA(AppColors.DARK) : ColorKt.toArgb_8_81llA(AppColors.LIGHT);
                WebView webView = (WebView) this.target;
                webView.setBackgroundColor(argb);
                webView.evaluateJavascript("javascript:window.updateColorScheme && window.updateColorScheme('" + ((String) this.payload) + "')", null);
                return;
            default:
                Processor.b((Processor) this.target, (WorkGenerationalId) this.payload, this.flag);
                return;
        }
    }

    public DeferredTask(Processor processor, WorkGenerationalId workGenerationalId, boolean flag) {
        this.kind = 1;
        this.target = processor;
        this.payload = workGenerationalId;
        this.flag = flag;
    }
}
