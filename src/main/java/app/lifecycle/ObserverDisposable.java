/*
 * Undoes a Compose DisposableEffect registration when the effect leaves composition. dispose()
 * casts arg1 to the object the registration was made on and arg2 to the observer or listener, then
 * removes it. Each branch casts without checking, so the kind given to the constructor must match
 * the types stored, or dispose throws ClassCastException.
 */
package app.lifecycle;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.NavHostController;

import app.administration.AdministrationContent;
import app.apm.ApmErrorTraceConfig;
import app.lifecycle.analytics.ScreenLifecycleObserver;
import ui.keyboard.KeyboardVisibilityListener;

// Removes a previously registered observer or listener; kind selects which one.
public final class ObserverDisposable implements DisposableEffectResult {
    /**
     * Kinds 0, 2, 3 and 4 remove a Lifecycle observer, 1 removes a global-layout listener from
     * arg1's view tree, and any other value removes a NavHostController destination listener.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public ObserverDisposable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((Lifecycle) this.arg1).removeObserver((ResumePauseObserver) this.arg2);
                return;
            case 1:
                ((View) this.arg1).getViewTreeObserver().removeOnGlobalLayoutListener((KeyboardVisibilityListener) this.arg2);
                return;
            case 2:
                AdministrationContent administrationContent = (AdministrationContent) this.arg2;
                ((Lifecycle) this.arg1).removeObserver(administrationContent);
                return;
            case 3:
                ((Lifecycle) this.arg1).removeObserver((ScreenLifecycleObserver) this.arg2);
                return;
            case 4:
                ((Lifecycle) this.arg1).removeObserver((LifecycleEventObserver) this.arg2);
                return;
            // Every kind outside 0 to 4 lands here, so arg1 must be a NavHostController and arg2
            // an ApmErrorTraceConfig.
            default:
                ApmErrorTraceConfig apmErrorTraceConfig = (ApmErrorTraceConfig) this.arg2;
                ((NavHostController) this.arg1).removeOnDestinationChangedListener(apmErrorTraceConfig);
                return;
        }
    }
}
