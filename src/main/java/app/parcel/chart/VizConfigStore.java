/*
 * Looks up the saved visualization config for one home-screen widget from a single JSON blob in
 * private shared preferences, reached through the INSTANCE singleton.
 */
package app.parcel.chart;

import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.core.ext.UiExtensionsKt;
import com.newrelic.domain.homescreen.visualization.VizConfigData;
import com.newrelic.domain.homescreen.visualization.VizWidgetConfigState;

public final class VizConfigStore {
    public static final VizConfigStore INSTANCE = new VizConfigStore();

    public final VizWidgetConfigState getWidgetConfig(Context context, int widgetId) {
        Gson gson = new Gson();
        String string = context.getSharedPreferences("com.newrelic.feature.homescreen.pinned.viz.config", 0).getString("pinnedVizConfig", null);
        LogInstrumentation.w(UiExtensionsKt.getTAG(this), "in prefs getConfig the map is " + string);
        // A missing or empty blob yields an empty VizConfigData and is not parsed. The lookup key
        // joins the prefs key and the widget id, so widget 7 reads "pinnedVizConfig|7".
        return (string == null || string.length() == 0 ? new VizConfigData() : GsonInstrumentation.fromJson(gson, string, VizConfigData.class)).getConfigMap().get("pinnedVizConfig|" + widgetId);
    }
}
