/*
 * Reacts to flow emissions for a summary bridge: mode 0 handles dashboard states and any other
 * mode handles page-name strings. Dashboard states set the bridge's isStopped flag and push page
 * data or an error into pageChangeFlow; page changes reinitialize the web page, clear cached
 * widget state and re-send data for the new page when details are already loaded. Both modes read
 * and write the same bridge fields, so two collectors share state through it. Each call returns
 * p_2.a.
 */
package app.widgets.state;

import L9.p_2;

import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.pribeto.feature.dashboard.details.bridge.SummaryJsBridge;
import com.pribeto.feature.dashboard.details.bridge.SummaryNativeBridgeV2;

import dashboard.DashboardDetailsResult;
import dashboard.DashboardErrorState;
import dashboard.DashboardState;
import dashboard.LoadingState;

import kotlinx.coroutines.flow.o_2;

public final class DashboardStateCollector implements tb.e {
    public final int mode;
    public final SummaryNativeBridgeV2 bridge;

    public DashboardStateCollector(SummaryNativeBridgeV2 nativeBridge, int mode) {
        this.mode = mode;
        this.bridge = nativeBridge;
    }

    @Override
    public final Object emit(Object state, Q9.b continuation) {
        // The mode is fixed at construction; mode 0 casts each emission to DashboardState and
        // other values cast it to String, so each collector must be attached to the matching flow.
        switch (this.mode) {
            case 0:
                DashboardState dashState = (DashboardState) state;
                if (dashState instanceof DashboardDetailsResult) {
                    // A successful result clears isStopped, then slices the details for the page
                    // the view model currently shows.
                    this.bridge.isStopped = false;
                    LogInstrumentation.d("SummaryNativeBridge", "\ud83d\udce6 Dashboard state changed to Success - preparing dispatch");
                    String currentPage = (String) ((o_2) this.bridge.viewModel.currentPage.j).getValue();
                    String pageData = SummaryNativeBridgeV2.extractPageData(((DashboardDetailsResult) dashState).details, currentPage);
                    LogInstrumentation.d("SummaryNativeBridge", "\ud83d\udd04 About to dispatch pageData with timestamp");

                    // Read only for the length log; a null value logs 0.
                    String existingData = (String) this.bridge.pageChangeFlow.getValue();
                    LogInstrumentation.d("SummaryNativeBridge",
                            "   Current _dashboardDetailsToDispatch value length: " +
                                    (existingData != null ? existingData.length() : 0));
                    LogInstrumentation.d("SummaryNativeBridge", "   New pageData length: " + pageData.length());

                    // Reset to an empty value first so an identical payload is still emitted
                    this.bridge.pageChangeFlow.k(null, "");
                    this.bridge.pageChangeFlow.k(null, pageData);

                    LogInstrumentation.d("SummaryNativeBridge",
                            "\u2705 Dashboard details dispatched (length: " + pageData.length() + ") with forced emission");

                } else if (dashState instanceof DashboardErrorState) {
                    this.bridge.isStopped = false;
                    JsonObject errorJson = new JsonObject();
                    errorJson.addProperty("error", ((DashboardErrorState) dashState).message);
                    // Errors go out as a JSON object whose single error property holds the
                    // message, through j rather than the reset-then-set pair used on success.
                    this.bridge.pageChangeFlow.j(errorJson.toString());
                    LogInstrumentation.e("SummaryNativeBridge", "\u274c Dashboard details error: ".concat(((DashboardErrorState) dashState).message));

                } else if (dashState instanceof LoadingState) {
                    // Loading only sets isStopped; no data is sent.
                    this.bridge.isStopped = true;
                    LogInstrumentation.d("SummaryNativeBridge", "\u23f3 Fetching dashboard details...");
                }
                return p_2.a;
            default:
                String newPage = (String) state;
                // A null page name is ignored entirely.
                if (newPage != null) {
                    // The first page emission while isInitialized is set only clears the flag;
                    // later ones ask the web page to reinit when pendingFlushJob is present.
                    // Widget clearing below runs in both cases.
                    if (this.bridge.isInitialized) {
                        this.bridge.isInitialized = false;
                    } else {
                        SummaryJsBridge jsBridge = this.bridge.pendingFlushJob;
                        if (jsBridge != null) {
                            LogInstrumentation.d("SummaryJsBridge", "\ud83d\udd04 Calling window.reinit() on WebView");

                            // The script calls window.reinit when the page defines it as a
                            // function and reloads the page otherwise.
                            String js = "javascript:(function() { " +
                                    "if (typeof window.reinit === 'function') { " +
                                    "console.log('\ud83d\udce5 [Android\u2192Web] Calling window.reinit()'); " +
                                    "window.reinit(); " +
                                    "} else { " +
                                    "console.warn('[Android\u2192Web] window.reinit() not found, reloading page'); " +
                                    "window.location.reload(); " +
                                    "} " +
                                    "})()";

                            jsBridge.executeJavaScriptOnMainThread2(js);
                        }
                    }

                    // Both widget maps are emptied on each page change so entries from the
                    // previous page do not carry over.
                    this.bridge.widgetStates.clear();
                    this.bridge.widgetIdKeys.clear();
                    LogInstrumentation.d("SummaryNativeBridge", "\ud83e\uddf9 Cleared all widgets on page change");

                    DashboardState currentState = (DashboardState) ((o_2) this.bridge.viewModel.dashboardState.j).getValue();
                    // Data is re-sent only if details are already loaded; otherwise the mode 0
                    // success branch sends them when a result arrives, using the current page.
                    if (currentState instanceof DashboardDetailsResult) {
                        String pageData = SummaryNativeBridgeV2.extractPageData(((DashboardDetailsResult) currentState).details, newPage);
                        this.bridge.pageChangeFlow.k(null, "");
                        this.bridge.pageChangeFlow.k(null, pageData);
                        LogInstrumentation.d("SummaryNativeBridge", "\ud83d\udce6 Dashboard details re-dispatched for page: " + newPage + " (forced emission)");
                    }
                }
                return p_2.a;
        }
    }
}
