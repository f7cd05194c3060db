/*
 * Handles the broadcast that arrives once the launcher confirms a pinned visualization widget. It
 * shows a toast and builds a VizWidgetConfigState from the intent extras. It then merges that
 * state into a single JSON map kept in shared preferences and sends a "WORK" broadcast to
 * PinnedVizImageWidgetReceiver for the same widget id. The preference write is committed
 * synchronously before that broadcast goes out.
 */
package com.newrelic.feature.homescreen.ui.visualization.pinned

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.ext.TAG
import com.newrelic.domain.homescreen.visualization.VizConfigData
import com.newrelic.domain.homescreen.visualization.VizWidgetConfigState
import app.parcel.chart.VizConfigStore

class PinnedVizImageConfirmationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Show a confirmation Toast message
        Toast.makeText(
            context,
            "Visualization widget pinned. Checkout your home screen.",
            Toast.LENGTH_SHORT
        )
            .show()
        // Missing extras fall back to -1 for the ids, false for staging, "us01" for the region and
        // placeholder strings for the rest, so a config is stored even from a sparse intent. A
        // missing widget id is stored under the key "pinnedVizConfig|-1".
        val vizWidgetConfigState = VizWidgetConfigState(
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1),
            userId = intent.getLongExtra("extras_user_id_key", -1),
            accountId = intent.getLongExtra("notification_account_id", -1),
            isStaging = intent.getBooleanExtra("extras_is_staging_environment", false),
            regionCode = intent.getStringExtra("extras_region_code_key") ?: "us01",
            nrqlQueryTime = intent.getStringExtra("extras_nr_time_key") ?: "",
            deepLinkString = intent.getStringExtra("deep_link_key") ?: "no link provided",
            visualizationString = intent.getStringExtra("extras_viz_key")
                ?: "oh no the vizString is not in the intent"
        )
        // store the config in the pinned visualization preferences, keyed by widget id
        val gson = Gson()
        // This is a read-modify-write of one JSON blob that holds the config of every pinned
        // widget; mode 0 is MODE_PRIVATE.
        val configJson = context.getSharedPreferences(
            "com.newrelic.feature.homescreen.pinned.viz.config",
            0
        ).getString("pinnedVizConfig", null)
        // When the JSON is null or empty, a fresh VizConfigData is used, so the first pinned
        // widget creates the blob.
        val configData = if (configJson.isNullOrEmpty()) {
            VizConfigData()
        } else {
            GsonInstrumentation.fromJson(gson, configJson, VizConfigData::class.java)
        }
        // Each key is a fixed prefix plus the widget id, for example widget 42 becomes
        // "pinnedVizConfig|42". Pinning the same id again overwrites its entry.
        configData.configMap["pinnedVizConfig|" + vizWidgetConfigState.appWidgetId] = vizWidgetConfigState
        LogInstrumentation.w(
            VizConfigStore.INSTANCE.TAG,
            "in prefs setConfig the map is " + GsonInstrumentation.toJson(gson, configData)
        )
        val editor = context.getSharedPreferences(
            "com.newrelic.feature.homescreen.pinned.viz.config",
            0
        ).edit()
        editor.putString("pinnedVizConfig", GsonInstrumentation.toJson(gson, configData))
        // commit writes synchronously, so the updated map is already saved before the update
        // broadcast below is sent.
        editor.commit()
        //kick the widget to update
        val intent =
            Intent(
                context,
                PinnedVizImageWidgetReceiver::class.java
            )
                .setAction("WORK")
        // This explicit intent targets PinnedVizImageWidgetReceiver, whose onReceive acts only on
        // action "WORK" with an id above zero.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, vizWidgetConfigState.appWidgetId)
        context.sendBroadcast(intent)

    }
}
